/*
 * Binds the view with id common_toolbar to AppLockInterloperActivity.mToolbar and clears that
 * field again in unbind.
 */
package antivirus.power.security.booster.applock.ui.applocker.interloper;

import android.support.v7.widget.Toolbar;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppLockInterloperActivity_ViewBinding<T extends AppLockInterloperActivity> implements Unbinder {
    protected T target;

    public AppLockInterloperActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Looks the view up and casts it to Toolbar; the string names the field in the failure
        // message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;

        this.target = null;
    }
}

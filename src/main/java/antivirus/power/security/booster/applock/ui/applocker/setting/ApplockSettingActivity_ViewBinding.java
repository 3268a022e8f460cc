/*
 * Binds ApplockSettingActivity's toolbar and root layout from a source view by id, throwing if
 * either is missing or of the wrong type, and clears both fields on unbind.
 */
package antivirus.power.security.booster.applock.ui.applocker.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ApplockSettingActivity_ViewBinding<T extends ApplockSettingActivity> implements Unbinder {
    protected T target;

    public ApplockSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.common_activity_layout, "field 'mLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mLayout = null;

        this.target = null;
    }
}

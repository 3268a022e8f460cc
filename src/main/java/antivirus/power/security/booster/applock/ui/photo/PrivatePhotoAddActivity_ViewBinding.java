/*
 * Binds the add-photos activity's toolbar from its layout root into mToolbar, and unbind clears it
 * again; calling unbind a second time throws IllegalStateException.
 */
package antivirus.power.security.booster.applock.ui.photo;

import android.support.v7.widget.Toolbar;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrivatePhotoAddActivity_ViewBinding<T extends PrivatePhotoAddActivity> implements Unbinder {
    protected T target;

    public PrivatePhotoAddActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;

        this.target = null;
    }
}

/*
 * Binds the shortcut animation view's fields to child views found by id in source, and clears them
 * in unbind. Each lookup throws an exception naming the field if its id is missing. The rain view
 * is also cast to CircleRainyView.
 */
package antivirus.power.security.booster.applock.widget.boost;

import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BoostShortCutAnimView_ViewBinding<T extends BoostShortCutAnimView> implements Unbinder {
    protected T target;

    public BoostShortCutAnimView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mCloud = Utils.findRequiredView(source, R.id.memory_boost_shortcut_cloud, "field 'mCloud'");
        target.mSmokeCloud = Utils.findRequiredView(source, R.id.memory_boost_shortcut_smoke_cloud, "field 'mSmokeCloud'");
        target.mRocket = Utils.findRequiredView(source, R.id.memory_boost_shortcut_rocket, "field 'mRocket'");
        target.mAnimView = Utils.findRequiredView(source, R.id.memory_boost_cloud_rocket_anim_view, "field 'mAnimView'");
        target.mAnimCloud = Utils.findRequiredView(source, R.id.memory_boost_shortcut_cloud_anim, "field 'mAnimCloud'");
        target.mGear = Utils.findRequiredView(source, R.id.memory_boost_shortcut_gear, "field 'mGear'");
        target.mCircleRainyView = Utils.findRequiredViewAsType(source,
                R.id.memory_boost_shortcut_circle_rainy_view, "field 'mCircleRainyView'", CircleRainyView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // After this, the target's view fields are null, so the target must not use them.
        target.mCloud = null;
        target.mSmokeCloud = null;
        target.mRocket = null;
        target.mAnimView = null;
        target.mAnimCloud = null;
        target.mGear = null;
        target.mCircleRainyView = null;

        this.target = null;
    }
}

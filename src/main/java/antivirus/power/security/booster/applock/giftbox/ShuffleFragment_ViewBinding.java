/*
 * Connects ShuffleFragment's view fields to an inflated layout and wires the refresh image's click
 * to the fragment. The constructor looks up each view by id through ButterKnife's Utils, which
 * throws if a required view is absent or has the wrong type. After that, the fragment's fields are
 * usable. unbind nulls those fields and removes the click listener, so the layout no longer
 * reaches the fragment. It may run only once per binding.
 */
package antivirus.power.security.booster.applock.giftbox;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.giftbox.widget.CircleAnimView;
import antivirus.power.security.booster.applock.widget.giftbox.widget.ShellAnimView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShuffleFragment_ViewBinding<T extends ShuffleFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Held only so unbind can detach the click listener from the same view.
     */
    private View refreshView;

    public ShuffleFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTipText = Utils.findRequiredViewAsType(source, R.id.shuffle_anim_tip_text, "field 'mTipText'", TextView.class);
        target.mRelativeLayout = Utils
            .findRequiredViewAsType(source, R.id.shuffle_anim_layout_rlyt, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mCircleAnimView = Utils.findRequiredViewAsType(source, R.id.shuffle_anim_circle_view, "field 'mCircleAnimView'", CircleAnimView.class);
        target.mLeftShellAnimView = Utils
            .findRequiredViewAsType(source, R.id.shuffle_anim_shell_left_view, "field 'mLeftShellAnimView'", ShellAnimView.class);
        target.mRightShellAnimView = Utils
            .findRequiredViewAsType(source, R.id.shuffle_anim_shell_right_view, "field 'mRightShellAnimView'", ShellAnimView.class);
        target.mParticleView = Utils.findRequiredView(source, R.id.shuffle_anim_particle_view, "field 'mParticleView'");
        // The description names both the field and the click method, so a lookup failure message
        // points at both uses of this id.
        View view = Utils
            .findRequiredView(source, R.id.shuffle_anim_refresh_img, "field 'mShuffleRefreshImg' and method 'clickRefrashShuffle'");
        // The view is found first and then cast, so the same lookup can serve both the listener
        // and the typed field.
        target.mShuffleRefreshImg = Utils.castView(view, R.id.shuffle_anim_refresh_img, "field 'mShuffleRefreshImg'", ImageView.class);
        refreshView = view;
        // The debouncing listener collapses rapid repeat clicks into one call of
        // clickRefrashShuffle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRefrashShuffle();
            }
        });
        target.mShuffleContainRlyt = Utils
            .findRequiredViewAsType(source, R.id.shuffle_anim_contain_Rlyt, "field 'mShuffleContainRlyt'", RelativeLayout.class);

        target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.shuffle_ad_layout, "field 'mAdLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of dereferencing the cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTipText = null;
        target.mRelativeLayout = null;
        target.mCircleAnimView = null;
        target.mLeftShellAnimView = null;
        target.mRightShellAnimView = null;
        target.mParticleView = null;
        target.mShuffleRefreshImg = null;
        target.mShuffleContainRlyt = null;
        target.mAdLayout = null;

        // Without this, the view's listener would keep referencing the fragment after its fields
        // were cleared.
        refreshView.setOnClickListener(null);
        refreshView = null;

        this.target = null;
    }
}

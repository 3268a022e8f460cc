/*
 * Binds the shortcut activity's views to its fields and its close image to clickAdClose, in the
 * ButterKnife generated style. The constructor looks up each required view in source and assigns
 * it, and unbind reverses every assignment. A lookup fails if its view is missing from the layout,
 * and the quoted description names the field that expected it.
 */
package antivirus.power.security.booster.applock.memory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.boost.BoostShortCutAnimView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MemoryShortcutActivity_ViewBinding implements Unbinder {
    private MemoryShortcutActivity target;
    /**
     * Kept so that unbind can remove the click listener set in the constructor.
     */
    private View clickListenerView;

    public MemoryShortcutActivity_ViewBinding(final MemoryShortcutActivity target, View source) {
        this.target = target;
        target.mBoostShortcutBg = Utils.findRequiredView(source, R.id.memory_boost_shortcut_bg_view, "field 'mBoostShortcutBg'");
        target.mResultLayout = Utils.findRequiredView(source, R.id.memory_boost_shortcut_result_layout, "field 'mResultLayout'");
        target.mDescTxt = Utils.findRequiredViewAsType(source, R.id.memory_boost_shortcut_result_desc_txt, "field 'mDescTxt'", TextView.class);
        target.mBoostShortCutAnimView = Utils.findRequiredViewAsType(source, R.id.memory_boost_short_cut_anim_view, "field 'mBoostShortCutAnimView'", BoostShortCutAnimView.class);
        target.mShortcutLayout = Utils.findRequiredViewAsType(source, R.id.memory_boost_shortcut_layout, "field 'mShortcutLayout'", LinearLayout.class);
        // One lookup serves both the field and the click binding, so its description names both.
        View view = Utils.findRequiredView(source, R.id.memory_boost_shortcut_close_img, "field 'mAdCloseImg' and method 'clickAdClose'");
        target.mAdCloseImg = Utils.castView(view, R.id.memory_boost_shortcut_close_img, "field 'mAdCloseImg'", ImageView.class);
        clickListenerView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // does not run clickAdClose twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.clickAdClose();
            }
        });
        target.mAdContainRlytView = Utils.findRequiredViewAsType(source, R.id.screenlock_ad_rlyt, "field 'mAdContainRlytView'", RelativeLayout.class);
        target.mAdPsLayout = Utils.findRequiredViewAsType(source, R.id.screenlock_ad_ps_llyt, "field 'mAdPsLayout'", LinearLayout.class);
    }

    @Override public void unbind() {
        MemoryShortcutActivity target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mBoostShortcutBg = null;
        target.mResultLayout = null;
        target.mDescTxt = null;
        target.mBoostShortCutAnimView = null;
        target.mShortcutLayout = null;
        target.mAdCloseImg = null;
        target.mAdContainRlytView = null;
        target.mAdPsLayout = null;

        // Removing the listener drops its reference to the activity, so the view no longer calls
        // into a target that has been unbound.
        clickListenerView.setOnClickListener(null);
        clickListenerView = null;
        this.target = null;
    }
}

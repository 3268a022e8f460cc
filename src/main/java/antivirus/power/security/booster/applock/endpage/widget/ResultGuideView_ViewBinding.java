/*
 * Connects ResultGuideView to its layout for ButterKnife.bind in initViews. The constructor
 * resolves each annotated id inside the given view, writes it into the target's fields and
 * registers the action button's click handler. unbind reverses this by nulling every field and the
 * listener, and it may run only once.
 */
package antivirus.power.security.booster.applock.endpage.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The type parameter lets subclasses of ResultGuideView reuse this binding for the fields they
 * inherit.
 */
public class ResultGuideView_ViewBinding<T extends ResultGuideView> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View moreButtonView;

    public ResultGuideView_ViewBinding(final T target, View view) {
        this.target = target;
        // Each lookup names its field in the error text; a view that is missing or of the wrong
        // type fails binding at once instead of leaving a null field.
        target.mGuideLayout =
                Utils.findRequiredViewAsType(view, R.id.end_page_guide_layout, "field 'mGuideLayout'",
                        RelativeLayout.class);
        target.mGuideFunctionLayout = Utils.findRequiredViewAsType(view,
                R.id.end_page_guide_function_layout, "field 'mGuideFunctionLayout'", RelativeLayout.class);
        target.mTitleTv =
                Utils.findRequiredViewAsType(view, R.id.end_page_title_tv, "field 'mTitleTv'",
                        TextView.class);
        target.mContentTv =
                Utils.findRequiredViewAsType(view, R.id.end_page_content_tv, "field 'mContentTv'",
                        TextView.class);
        target.mActionTv =
                Utils.findRequiredViewAsType(view, R.id.end_page_action_tv, "field 'mActionTv'",
                        TextView.class);
        target.mActionImg =
                Utils.findRequiredViewAsType(view, R.id.end_page_action_img, "field 'mActionImg'",
                        ImageView.class);
        target.mHotWordLayout = Utils.findRequiredViewAsType(view,
                R.id.end_page_hot_word_layout, "field 'mHotWordLayout'", RelativeLayout.class);
        target.mHotWordRecycle = Utils.findRequiredViewAsType(view,
                R.id.end_page_hot_word_recycle, "field 'mHotWordRecycle'", RecyclerView.class);
        target.mMulitpleAdLayout = Utils.findRequiredViewAsType(view,
                R.id.end_page_multiple_ad_layout, "field 'mMulitpleAdLayout'", LinearLayout.class);
        target.mNativeAdRecycler = Utils.findRequiredViewAsType(view,
                R.id.endpage_native_ad_recycler, "field 'mNativeAdRecycler'", RecyclerView.class);
        target.mBannerAdRecycler = Utils.findRequiredViewAsType(view,
                R.id.endpage_banner_ad_recycler, "field 'mBannerAdRecycler'", RecyclerView.class);
        target.mAdPsRlytView = Utils.findRequiredViewAsType(view, R.id.endview_ad_ps_rlyt,
                "field 'mAdPsRlytView'", RelativeLayout.class);
        // Required like the fields, so a layout without the action button fails binding.
        moreButtonView = Utils.findRequiredView(view, R.id.rl_endview_more, "method 'onClickEndViewButton'");
        // The debouncing listener filters rapid repeat taps before calling onClickEndViewButton.
        moreButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClickEndViewButton();
            }
        });
    }

    @Override public void unbind() {
        T target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGuideLayout = null;
        target.mGuideFunctionLayout = null;
        target.mTitleTv = null;
        target.mContentTv = null;
        target.mActionTv = null;
        target.mActionImg = null;
        target.mHotWordLayout = null;
        target.mHotWordRecycle = null;
        target.mMulitpleAdLayout = null;
        target.mNativeAdRecycler = null;
        target.mBannerAdRecycler = null;
        target.mAdPsRlytView = null;

        // Removing the listener keeps the button from holding a reference to the target after
        // unbinding.
        moreButtonView.setOnClickListener(null);
        moreButtonView = null;

        this.target = null;
    }
}

package antivirus.power.security.booster.applock.ui.browser.historyCleanAnimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;

/**
 * The "cleaning history" page the browser screens reveal when their data is wiped: it spins the
 * clean icon and then closes the hosting activity.
 */
public class HistoryCleanFragment extends BaseFragment {

    private static final long CLEAN_DURATION = 1000;

    private ImageView mCleanImg;
    private AnimatorSet cleanAnimatorSet;

    @Override
    protected int getLayoutResId() {
        return R.layout.browser_history_clean_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        mCleanImg = (ImageView) rootView.findViewById(R.id.browser_history_clean_img);
    }

    public void startCleanAnimation() {
        cleanAnimatorSet = new AnimatorSet();
        cleanAnimatorSet.playTogether(ObjectAnimator.ofFloat(mCleanImg, "rotation", 0, 360),
                ObjectAnimator.ofFloat(mCleanImg, "alpha", 1f, 0f));
        cleanAnimatorSet.setDuration(CLEAN_DURATION);
        cleanAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        });
        cleanAnimatorSet.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cleanAnimatorSet != null) {
            cleanAnimatorSet.removeAllListeners();
            cleanAnimatorSet.cancel();
        }
    }
}

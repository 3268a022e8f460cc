/*
 * Hosts the bookmarks screen. initFragments finds or adds a BookMarksFragment in the fm_bookmarks
 * container and wires a new BookMarksPresenter to it over a SearchRepositoryImpl. The toolbar's
 * edit controls pass their clicks on to that fragment, and the fragment calls setEditVisible back
 * to swap which edit control shows. A back press is first offered to fragments through
 * BackInterceptHelper, and only then does the normal handling run.
 */
package antivirus.power.security.booster.applock.ui.browser.bookMarks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.search.SearchRepositoryImpl;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Browse book marks activity
 *
 */
public class BookMarksActivity extends BaseActivity {

    @BindView(R.id.bookmarks_edit_img)
    ImageView mBookMarksEdtImg;

    @BindView(R.id.bookmarks_edit_text)
    TextView mBookMarksEdtText;

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.browse_toolbar_back_flyt)
    FrameLayout mBackFlyt;

    /**
     * Set in initFragments; the click handlers below rely on it being assigned before any toolbar
     * click arrives.
     */
    private BookMarksFragment fragment;

    @Override
    protected int getStatusBarColor() {
        return R.color.browser_safe_status_bar_color;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browse_bookmarks_activity;
    }

    /**
     * Logs an analytics event, then starts this screen from any Context; a non-Activity context
     * has no task to join, so FLAG_ACTIVITY_NEW_TASK is added only in that case.
     */
    public static void launch(Context context){
        AnalyticsTracker.umeng().trackEvent("safe_brower_bookmarks_click");
        Intent intent = new Intent(context, BookMarksActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initToolbar(){
        // Skipped when the layout has no common_toolbar view; otherwise the toolbar gets a
        // transparent background and becomes the support action bar.
        if (mToolbar != null){
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            mToolbar.setTitle(R.string.item_applock);
            setSupportActionBar(mToolbar);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Let the fragments consume the back press first
        if (com.github.backpress.helper.BackInterceptHelper.handleBackPressed(this)) {
            return;
        }

        // Reached only when no fragment consumed the press; for example, BookMarksFragment returns
        // false outside edit mode.
        super.onBackPressed();
    }

    @Override
    protected void initFragments() {
        final SearchRepositoryImpl searchRepository = new SearchRepositoryImpl(this);
        // Reusing a fragment already in the container, such as one restored after the activity is
        // recreated, avoids adding a second copy on top of it.
        fragment = (BookMarksFragment) getSupportFragmentManager().findFragmentById(
            R.id.fm_bookmarks);

        if (fragment == null){
            fragment = BookMarksFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(),
                fragment,
                R.id.fm_bookmarks);
        }


        // The presenter is not stored here; its constructor calls setPresenter on the fragment,
        // which is how the fragment gets it.
        new BookMarksPresenter(
            searchRepository, fragment);
    }

    @OnClick(R.id.bookmarks_edit_text)
    public void clickEditText(){
       fragment.toggleSelectMode();
    }

    @OnClick(R.id.bookmarks_edit_img)
    public void clickEditImg(){
        fragment.enterEditMode();
    }

    @OnClick(R.id.browse_toolbar_back_flyt)
    public void clickBackLayout(){
        this.finish();
    }

    /**
     * true shows the edit image and hides the edit text, and false does the reverse, so exactly
     * one of the two is visible.
     */
    public void setEditVisible(boolean isVisible){
        mBookMarksEdtImg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mBookMarksEdtText.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }
}

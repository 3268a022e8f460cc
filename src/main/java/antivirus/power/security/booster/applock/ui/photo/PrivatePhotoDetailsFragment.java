/*
 * Pages through private photos full-screen, starting at the position carried in the fragment
 * arguments. The pager adapter holds the photo list; move-back and delete both act on the current
 * page's photo, remove it from the adapter, and close the activity once no photos remain. Tapping
 * a photo fades the toolbar and bottom bar out or in. The presenter is told when the page is shown
 * and when it is hidden.
 */
package antivirus.power.security.booster.applock.ui.photo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.privatephotosource.model.PrivatePhotoDetailsModel;
import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;
import antivirus.power.security.booster.applock.ui.photo.service.PrivatePhotoService;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.util.dialog.DialogConfig;
import antivirus.power.security.booster.applock.util.dialog.DialogFactory;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

public class PrivatePhotoDetailsFragment extends BaseFragment
        implements PhotoDetailsPagerAdapter.PhotoTapListener,
        PrivatePhotoItemContract.PrivatePhotoItemView {
    @BindView(R.id.private_photo_details_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.private_photo_details_toolbar_layout)
    View      mToolbarLayout;
    @BindView(R.id.private_photo_details_toolbar)
    Toolbar   mToolbar;
    @BindView(R.id.app_lock_intruders_details_bottom_layout)
    View                                mBootomView;
    private PhotoDetailsPagerAdapter    pagerAdapter;
    /**
     * Starts false; it is true while the toolbar and bottom bar are faded out.
     */
    private boolean                     overlayVisible;
    private PrivatePhotoItemContract.PrivatePhotoItemPresenter presenter;

    public static PrivatePhotoDetailsFragment newInstance(PrivatePhotoDetailsModel photoModels) {
        PrivatePhotoDetailsFragment fragment = new PrivatePhotoDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_DATA", photoModels);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.layout_photo_details_fragment;
    }

    @Override
    public void setPresenter(PrivatePhotoItemContract.PrivatePhotoItemPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    protected void initViews(View view) {
        Bundle args = getArguments();
        // Without arguments or a model, nothing is set up and the pager stays without an adapter.
        if (args != null) {
            PrivatePhotoDetailsModel photoModels = args.getParcelable("EXTRA_DATA");
            if (photoModels != null) {
                setupToolbar();
                pagerAdapter = new PhotoDetailsPagerAdapter(getContext());
                pagerAdapter.setPhotos(photoModels.getFiles());
                pagerAdapter.setTapListener(this);
                mViewPager.setAdapter(pagerAdapter);
                // The page is set after the adapter, and the change listener is added afterwards,
                // so the starting page posts no event.
                mViewPager.setCurrentItem(photoModels.getPosition());
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each newly selected page posts its CategoryFile on the event bus.
                        EventBus.getInstance().post(PrivatePhotoDetailsFragment.this.pagerAdapter.getPhotos().get(position));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter must be set before the fragment resumes, or this throws a
        // NullPointerException.
        presenter.onPageShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPageHidden();
    }

    @OnClick({R.id.private_photo_details_move_back_view})
    public void clickMoveBack() {
        DialogFactory.create(0)
                     .setTitle(getString(R.string.private_photo_move_back))
                     .setContent(getString(R.string.private_photo_move_back_album))
                     .setOkText(getString(R.string.common_dialog_ok))
                     .setCancelText(getString(R.string.common_dialog_cancel))
                     .setOnOkListener(new DialogConfig.OkListener() {
                         @Override
                         public void onClick(Dialog dialog) {
                             dialog.dismiss();

                             ArrayList<CategoryFile> files_back = new ArrayList<CategoryFile>();
                             // The photo is read at the current index before removal, so the
                             // service gets the page the user was viewing.
                             files_back.add(pagerAdapter.getPhotos().get(mViewPager.getCurrentItem()));
                             PrivatePhotoService.moveBackPhotos(getContext(), files_back);
                             // Removing happens after the service call; the current index then
                             // points at the next photo, or the previous one at the end.
                             pagerAdapter.removePhoto(mViewPager.getCurrentItem());
                             AnalyticsTracker.umeng().trackEvent("private_photo_export_photo");
                             // With the last photo gone there is nothing to show, so the activity
                             // closes.
                             if (pagerAdapter.getPhotos().size() == 0) {
                                 getActivity().finish();
                             }

                         }
                     })
                     .setContext(getContext());
    }

    @OnClick({R.id.private_photo_details_delete_view})
    public void clickDelete() {
        DialogFactory.create(0)
                     .setTitle(getString(R.string.private_photo_delete))
                     .setContent(getString(R.string.private_photo_delete_will))
                     .setOkText(getString(R.string.common_dialog_ok))
                     .setCancelText(getString(R.string.common_dialog_cancel))
                     .setOnOkListener(new DialogConfig.OkListener() {
                         @Override
                         public void onClick(Dialog dialog) {
                             // The presenter gets the photo before the adapter removes it, while
                             // the current index still points at that photo.
                             presenter.hidePhoto((CategoryFile) pagerAdapter.getPhotos().get(mViewPager.getCurrentItem()));
                             dialog.dismiss();
                             pagerAdapter.removePhoto(mViewPager.getCurrentItem());
                             if (pagerAdapter.getPhotos().size() == 0) {
                                 getActivity().finish();
                             }
                         }
                     })
                     .setContext(getContext());
    }


    private void setupToolbar() {
        mToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.applock_toolbar_close);
        }
        // The close icon behaves like the back key of the host activity.
        mToolbar.setNavigationOnClickListener(view -> {
            this.onNavigationClick(view);
        });
    }


    private void onNavigationClick(View rv) {
        this.getActivity().onBackPressed();
    }


    @Override
    public void onPhotoTap() {
        // The bars fade over 300 ms to fully shown or fully hidden, and the flag flips after each
        // tap.
        if (overlayVisible) {
            mToolbarLayout.animate().alpha(1.0f).setDuration(300).start();
            mBootomView.animate().alpha(1.0f).setDuration(300).start();
        } else {
            mToolbarLayout.animate().alpha(0.0f).setDuration(300).start();
            mBootomView.animate().alpha(0.0f).setDuration(300).start();
        }
        overlayVisible = !overlayVisible;
    }

}

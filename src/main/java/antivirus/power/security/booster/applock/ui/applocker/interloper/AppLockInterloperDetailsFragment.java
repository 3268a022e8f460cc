/*
 * Pages through the photos of one PhotoDetails in a ViewPager, opening at the position it carries,
 * and lets the user share or delete the photo on screen. Later page changes post the newly shown
 * Photo to the app's EventBus. Deleting sends the photo to the presenter and removes its page, and
 * the activity closes once no page is left. The list-view contract is implemented only for the
 * presenter link and the visibility calls; the list, loading and empty methods do nothing.
 */
package antivirus.power.security.booster.applock.ui.applocker.interloper;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.lock.photo.DatedPhotoList;
import antivirus.power.security.booster.applock.data.lock.photo.Photo;
import antivirus.power.security.booster.applock.data.lock.photo.PhotoDetails;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.util.dialog.DialogConfig;
import antivirus.power.security.booster.applock.util.dialog.DialogFactory;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.util.List;

public class AppLockInterloperDetailsFragment extends BaseFragment implements
        InterloperContract.ContractView {

    private InterloperContract.ContractPresenter presenter;

    private IntruderPagerAdapter pagerAdapter;

    @BindView(R.id.app_lock_intruders_details_viewpager)
    ViewPager mViewPager;

    /**
     * The details travel in the fragment's arguments under EXTRA_DATA, which initViews reads back,
     * so they are still there when the fragment is recreated.
     */
    public static AppLockInterloperDetailsFragment newInstance(PhotoDetails details) {
        AppLockInterloperDetailsFragment fragment = new AppLockInterloperDetailsFragment();

        Bundle args = new Bundle();
        args.putSerializable("EXTRA_DATA", details);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setPresenter(InterloperContract.ContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.applock_intruders_details_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // With no arguments or no details, no pager adapter is created and the pager stays empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            PhotoDetails details = (PhotoDetails) bundle.getSerializable("EXTRA_DATA");

            if (details != null) {
                pagerAdapter = new IntruderPagerAdapter(getContext());
                pagerAdapter.setItems(details.getDetailsList());
                mViewPager.setAdapter(pagerAdapter);
                // The page listener is added after setCurrentItem, so opening at the given
                // position posts no event; only later page changes do.
                mViewPager.setCurrentItem(details.getPosition());
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        //通过EventBus传递数据，通知已读信息
                        EventBus.getInstance().post(pagerAdapter.getItems().get(position));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }

        }

    }

    /**
     * This screen has no list, loading or empty state, so these calls are ignored.
     */
    @Override
    public void setListVisible(boolean visible) {
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }

    @Override
    public void setEmptyVisible(boolean visible) {
    }

    @Override
    public void showPhotos(List<DatedPhotoList> photos) {
    }

    /**
     * presenter must already be set through setPresenter. onResume and onPause report page visibility
     * to it.
     */
    @Override
    public void onResume() {
        super.onResume();

        presenter.onPageShown();
    }

    @Override
    public void onPause() {
        super.onPause();

        presenter.onPageHidden();
    }

    @OnClick(R.id.app_lock_intruders_details_bottom_share_layout)
    public void clickShare() {
        // The current pager index picks the photo. Its file becomes a content URI whose authority
        // is the app's package name, so a FileProvider with that authority and a path covering the
        // file must be declared, or getUriForFile throws.
        Photo photo = pagerAdapter.getItems().get(mViewPager.getCurrentItem());
        String localPath = photo.getLocalPath();

        Uri contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), new File(localPath));

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        // The read grant lets the receiving app open the content URI without file access of its
        // own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/*");
        startActivity(shareIntent);
    }

    @OnClick(R.id.app_lock_intruders_details_bottom_delete_layout)
    public void clickDelete() {

        // 弹出删除提示框
        DialogFactory.create(0)
                .setTitle(getString(R.string.applock_intruders_photo_delete))
                .setContent(getString(R.string.applock_intruders_photo_delete_notice))
                .setOkText(getString(R.string.common_dialog_ok))
                .setCancelText(getString(R.string.common_dialog_cancel))
                .setOnOkListener(new DialogConfig.OkListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();

                        // The photo is fetched before removeItem shifts the list. Example: with
                        // three photos and page 1 on screen, page 1's photo is deleted and two
                        // remain. Swapping these two calls would delete the photo that had been on
                        // page 2.
                        presenter.deletePhoto(pagerAdapter.getItems().get(mViewPager.getCurrentItem()));
                        pagerAdapter.removeItem(mViewPager.getCurrentItem());


                        // Deleting the last photo leaves nothing to page through, so the screen
                        // closes.
                        if (pagerAdapter.getItems().size() == 0) {
                            getActivity().finish();
                        }
                    }
                })
                .setContext(getContext());

    }


    @Override
    public void scrollToPosition() {
        //这里不实现
    }
}

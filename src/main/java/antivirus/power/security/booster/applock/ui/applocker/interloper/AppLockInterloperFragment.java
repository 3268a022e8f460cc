/*
 * Shows intruder photos grouped by date in a RecyclerView and switches between that list, a
 * loading spinner and an empty notice as the presenter directs. Clicking a date opens the detail
 * screen and remembers the row for scrollToPosition. Clicking a photo, or receiving a Photo event,
 * clears the photo's new flag and saves it through the presenter.
 */
package antivirus.power.security.booster.applock.ui.applocker.interloper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.lock.photo.DatedPhotoList;
import antivirus.power.security.booster.applock.data.lock.photo.Photo;
import antivirus.power.security.booster.applock.data.lock.photo.PhotoDetails;
import antivirus.power.security.booster.applock.util.TextViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AppLockInterloperFragment extends BaseFragment implements
        InterloperContract.ContractView, DatePhotoDelegate.DateClickListener,
        DatePhotoDelegate.PhotoClickListener {

    private InterloperContract.ContractPresenter presenter;
    private AppLockInterloperAdapter adapter;
    /**
     * Row of the last clicked date, 0 until a date is clicked.
     */
    private int position;

    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mLoadAppPb;

    @BindView(R.id.app_lock_intruders_rv)
    RecyclerView mIntrudersRv;

    @BindView(R.id.common_no_info_layout)
    View mNoInfoView;

    public static AppLockInterloperFragment newInstance() {
        AppLockInterloperFragment fragment = new AppLockInterloperFragment();
        return fragment;
    }

    @Override
    public void setPresenter(InterloperContract.ContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.applock_intruders_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // The fragment serves as both the date and the photo listener, and the list stays empty
        // until showPhotos fills it.
        adapter = new AppLockInterloperAdapter(getContext().getApplicationContext(), new ArrayList<DatedPhotoList>(), this, this);

        mIntrudersRv.setAdapter(adapter);

        mIntrudersRv.setLayoutManager(new LinearLayoutManager(getContext()));

        // Fills the text inside the empty notice with the capture rule string and an icon drawn
        // beside it.
        TextView tv = ButterKnife.findById(mNoInfoView, R.id.common_no_info_tv);
        tv.setText(R.string.applock_intruders_shot_intruders_rule);
        TextViewUtils.setDrawable(getContext(), tv, R.mipmap.app_lock_no_photo_icon, 1);

        // Both loads start as soon as the views exist, so presenter must already be set through
        // setPresenter.
        presenter.loadPhotosSince(System.currentTimeMillis());
        presenter.loadPhotos(0);
    }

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

    @Override
    public void setListVisible(boolean visible) {
        mIntrudersRv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        mLoadAppPb.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        mNoInfoView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPhotos(List<DatedPhotoList> photos) {
        adapter.replaceItems(photos);
    }

    @Override
    public void onDateClick(PhotoDetails details, int position) {
        // position is recorded after the detail screen starts, and scrollToPosition later scrolls
        // back to that row.
        AppLockInterloperDetailsActivity.start(getContext(), details);
        this.position = position;
    }

    @Override
    public void onPhotoClick(Photo photo) {
        // Only new photos are written back, so clicking a photo already seen causes no update.
        if (photo.isNew()) {
            photo.setNew(false);

            presenter.updatePhoto(photo);
        }
    }

    @Override
    public void scrollToPosition() {
        mIntrudersRv.smoothScrollToPosition(position);
    }

    /**
     * As a greenrobot EventBus subscriber, applies the same new-flag rule as onPhotoClick to each
     * Photo event it receives.
     */
    @Subscribe
    public void onEvent(Photo photo) {
        if (photo.isNew()) {
            photo.setNew(false);

            presenter.updatePhoto(photo);
        }
    }
}

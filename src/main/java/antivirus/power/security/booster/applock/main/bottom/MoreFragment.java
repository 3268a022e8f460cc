/*
 * Shows the More tab's menu list and turns taps into navigation. The BottomContract.Presenter, set
 * through setPresenter, fills the list via showItems, is told when the tab shows or hides, and
 * answers the lock, password, unlock, new-badge, update and rating questions that onItemClick
 * asks. Photo and message entries walk a chain of lock checks to choose between the content
 * screen, a settings screen and a password check; the other entries open update, settings,
 * feedback or rating targets.
 */
package antivirus.power.security.booster.applock.main.bottom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.main.bottom.adapter.BottomAdapter;
import antivirus.power.security.booster.applock.main.bottom.adapter.NormalItemDelegate;
import antivirus.power.security.booster.applock.main.menu.MenuItem;
import antivirus.power.security.booster.applock.ui.photo.PrivateGalleryActivity;
import antivirus.power.security.booster.applock.ui.photo.PrivatePhotoVerifyPasswordActivity;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageManagerActivity;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageSettingActivity;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageVerifyPasswordActivity;
import antivirus.power.security.booster.applock.ui.settings.SettingsActivity;
import antivirus.power.security.booster.applock.util.MarketLauncher;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.ToastUtils;

import com.quick.android.notifylibrary.NotifyHelper;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends BaseFragment implements NormalItemDelegate.ItemClickListener, BottomContract.View {


    @BindView(R.id.bottom_main_fragment_recycler)
    RecyclerView mRecyclerView;

    private BottomAdapter adapter;
    /**
     * Must be set before onResume, which calls it without a null check.
     */
    private BottomContract.Presenter presenter;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    protected void initViews(View view) {
        // This fragment is the adapter's click listener, so taps reach onItemClick.
        adapter = new BottomAdapter(getContext(), new ArrayList<>(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bottom_main_fragment;
    }

    @Override
    public void setPresenter(BottomContract.Presenter p) {
        presenter = p;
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
    public void showItems(List<MenuItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void onItemClick(MenuItem menuItem, int index) {
        // Dispatches on the item's own position, not on its index in the list, so reordering the
        // list keeps each action.
        switch (menuItem.getPosition()) {
            case 0:
                // The new badge is cleared on every tap, before any lock check.
                if (presenter.isPhotoNew()) {
                    presenter.setPhotoNew(false);
                }
                // With the photo lock on, the gallery opens only if a password exists and is
                // unlocked; otherwise the password screen opens in mode 2, which also covers the
                // no-password case. With the lock off the gallery opens directly.
                if (presenter.isPhotoLockEnabled()) {
                    if (presenter.isPhotoPasswordSet()) {
                        if (presenter.isPhotoUnlocked()) {
                            PrivateGalleryActivity.start(getContext());
                        } else {
                            PrivatePhotoVerifyPasswordActivity.start(getContext(), 2);
                        }
                    } else {
                        PrivatePhotoVerifyPasswordActivity.start(getContext(), 2);
                    }
                } else {
                    PrivateGalleryActivity.start(getContext());
                }
                break;

            case 1:
                if (presenter.isMessageNew()) {
                    presenter.setMessageNew(false);
                }
                // Notification listener access is rechecked on each tap; if it is missing, the
                // message feature is switched off in the presenter.
                boolean notificationAccessGranted = NotifyHelper.isNotificationListenerEnabled(getContext());
                if (!notificationAccessGranted) {
                    presenter.setMessageEnabled(false);
                }
                // Same lock chain as for photos, with password mode 4. Once past it, the manager
                // opens only when access is granted and messages are enabled; otherwise the
                // settings screen opens, e.g. right after access was revoked.
                if (presenter.isMessageLockEnabled()) {
                    if (presenter.isMessagePasswordSet()) {
                        if (presenter.isMessageUnlocked()) {
                            if (notificationAccessGranted && presenter.isMessageEnabled()) {
                                SafeMessageManagerActivity.start(getContext());
                            } else {
                                SafeMessageSettingActivity.start(getContext(), false);
                            }
                        } else {
                            SafeMessageVerifyPasswordActivity.startVerifyPassword(getContext(), 4);
                        }
                    } else {
                        SafeMessageVerifyPasswordActivity.startVerifyPassword(getContext(), 4);
                    }
                } else {
                    if (notificationAccessGranted && presenter.isMessageEnabled()) {
                        SafeMessageManagerActivity.start(getContext());
                    } else {
                        SafeMessageSettingActivity.start(getContext(), false);
                    }
                }
                break;

            case 2:
                // When a newer version exists, getTitle names the store page and an empty title
                // falls back to the app's own listing; otherwise a toast says the app is up to
                // date.
                if (presenter.hasNewVersion()) {
                    if (TextUtils.isEmpty(presenter.getTitle())) {
                        MarketLauncher.openAppPage("antivirus.power.security.booster.applock");
                    } else {
                        MarketLauncher.openStorePage(presenter.getTitle());
                    }
                } else {
                    ToastUtils.showToast(R.string.nav_update_check_is_newest_title);
                }
                break;

            case 3:
                //设置
                SettingsActivity.start(getContext());
                break;


            case 4:
                PackageHelper.sendFeedback();
                break;

            case 5:
                //给我们打分
                MarketLauncher.openAppPage("antivirus.power.security.booster.applock");
                // Marked rated as soon as the store page is requested; nothing confirms that a
                // rating was left.
                presenter.setRated(true);
                break;
        }
    }


}

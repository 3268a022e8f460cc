/*
 * Shows the Tools tab list and maps each tapped item's position to a tool screen: battery,
 * clean-up, CPU, boost, Wi-Fi, notification settings, app lock and browser. A
 * BottomTipContract.TipPresenter, set through setPresenter, fills the list via showItems and is
 * told when the page shows or hides. Its isEmpty answer decides whether the app lock manager opens
 * directly or behind a password check.
 */
package antivirus.power.security.booster.applock.main.bottom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.main.bottom.adapter.BottomAdapter;
import antivirus.power.security.booster.applock.main.bottom.adapter.NormalItemDelegate;
import antivirus.power.security.booster.applock.main.menu.MenuItem;
import antivirus.power.security.booster.applock.memory.BoostActivity;
import antivirus.power.security.booster.applock.notify.setting.NoticeSettingActivity;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.applocker.password.AppLockVerifyPasswordActivity;
import antivirus.power.security.booster.applock.ui.battery.BatteryActivity;
import antivirus.power.security.booster.applock.ui.browser.main.BrowserSafeActivity;
import antivirus.power.security.booster.applock.ui.main.clean.CleanUpActivity;
import antivirus.power.security.booster.applock.ui.main.cpu.CpuActivity;
import antivirus.power.security.booster.applock.ui.wifi.safe.WifiConnectionActivity;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.LockMonitor;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class ToolFragment extends BaseFragment implements NormalItemDelegate.ItemClickListener, BottomTipContract.TipView {

    @BindView(R.id.bottom_main_fragment_recycler)
    RecyclerView mRecyclerView;

    private BottomAdapter adapter;
    /**
     * Must be set before onResume and before any tap on the app lock entry, since both use it
     * without a null check.
     */
    private BottomTipContract.TipPresenter presenter;

    public static ToolFragment newInstance() {
        return new ToolFragment();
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
    public void setPresenter(BottomTipContract.TipPresenter p) {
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
        // Positions come from the MenuItem, not the list index; positions outside 0 to 7 do
        // nothing.
        switch (menuItem.getPosition()) {
            case 0:
                // 电池优化
                BatteryActivity.launch(getContext());
                break;

            case 1:
                //清理优化
                LockMonitor.check(getActivity(), new LockMonitor.LockScreenCallback() {
                    @Override
                    public void onGranted() {
                        CleanUpActivity.start(getContext());
                    }

                    @Override
                    public void onDenied() {
                        DialogUtil.showStoragePermissionDialog(getActivity());
                    }
                });
                break;
            case 2:
                //CPU降温
                CpuActivity.start(getContext());
                break;
            case 3:
                //加速提升
                BoostActivity.start(getContext());
                break;
            case 4:
                //wi-fi连接
                WifiConnectionActivity.start(getContext());
                break;
            case 5:
                NoticeSettingActivity.start(getContext(), false);
                break;
            case 6:
                // When isEmpty() is true the manager opens without a password; otherwise the
                // password check opens, both in mode 0.
                if (presenter.isEmpty()) {
                    ApplockManagerActivity.start(getContext(), 0);
                } else {
                    AppLockVerifyPasswordActivity.start(getContext(), 0);
                }
                break;
            case 7:
                BrowserSafeActivity.start(getContext(), false, false);
                break;
        }
    }


}

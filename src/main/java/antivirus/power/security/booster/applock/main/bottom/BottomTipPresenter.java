package antivirus.power.security.booster.applock.main.bottom;

import android.text.TextUtils;

import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.main.menu.MenuSource;

/**
 * Presenter of the tools tab: shows the tool entries and tells whether an app-lock password is
 * set.
 */
public class BottomTipPresenter implements BottomTipContract.TipPresenter {

    private MenuSource menuSource;
    private LockSettingsStore lockSettings;
    private BottomTipContract.TipView view;

    public BottomTipPresenter(MenuSource menuSource, LockSettingsStore lockSettings,
                              BottomTipContract.TipView view) {
        this.menuSource = menuSource;
        this.lockSettings = lockSettings;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void onPageShown() {
        view.showItems(menuSource.getToolItems());
    }

    @Override
    public void onPageHidden() {
    }

    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(lockSettings.getMemoAnswer());
    }
}

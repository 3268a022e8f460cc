package antivirus.power.security.booster.applock.ui.applocker.password;

import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;

import com.google.a.a.a_2;
import com.quick.android.notifylibrary.helper.NotificationHelper;

import f.i.b_2;

public class NumberPasswordPresenter implements NumberPasswordContract.Presenter {
    private LockSettingsStore model;
    private NotificationHelper notifier;
    private NumberPasswordContract.View2 view;
    private b_2 disposables;

    public NumberPasswordPresenter(LockSettingsStore model, NotificationHelper notifier, NumberPasswordContract.View2 view) {
        this.model = a_2.a(model);
        this.notifier = notifier;
        this.view = a_2.a(view);
        this.disposables = new b_2();

        // Handed to the view only after every field is assigned.
        this.view.onValue(this);
    }

    @Override
    public void onPageShown() {

    }

    @Override
    public void onPageHidden() {
        disposables.c();
    }

    @Override
    public int getType() {
        return model.getUnlockPasswordStyle();
    }

    @Override
    public void saveType(int type) {
        model.setUnlockPasswordStyle(type);
    }

    @Override
    public String getPassword() {
        // Returns the memo answer, the same getter PasswordPresenter uses, here read from
        // LockSettingsStore.
        return model.getMemoAnswer();
    }
}

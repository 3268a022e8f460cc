package antivirus.power.security.booster.applock.ui.applocker.password;

import antivirus.power.security.booster.applock.data.lock.SettingsStore;

import com.google.a.a.a_2;

import f.i.b_2;

public class PasswordPresenter implements PasswordContract.Presenter {
	private SettingsStore model;
	private PasswordContract.View2 view;
	private b_2 disposables;

	public PasswordPresenter(SettingsStore model, PasswordContract.View2 view) {
		this.model = a_2.a(model);
		this.view = a_2.a(view);
		this.disposables = new b_2();

		// Called last, so the view receives a presenter whose fields are all set.
		this.view.onValue(this);
	}

	@Override
	public void onPageShown() {

	}

	@Override
	public void onPageHidden() {

	}

	@Override
	public String getPassword() {
		return model.getMemoAnswer();
	}

	@Override
	public void savePassword(String password) {
		model.setMemoAnswer(password);
	}

	@Override
	public int getType() {
		// Type here is the store's memo position, not the unlock password style that TypePresenter
		// reads.
		return model.getMemoPosition();
	}

	@Override
	public void saveType(int type) {
		model.setMemoPosition(type);
	}
}

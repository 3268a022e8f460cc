package antivirus.power.security.booster.applock.ui.applocker.password;

import antivirus.power.security.booster.applock.data.lock.SettingsStore;

import com.google.a.a.a_2;

import f.i.b_2;

public class TypePresenter implements TypeContract.Presenter {
	private SettingsStore model;
	private TypeContract.View2 view;
	private b_2 disposables;

	public TypePresenter(SettingsStore model, TypeContract.View2 view) {
		this.model = a_2.a(model);
		this.view = a_2.a(view);
		this.disposables = new b_2();

		// Passed to the view last, after all fields are set. VerifyPasswordFragment reads it in
		// initViews, so this must happen first.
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
	public Integer getType() {
		return model.getUnlockPasswordStyle();
	}
}

/*
 * Backs the memo question page by mapping each contract call one-to-one onto SettingsStore: the
 * password is the memo answer and the type is the memo position. Construction rejects a null model
 * or view with NullPointerException and hands the presenter to the view through setPresenter.
 */
package antivirus.power.security.booster.applock.ui.applocker.password;

import antivirus.power.security.booster.applock.data.lock.SettingsStore;

import com.google.common.base.Preconditions;

import rx.subscriptions.CompositeSubscription;

public class PasswordPresenter implements PasswordContract.Presenter {
	private SettingsStore model;
	private PasswordContract.View view;
	private CompositeSubscription disposables;

	public PasswordPresenter(SettingsStore model, PasswordContract.View view) {
		this.model = Preconditions.checkNotNull(model);
		this.view = Preconditions.checkNotNull(view);
		this.disposables = new CompositeSubscription();

		this.view.setPresenter(this);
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
		return model.getMemoPosition();
	}

	@Override
	public void saveType(int type) {
		model.setMemoPosition(type);
	}
}

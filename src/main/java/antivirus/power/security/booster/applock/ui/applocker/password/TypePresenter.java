/*
 * Supplies the verify screen with the unlock password style from SettingsStore, which
 * VerifyPasswordFragment reads as 1 for the number lock. The constructor rejects a null model or
 * view and registers itself with the view, which must happen before that view's initViews reads
 * the type.
 */
package antivirus.power.security.booster.applock.ui.applocker.password;

import antivirus.power.security.booster.applock.data.lock.SettingsStore;

import com.google.common.base.Preconditions;

import rx.subscriptions.CompositeSubscription;

public class TypePresenter implements TypeContract.Presenter {
	private SettingsStore model;
	private TypeContract.View view;
	private CompositeSubscription disposables;

	public TypePresenter(SettingsStore model, TypeContract.View view) {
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
		disposables.clear();
	}

	@Override
	public Integer getType() {
		return model.getUnlockPasswordStyle();
	}
}

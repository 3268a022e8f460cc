package antivirus.power.security.booster.applock.ui.applocker.password;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

public class PasswordContract {

    public interface View extends ValueCallback<Presenter> {
    }

    /**
     * Package-private, so only this package can implement or hold a presenter, while View is
     * public.
     */
    interface Presenter extends OnPageStateListener {
        String getPassword();

        void savePassword(String password);

        int getType();

        void saveType(int type);
    }
}

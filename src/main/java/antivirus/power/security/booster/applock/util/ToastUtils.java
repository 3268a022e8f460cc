/*
 * Shows short text toasts through one Toast that is created on first use and then reused, so a new
 * call replaces the text of the current toast instead of adding another.
 */
package antivirus.power.security.booster.applock.util;

import android.widget.Toast;

import antivirus.power.security.booster.applock.FreeSecurityApplication;

public class ToastUtils {

    private static Toast toast;

    private static Toast getToast() {
        if (toast == null) {
            toast = Toast.makeText(FreeSecurityApplication.getSafeContext(), "", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    public static void showToast(int resId) {
        getToast().setText(resId);
        getToast().show();
    }

    public static void showToast(String text) {
        getToast().setText(text);
        getToast().show();
    }


}

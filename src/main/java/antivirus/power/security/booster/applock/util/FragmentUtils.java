package antivirus.power.security.booster.applock.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment transactions of the activities, and the no-animation switch of activities.
 */
public class FragmentUtils {

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }

    /** Puts fragment in place of what the container holds; addToBackStack lets back return to it. */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId,
                                       boolean addToBackStack) {
        commit(fragmentManager.beginTransaction(), fragment, containerId, addToBackStack);
    }

    /** As replaceFragment, with the new fragment sliding in. */
    public static void replaceFragmentWithAnim(FragmentManager fragmentManager, Fragment fragment, int containerId,
                                               boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        commit(transaction, fragment, containerId, addToBackStack);
    }

    /** Hides from and adds to under tag, on the back stack, so back shows from again. */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment from, Fragment to, int containerId,
                                       String tag) {
        fragmentManager.beginTransaction().hide(from).add(containerId, to, tag).addToBackStack(tag).commit();
    }

    /** Called right after an activity starts or finishes: the switch shows no animation. */
    public static void notifyActivityChanged(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }

    private static void commit(FragmentTransaction transaction, Fragment fragment, int containerId,
                               boolean addToBackStack) {
        transaction.replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}

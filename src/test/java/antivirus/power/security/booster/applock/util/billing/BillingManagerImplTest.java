package antivirus.power.security.booster.applock.util.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.widget.CompoundButton;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.main.MainScanActivity;

import com.solvaria.ads.AdSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

// In this package so that the test can call the store stand-in's package-private markPurchased.
@RunWith(RobolectricTestRunner.class)
public class BillingManagerImplTest {

    /**
     * Remove ads from the scan screen's drawer: the plans show, an owned monthly plan can't be chosen again,
     * the purchase answers unpaid and ads stay on; only a purchase the test records turns them off.
     */
    @Test
    public void removeAdsFromTheDrawerAnswersUnpaidAndAdsStayOn() {
        BillingHelper.markPurchased(new SkuDetails("remove_ads_month", "Monthly", "-"));
        ShadowSettings.setCanDrawOverlays(true);
        Activity before = Robolectric.buildActivity(Activity.class).setup().get();
        MainScanActivity.start(before);
        Activity activity = Robolectric.buildActivity(MainScanActivity.class,
                shadowOf(before).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();

        drawer.performIdentifierAction(R.id.nav_remove_ad, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("-/year", ((TextView) dialog.findViewById(R.id.google_pay_remove_ad_annual_subscription_price_txt)).getText().toString());
        assertFalse(dialog.findViewById(R.id.google_pay_remove_ad_month_subscription_radio_btn).isEnabled());
        assertTrue(((CompoundButton) dialog.findViewById(R.id.google_pay_remove_ad_annual_subscription_radio_btn)).isChecked());
        dialog.findViewById(R.id.google_pay_remove_ad_ok_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AdSettings.isShowAd(activity));

        BillingHelper.markPurchased(new SkuDetails("remove_ads_annually", "Annual", "-"));
        drawer.performIdentifierAction(R.id.nav_remove_ad, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.google_pay_remove_ad_ok_btn).performClick();
        assertFalse(AdSettings.isShowAd(activity));
    }
}

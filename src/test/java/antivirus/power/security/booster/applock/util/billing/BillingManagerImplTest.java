package antivirus.power.security.booster.applock.util.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.billing.BillingManager;
import antivirus.power.security.booster.applock.data.billing.BillingManagerImpl;
import antivirus.power.security.booster.applock.ui.main.MainScanActivity;

import com.solvaria.ads.AdSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// In this package so that the test can call the store stand-in's package-private markPurchased.
@RunWith(RobolectricTestRunner.class)
public class BillingManagerImplTest {

    private final List<String> calls = new ArrayList<>();
    private final Inventory[] answered = new Inventory[1];

    private final BillingManager.PurchaseListener purchaseListener = new BillingManager.PurchaseListener() {
        @Override
        public void onPurchaseError() {
            calls.add("error");
        }

        @Override
        public void onPurchaseFinished(SkuDetails purchase) {
            calls.add(purchase == null ? "not bought" : "bought");
        }
    };

    private final BillingManager.SubscriptionListener subscriptionListener = new BillingManager.SubscriptionListener() {
        @Override
        public void onSubscriptionError() {
            calls.add("query error");
        }

        @Override
        public void onQueryFinished(Inventory inventory) {
            answered[0] = inventory;
        }
    };

    @Test
    public void removeAdsPurchaseAnswersUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager manager = new BillingManagerImpl(activity);

        manager.purchase(activity, "remove_ads_month", 10001, purchaseListener, "");
        manager.startSetup(() -> calls.add("setup"));
        assertTrue(manager.isReady());
        manager.subscribe(activity, "remove_ads_annually", "subs", Arrays.asList("remove_ads_month"),
                10001, purchaseListener, "");
        manager.loadSubscriptions(null, subscriptionListener);

        assertEquals(Arrays.asList("error", "setup", "not bought"), calls);
        assertEquals(Arrays.asList(null, null), manager.getRemoveAdsPurchases(answered[0]));
        assertEquals("remove_ads_month", manager.getRemoveAdsDetails(answered[0]).get(0).getSku());
    }

    /** Remove ads from the scan screen's drawer: the plans show, the purchase answers unpaid and ads stay on; only a purchase the test records turns them off. */
    @Test
    public void removeAdsFromTheDrawerAnswersUnpaidAndAdsStayOn() {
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
        dialog.findViewById(R.id.google_pay_remove_ad_ok_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AdSettings.isShowAd(activity));

        BillingHelper.markPurchased(new SkuDetails("remove_ads_annually", "Annual", "-"));
        drawer.performIdentifierAction(R.id.nav_remove_ad, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.google_pay_remove_ad_ok_btn).performClick();
        assertFalse(AdSettings.isShowAd(activity));
    }

    @Test
    public void purchaseMarkedByTestIsSeenByLoadRewards() {
        BillingManager manager = new BillingManagerImpl(Robolectric.buildActivity(Activity.class).get());
        manager.startSetup(() -> { });
        final List<SkuDetails> granted = new ArrayList<>();
        BillingManager.RewardListener rewardListener = new BillingManager.RewardListener() {
            @Override
            public void onRewardsLoaded() {
                calls.add("rewards loaded");
            }

            @Override
            public void onInventoryLoaded(Inventory inventory) {
                granted.add(inventory.getPurchase("reward_2"));
            }
        };

        manager.loadSubscriptions(null, subscriptionListener);
        manager.loadRewards(answered[0], rewardListener);
        assertTrue(granted.isEmpty());

        BillingHelper.markPurchased(new SkuDetails("reward_2", "Coffee", "$0.99"));
        manager.loadSubscriptions(null, subscriptionListener);
        manager.loadRewards(answered[0], rewardListener);

        assertEquals(1, granted.size());
        assertEquals("reward_2", granted.get(0).getSku());
        assertFalse(calls.contains("rewards loaded"));
        assertNull(answered[0].getPurchase("remove_ads_month"));
    }
}

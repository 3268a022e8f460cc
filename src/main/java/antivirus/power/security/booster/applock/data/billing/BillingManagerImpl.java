/*
 * Implements BillingManager by forwarding each request to one BillingHelper and turning a
 * BillingHelper.BillingException thrown while starting a request into a callback on the given
 * listener. Reward and remove-ads lookups read entries for fixed product ids out of an Inventory
 * and collect them into new lists. isReady reports the helper's setup state, while
 * isBillingSupported reads a stored preference instead of asking the helper.
 */
package antivirus.power.security.booster.applock.data.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import antivirus.power.security.booster.applock.util.billing.BillingHelper;
import antivirus.power.security.booster.applock.util.billing.Inventory;
import antivirus.power.security.booster.applock.util.billing.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * BillingManagerImpl
 *
 */

public class BillingManagerImpl implements BillingManager {

    private Context context;
    /**
     * Created once in the constructor and never reassigned here; release() disposes it.
     */
    private BillingHelper billingClient;
    /**
     * Read only by isBillingSupported; nothing in this class writes to it.
     */
    private   net.grandcentrix.tray.AppPreferences trayPrefs;

    public BillingManagerImpl(Context context) {
        this.context = context;
        this.billingClient = new BillingHelper(this.context, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        trayPrefs=new net.grandcentrix.tray.AppPreferences(context);
    }

    @Override
    public void startSetup(BillingHelper.SetupFinishedListener listener) {
        billingClient.startSetup(listener);
    }

    @Override
    public void purchase(final Activity activity, final String sku, final int RC_REQUEST,
                         final BillingManager.PurchaseListener listener, final String extraData) {
        // Only a BillingException thrown while launching the flow is turned into onPurchaseError;
        // the same listener is also passed on to the helper as its finish callback.
        try {
            billingClient.launchPurchaseFlow(activity, sku, RC_REQUEST, listener, extraData);
        } catch (BillingHelper.BillingException e) {
            // A null listener is allowed, and a launch failure is then dropped without any notice.
            if (listener != null) {
                listener.onPurchaseError();
            }
        }
    }

    @Override
    public void subscribe(final Activity activity, final String sku, final String oldSku,
                          final List<String> oldSkuArray, final int RC_REQUEST,
                          final BillingManager.PurchaseListener listener,
                          final String extraData) {
        // Follows the same pattern as purchase; oldSku and oldSkuArray are forwarded unchanged to
        // the helper.
        try {
            billingClient.launchSubscriptionPurchaseFlow(activity, sku, oldSku,
                    oldSkuArray, RC_REQUEST, listener, extraData);
        } catch (BillingHelper.BillingException e) {
            if (listener != null) {
                listener.onPurchaseError();
            }
        }
    }

    @Override
    public void loadSubscriptions(SkuDetails history, BillingManager.SubscriptionListener listener) {
        try {
            billingClient.queryPurchaseHistory(history, listener);
        } catch (BillingHelper.BillingException e) {
            if (listener != null) {
                listener.onSubscriptionError();
            }
        }
    }

    /**
     * Public, but not declared on BillingManager; loadRewards calls it only with a non-empty list.
     * A BillingException is reported through onRewardsLoaded, the only callback RewardListener
     * adds.
     */
    public void grantRewards(List<SkuDetails> purchases, BillingManager.RewardListener listener) {
        try {
            billingClient.queryInventoryAsync(purchases, listener);
        } catch (BillingHelper.BillingException e) {
            if (listener != null) {
                listener.onRewardsLoaded();
            }
        }
    }

    @Override
    public void consumePurchases(List<String> itemSkus, List<String> purchaseToken, BillingManager.ConsumeListener listener) {
        try {
            // The listener must be non-null, because onConsumed is called on it directly when the
            // helper throws.
            billingClient.consumePurchasesAsync(itemSkus, purchaseToken, listener);
        } catch (BillingHelper.BillingException e) {
            listener.onConsumed();
        }
    }

    @Override
    public void loadRewards(Inventory inventory, BillingManager.RewardListener listener) {

        // inventory must be non-null. For example, if only reward_2 and reward_4 are owned, the
        // list becomes [reward_2, reward_4] in that order and is handed to grantRewards.
        List<SkuDetails> purchases = new ArrayList<>();

        addNonNullPurchases(purchases
                , inventory.getPurchase("reward_1")
                , inventory.getPurchase("reward_2")
                , inventory.getPurchase("reward_3")
                , inventory.getPurchase("reward_4")
        );

        // When none of the four rewards is owned, no helper call is made and the listener receives
        // no callback at all.
        if (!purchases.isEmpty()) {
            grantRewards(purchases, listener);
        }
    }

    /**
     * Add non null purchases.
     *
     * @param purchases the purchases
     * @param args      the args
     */
    private void addNonNullPurchases(List<SkuDetails> purchases, SkuDetails... args) {
        // Does nothing for a null or empty vararg array or a null target list; null entries are
        // skipped and argument order is kept.
        if (args == null || args.length == 0 || purchases == null) {
            return;
        } else {
            for (SkuDetails purchase : args) {
                if (purchase != null) {
                    purchases.add(purchase);
                }
            }
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return billingClient.handleActivityResult(requestCode, resultCode, data);
    }
    @Override
    public List<SkuDetails> getInAppDetails(Inventory inventory) {
        SkuDetails
                value_1,
                value_2,
                value_3,
                value_4;
        // getSkuDetails may return null for an id missing from the inventory. Such entries are
        // filtered out, so the result holds between 0 and 4 items in reward order.
        value_1 = inventory.getSkuDetails("reward_1");
        value_2 = inventory.getSkuDetails("reward_2");
        value_3 = inventory.getSkuDetails("reward_3");
        value_4 = inventory.getSkuDetails("reward_4");

        List<SkuDetails> details = new ArrayList<>();

        addNonNullDetails(details, value_1, value_2, value_3, value_4);

        return details;
    }

    @Override
    public List<SkuDetails> getRemoveAdsDetails(Inventory inventory) {
        SkuDetails
                value_1,
                value_2;
        // The result lists the monthly entry first and then the annual one, skipping any that are
        // null, so it has 0 to 2 items.
        value_1 = inventory.getSkuDetails("remove_ads_month");
        value_2 = inventory.getSkuDetails("remove_ads_annually");

        List<SkuDetails> details = new ArrayList<>();
        if(value_1!=null){
            details.add(value_1);
        }

        if(value_2!=null){
            details.add(value_2);
        }
        return details;
    }

    @Override
    public List<SkuDetails> getRemoveAdsPurchases(Inventory inventory) {

        SkuDetails
                value_1,
                value_2;
        // No null filtering is done here. The list always has exactly two elements: index 0 is the
        // monthly purchase and index 1 the annual one, and either may be null.
        value_1 = inventory.getPurchase("remove_ads_annually");
        value_2 = inventory.getPurchase("remove_ads_month");

        List<SkuDetails> removeAdsPurchases = new ArrayList<>();

        removeAdsPurchases.add(value_2);
        removeAdsPurchases.add(value_1);

        return removeAdsPurchases;
    }

    /**
     * Works like addNonNullPurchases but does not check details for null; both callers pass a
     * freshly created list.
     */
    private void addNonNullDetails(List<SkuDetails> details, SkuDetails... args) {
        if (args == null || args.length == 0) {
            return;
        } else {
            for (SkuDetails detail : args) {
                if (detail != null) {
                    details.add(detail);
                }
            }
        }
    }

    @Override
    public boolean isReady() {
        // Delegates to the helper's own setup-done flag, so it is true only after the helper
        // finishes setup.
        return billingClient.isSetupDone();
    }

    @Override
    public void release() {
        // BillingException and IllegalArgumentException thrown by dispose are ignored, so release
        // does not pass either of them to the caller.
        try {
            if (billingClient != null) {
                billingClient.dispose();
            }
        } catch (BillingHelper.BillingException e) {
        } catch (IllegalArgumentException e) {

        }
    }

    @Override
    public boolean isBillingSupported() {
        // Returns false when the key has never been stored.
        return trayPrefs.getBoolean("KEY_SUPPORT_BILLING", false);
    }

    @Override
    public boolean isRewardSku(String sku) {
        // The equals call is made on the constant, so a null sku gives false and does not throw.
        return "reward_1".equals(sku) || "reward_2".equals(sku) || "reward_3".equals(sku)
                || "reward_4".equals(sku);
    }

    @Override
    public boolean isRemoveAdsSku(String sku) {
        // A null sku gives false, as in isRewardSku.
        return "remove_ads_month".equals(sku) || "remove_ads_annually".equals(sku);
    }
}

package antivirus.power.security.booster.applock.data.billing;

import android.app.Activity;
import android.content.Intent;

import antivirus.power.security.booster.applock.util.billing.BillingHelper;
import antivirus.power.security.booster.applock.util.billing.Inventory;
import antivirus.power.security.booster.applock.util.billing.SkuDetails;

import java.util.List;

/**
 * BillingManager
 */

public interface BillingManager {

    /**
     * Setup setup.
     *
     * @param listener the listener
     */
    void startSetup(BillingHelper.SetupFinishedListener listener);

    /**
     * Launch purchase flow.
     *
     * @param activity    the activity
     * @param sku         the sku
     * @param RC_REQUEST  the rc request
     * @param listener    the listener
     * @param extraData   the extra data
     */
    void purchase(final Activity activity, final String sku, final int RC_REQUEST,
                  final BillingManager.PurchaseListener listener, final String extraData);

    /**
     * Launch subscription purchase flow.
     *
     * @param activity    the activity
     * @param sku         the sku
     * @param oldSku      the old sku
     * @param oldSkuArray the old sku array
     * @param RC_REQUEST  the rc request
     * @param listener    the listener
     * @param extraData   the extra data
     */
    void subscribe(final Activity activity, final String sku,
                   final String oldSku, final List<String> oldSkuArray, final int RC_REQUEST,
                   final BillingManager.PurchaseListener listener, final String extraData);

    /**
     * Query purchases.
     *
     * @param history  the history
     * @param listener the listener
     */
    void loadSubscriptions(SkuDetails history, BillingManager.SubscriptionListener listener);

    /**
     * Load reward purchases.
     *
     * @param inventory the inventory
     * @param listener  the listener
     */
    void loadRewards(Inventory inventory, BillingManager.RewardListener listener);

    /**
     * Consume purchases async.
     *
     * @param itemSkus      the item skus
     * @param purchaseToken the purchase token
     * @param listener      the listener
     */
    void consumePurchases(List<String> itemSkus, List<String> purchaseToken, BillingManager.ConsumeListener listener);

    /**
     * Handle activity result boolean.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     * @return the boolean
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Release
     */
    void release();

    /**
     * Is ready boolean.
     *
     * @return the boolean
     */
    boolean isReady();

    /**
     * This is separate from isReady, which only reports whether setup has finished; the two can
     * differ.
     */
    boolean isBillingSupported();

    /**
     * Is reward sku boolean.
     *
     * @param sku the sku
     * @return the boolean
     */
    boolean isRewardSku(String sku);

    /**
     * Gets inApp details.
     *
     * @param inventory the inventory
     * @return the inApp details
     */
    List<SkuDetails> getInAppDetails(Inventory inventory);
    /**
     * Gets remove ads details.
     *
     * @param inventory the inventory
     * @return the remove ads details
     */
    List<SkuDetails> getRemoveAdsDetails(Inventory inventory);

    /**
     * Gets purchases.
     *
     * @param inventory the inventory
     * @return the purchases
     */
    List<SkuDetails> getRemoveAdsPurchases(Inventory inventory);

    /**
     * Is remove ads detail boolean.
     *
     * @param sku the sku
     * @return the boolean
     */
    boolean isRemoveAdsSku(String sku);

    /**
     * rewards listener interface.
     */
    interface RewardListener extends BillingHelper.InventoryListener {

        /**
         * On rewards loaded.
         */
        void onRewardsLoaded();
    }

    /**
     * Purchase listener interface.
     */
    public interface PurchaseListener extends BillingHelper.PurchaseFinishedListener {

        /**
         * On error.
         */
        void onPurchaseError();
    }

    /**
     * Consume listener interface.
     */
    public interface ConsumeListener extends BillingHelper.ConsumeFinishedListener {

        /**
         * On consumed.
         */
        void onConsumed();
    }

    /**
     * Subscription listener interface.
     */
    public interface SubscriptionListener extends BillingHelper.QueryListener {
        /**
         * On error.
         */
        void onSubscriptionError();

    }
}

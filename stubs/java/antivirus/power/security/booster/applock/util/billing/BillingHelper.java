// Stand-in for the Play billing store (a store service, not rebuilt): the client the app's
// BillingManager calls. It never reaches a store. Setup succeeds; the store offers the app's two
// remove-ads plans with no price ("-": nothing is sold here); every purchase flow ends as not bought
// (as if the user cancelled), and queries find no purchases, except the ones a test records with
// markPurchased; the app never calls that.
package antivirus.power.security.booster.applock.util.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingHelper {

    private static final Map<String, SkuDetails> ownedPurchases = new LinkedHashMap<>();
    private static final Map<String, SkuDetails> offered = new LinkedHashMap<>();

    static {
        offered.put("remove_ads_month", new SkuDetails("remove_ads_month", "Remove ads, monthly", "-"));
        offered.put("remove_ads_annually", new SkuDetails("remove_ads_annually", "Remove ads, annually", "-"));
    }

    private boolean setupDone;

    public BillingHelper(Context context, String base64PublicKey) {
    }

    /**
     * Test-only: the store answers the next queries with this purchase owned.
     */
    static void markPurchased(SkuDetails purchase) {
        ownedPurchases.put(purchase.getSku(), purchase);
    }

    public void startSetup(SetupFinishedListener listener) {
        setupDone = true;
        listener.onSetupFinished();
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    public void dispose() {
        setupDone = false;
    }

    /**
     * The flow ends at once: the listener gets null (not bought), or the purchase a test recorded.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   PurchaseFinishedListener listener, String extraData) {
        checkSetupDone();
        listener.onPurchaseFinished(ownedPurchases.get(sku));
    }

    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, String oldSku,
                                               List<String> oldSkus, int requestCode,
                                               PurchaseFinishedListener listener, String extraData) {
        checkSetupDone();
        listener.onPurchaseFinished(ownedPurchases.get(sku));
    }

    /**
     * The store keeps no history beyond the owned purchases, so the answer is the inventory.
     */
    public void queryPurchaseHistory(SkuDetails history, QueryListener listener) {
        checkSetupDone();
        listener.onQueryFinished(inventory());
    }

    public void queryInventoryAsync(List<SkuDetails> purchases, InventoryListener listener) {
        checkSetupDone();
        listener.onInventoryLoaded(inventory());
    }

    /**
     * Consumed skus are no longer owned.
     */
    public void consumePurchasesAsync(List<String> itemSkus, List<String> purchaseTokens,
                                      ConsumeFinishedListener listener) {
        checkSetupDone();
        ownedPurchases.keySet().removeAll(itemSkus);
        listener.onConsumeFinished();
    }

    /**
     * No flow ever waits for an activity result, so no result is this helper's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void checkSetupDone() {
        if (!setupDone) {
            throw new BillingException("Billing setup is not done");
        }
    }

    private Inventory inventory() {
        return new Inventory(new HashMap<>(offered), new LinkedHashMap<>(ownedPurchases));
    }

    public interface SetupFinishedListener {
        void onSetupFinished();
    }

    public interface PurchaseFinishedListener {
        /**
         * @param purchase the purchase made, or null when nothing was bought
         */
        void onPurchaseFinished(SkuDetails purchase);
    }

    public interface QueryListener {
        void onQueryFinished(Inventory inventory);
    }

    public interface InventoryListener {
        void onInventoryLoaded(Inventory inventory);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished();
    }

    public static class BillingException extends RuntimeException {
        public BillingException(String message) {
            super(message);
        }
    }
}

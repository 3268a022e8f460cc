package antivirus.power.security.booster.applock.util.billing;

import java.util.Map;

/**
 * What the store answered to a query: the details of the SKUs on offer and the purchases owned,
 * each by SKU id.
 */
public class Inventory {

    private final Map<String, SkuDetails> skuDetails;
    private final Map<String, SkuDetails> purchases;

    public Inventory(Map<String, SkuDetails> skuDetails, Map<String, SkuDetails> purchases) {
        this.skuDetails = skuDetails;
        this.purchases = purchases;
    }

    /**
     * Returns null when the store gave no details for the sku.
     */
    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    /**
     * Returns null when the sku is not owned.
     */
    public SkuDetails getPurchase(String sku) {
        return purchases.get(sku);
    }
}

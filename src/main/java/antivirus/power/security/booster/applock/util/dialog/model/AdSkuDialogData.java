package antivirus.power.security.booster.applock.util.dialog.model;

import antivirus.power.security.booster.applock.util.billing.SkuDetails;

import java.util.List;

/**
 * The remove-ads dialog's tag: the plans on offer and the purchases already owned.
 */
public class AdSkuDialogData {

    private List<SkuDetails> skuDetails;
    private List<SkuDetails> purchases;

    public List<SkuDetails> getSkuDetails() {
        return skuDetails;
    }

    public void setSkuDetails(List<SkuDetails> skuDetails) {
        this.skuDetails = skuDetails;
    }

    public List<SkuDetails> getPurchases() {
        return purchases;
    }

    public void setPurchases(List<SkuDetails> purchases) {
        this.purchases = purchases;
    }
}

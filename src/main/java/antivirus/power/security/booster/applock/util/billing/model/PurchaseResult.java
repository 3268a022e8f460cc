package antivirus.power.security.booster.applock.util.billing.model;

import java.util.List;

/**
 * The plan chosen in the remove-ads dialog: the sku to buy and the owned skus it replaces.
 */
public class PurchaseResult {

    private String sku;
    private List<String> oldSkus;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public List<String> getOldSkus() {
        return oldSkus;
    }

    public void setOldSkus(List<String> oldSkus) {
        this.oldSkus = oldSkus;
    }
}

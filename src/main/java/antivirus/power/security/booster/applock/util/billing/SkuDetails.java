package antivirus.power.security.booster.applock.util.billing;

/**
 * One store SKU: an item on offer or an owned purchase of it (the inventory tells which). The
 * checked flag marks the item chosen in a list.
 */
public class SkuDetails {

    private final String sku;
    private final String name;
    private final String price;
    private boolean checked;

    public SkuDetails(String sku, String name, String price) {
        this.sku = sku;
        this.name = name;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

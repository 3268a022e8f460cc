/*
 * Offers two ad-removal subscriptions, monthly and annual, as a pair of radio buttons and hands
 * the chosen product id to resultListener. It reads the offered SkuDetails and the user's existing
 * purchases from an AdSkuDialogData tag, shows both prices and disables the buttons for plans
 * already owned. An owned monthly plan is collected as an old SKU in the purchase result. The two
 * check listeners keep the buttons mutually exclusive and enable the ok button once either is
 * checked. Confirming builds a PurchaseResult, reports it and logs the choice to two trackers;
 * this path does not close the dialog.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Dialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.billing.SkuDetails;
import antivirus.power.security.booster.applock.util.billing.model.PurchaseResult;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.dialog.model.AdSkuDialogData;

import java.util.ArrayList;
import java.util.List;

public class RemoveAdDialog extends BaseDialogConfig {
    @Override
    public void bindView(View view, final Dialog dialog) {
        // tag must be an AdSkuDialogData whose getSkuDetails list holds both remove_ads_month and
        // remove_ads_annually, because the price lines below dereference both results.
        AdSkuDialogData adSkuDialogData = (AdSkuDialogData) tag;

        view.findViewById(R.id.google_pay_remove_ad_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        SkuDetails ownedMonthPurchase = null;
        SkuDetails monthPurchase = null;
        SkuDetails annualPurchase = null;

        // If a product id appears more than once, the last match wins.
        for (SkuDetails skuDetail : adSkuDialogData.getSkuDetails()) {
            if ("remove_ads_month".equals(skuDetail.getSku())) {
                monthPurchase = skuDetail;
            } else if ("remove_ads_annually".equals(skuDetail.getSku())) {
                annualPurchase = skuDetail;
            }
        }

        TextView annualPriceTxt = view.findViewById(R.id.google_pay_remove_ad_annual_subscription_price_txt);
        // Each price line is the store price string, a slash and a localized period word; a price
        // of $9.99 gives $9.99/ followed by the year string.
        annualPriceTxt.setText(annualPurchase.getPrice() + "/" + FreeSecurityApplication.getSafeContext().getString(R.string.google_pay_remove_ad_year));

        TextView monthPriceTxt = view.findViewById(R.id.google_pay_remove_ad_month_subscription_price_txt);
        monthPriceTxt.setText(monthPurchase.getPrice() + "/" + FreeSecurityApplication.getSafeContext().getString(R.string.google_pay_remove_ad_month));

        AppCompatRadioButton annualSubscriptionBtn = view.findViewById(R.id.google_pay_remove_ad_annual_subscription_radio_btn);
        final AppCompatRadioButton monthSubscriptionBtn = view.findViewById(R.id.google_pay_remove_ad_month_subscription_radio_btn);
        final Button okBtn = view.findViewById(R.id.google_pay_remove_ad_ok_btn);

        // The listeners are attached before the initial setChecked further down, so that call
        // already runs them and enables the ok button.
        monthSubscriptionBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // A disabled button, which marks an owned plan, is left as it is; only an
                    // enabled one is unchecked.
                    if (annualSubscriptionBtn.isEnabled()) {
                        annualSubscriptionBtn.setChecked(false);
                    }
                    okBtn.setEnabled(true);
                }
            }
        });
        annualSubscriptionBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (monthSubscriptionBtn.isEnabled()) {
                        monthSubscriptionBtn.setChecked(false);
                    }
                    okBtn.setEnabled(true);
                }
            }
        });

        // list collects SKUs the user already holds that go into the result as old SKUs; only the
        // monthly plan is ever added.
        final List<String> list = new ArrayList<>();
        SkuDetails ownedAnnualPurchase = null;
        // Null entries in the purchases list are skipped.
        for (SkuDetails purchase : adSkuDialogData.getPurchases()) {
            if (purchase == null) {
                continue;
            }
            if ("remove_ads_annually".equals(purchase.getSku())) {
                ownedAnnualPurchase = purchase;
            }
            if ("remove_ads_month".equals(purchase.getSku())) {
                ownedMonthPurchase = purchase;
            }
        }
        if (ownedMonthPurchase != null) {
            monthSubscriptionBtn.setEnabled(false);
            list.add(ownedMonthPurchase.getSku());
        }
        // Owning the annual plan disables both buttons, so neither can be chosen; the monthly one
        // is disabled even when it is not owned.
        if (ownedAnnualPurchase != null) {
            annualSubscriptionBtn.setEnabled(false);
            monthSubscriptionBtn.setEnabled(false);
        } else {
            // Without an annual purchase, the annual button starts checked, and through its
            // listener this unchecks the monthly button and enables ok. With an annual purchase
            // nothing starts checked, and ok keeps whatever state the layout gives it.
            annualSubscriptionBtn.setChecked(true);
        }

        view.findViewById(R.id.google_pay_remove_ad_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultListener != null) {
                    // Anything other than a checked annual button maps to the monthly id,
                    // including the case where neither button is checked.
                    String purchaseId = annualSubscriptionBtn.isChecked() ? "remove_ads_annually" : "remove_ads_month";

                    PurchaseResult purchaseResult = new PurchaseResult();
                    purchaseResult.setOldSkus(list);
                    purchaseResult.setSku(purchaseId);
                    resultListener.onItemClick(dialog, purchaseResult);

                    // Tracking runs only when resultListener is set, and only after the result has
                    // been reported.
                    if ("remove_ads_month".equals(purchaseId)) {
                        AnalyticsTracker.umeng().trackEvent("remove_ad_month_click");
                        AnalyticsTracker.appsFlyer().trackEvent("去广告点击按月付费");
                    } else if ("remove_ads_annually".equals(purchaseId)) {
                        AnalyticsTracker.umeng().trackEvent("remove_ad_year_click");
                        AnalyticsTracker.appsFlyer().trackEvent("去广告点击按年付费");
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.google_pay_remove_ad_dialog;
    }
}

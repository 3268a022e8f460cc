package antivirus.power.security.booster.applock.util.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.billing.SkuDetails;
import antivirus.power.security.booster.applock.util.billing.model.PurchaseResult;
import antivirus.power.security.booster.applock.util.dialog.model.AdSkuDialogData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The dialogs the main tabs show: the storage-permission prompt and the update prompt (DialogFactory type 1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class DialogJobsTest {

    @Test
    public void storagePermissionDialogEnableOpensTheAppSettingsPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        DialogUtil.showStoragePermissionDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.main_storage_permission_tips),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateDialogShowsTheUpdateTextAndOkRunsItsListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final boolean[] updated = {false};

        DialogFactory.create(1)
                .setCancelable(false)
                .setTitle("New version")
                .setContent("Faster scans")
                .setOkText("Update")
                .setCancelText("Cancel")
                .setOnOkListener(new DialogConfig.OkListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        updated[0] = true;
                    }
                })
                .setContext(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Faster scans", ((TextView) dialog.findViewById(R.id.common_master_update_content_tv)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.common_master_content_tv).getVisibility());

        dialog.findViewById(R.id.common_master_ok_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce resets on the looper

        assertTrue(updated[0]);
        assertFalse(dialog.isShowing());
    }

    /** The remove-ads dialog (type 14): both plans with their prices; an owned monthly plan can't be chosen again and goes along as the old plan. */
    @Test
    public void removeAdsDialogOffersThePlansAndHandsTheChosenOneOn() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SkuDetails month = new SkuDetails("remove_ads_month", "Monthly", "$0.99");
        AdSkuDialogData data = new AdSkuDialogData();
        data.setSkuDetails(Arrays.asList(month, new SkuDetails("remove_ads_annually", "Annual", "$9.99")));
        data.setPurchases(Arrays.asList(month, null));
        final PurchaseResult[] chosen = new PurchaseResult[1];

        DialogFactory.create(14)
                .setTag(data)
                .setOnResultListener(new DialogConfig.ResultListener() {
                    @Override
                    public void onItemClick(Dialog dialog, Object result) {
                        chosen[0] = (PurchaseResult) result;
                    }
                })
                .setContext(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("$9.99/year", ((TextView) dialog.findViewById(R.id.google_pay_remove_ad_annual_subscription_price_txt)).getText().toString());
        assertEquals("$0.99/month", ((TextView) dialog.findViewById(R.id.google_pay_remove_ad_month_subscription_price_txt)).getText().toString());
        assertFalse(dialog.findViewById(R.id.google_pay_remove_ad_month_subscription_radio_btn).isEnabled());

        dialog.findViewById(R.id.google_pay_remove_ad_ok_btn).performClick();
        assertEquals("remove_ads_annually", chosen[0].getSku());
        assertEquals(Arrays.asList("remove_ads_month"), chosen[0].getOldSkus());
    }
}

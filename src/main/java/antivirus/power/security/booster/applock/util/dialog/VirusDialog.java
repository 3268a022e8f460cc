/*
 * Shows a detection result for one installed app, identified by the package name passed as tag,
 * and lets the user ignore it, uninstall it or add it to a trust list. The icon and label come
 * from PackageHelper using that package name. title and content fill an optional description and
 * the detected-name line. Ignore and uninstall notify cancelListener or okListener first and then
 * cancel the dialog. The trust-list icon opens a popup whose action calls extraListener, closes
 * the popup and cancels the dialog.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

/**
 * 处理逻辑：    1.卸载处理
 *             2.不处理
 */
public class VirusDialog extends BaseDialogConfig {
    @Override
    public void bindView(View view, final Dialog dialog) {

        ImageView appIconImg = view.findViewById(R.id.virus_app_icon_img);
        TextView appNameTv = view.findViewById(R.id.virus_app_title_tv);
        TextView contentTv = view.findViewById(R.id.virus_content_tv);
        TextView contentDesTv = view.findViewById(R.id.virus_content_des_tv);
        TextView containingTv = view.findViewById(R.id.virus_content_containing_tv); //病毒名字
        ImageView addWhitelistImg = view.findViewById(R.id.virus_add_trustlist_img); //加入白名单

        // tag must be the package name String; it is read again when the user uninstalls, so it
        // must not change while the dialog is showing.
        appIconImg.setImageDrawable(PackageHelper.getAppIcon((String) tag));
        appNameTv.setText(PackageHelper.getAppLabel((String) tag));
        // An empty title switches the headline to the fixed advice text in the risk colour and
        // hides the description; otherwise title becomes the description and the headline keeps
        // its layout text.
        if (TextUtils.isEmpty(title)) {
            contentTv.setTextColor(ContextCompat.getColor(context, R.color.common_risk_color));
            contentTv.setText(R.string.virus_dialog_advice);
            contentDesTv.setVisibility(View.GONE);
        } else {
            contentDesTv.setVisibility(View.VISIBLE);
            contentDesTv.setText(title);
        }

        // content is the detected name: when it is empty the whole line is hidden, otherwise it is
        // inserted into the virus_dialog_containing string.
        if (TextUtils.isEmpty(content)) {
            containingTv.setVisibility(View.GONE);
        } else {
            containingTv.setText(context.getString(R.string.virus_dialog_containing, content));
        }

        view.findViewById(R.id.virus_cancel_tv).setOnClickListener(view1 -> onIgnoreClicked(dialog, view1));
        view.findViewById(R.id.virus_uninstall_tv).setOnClickListener(view1 -> onUninstallClicked(dialog, view1));


        addWhitelistImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View popupView = LayoutInflater.from(context).inflate(R.layout.scan_complete_add_trust_list_view, null);
                // A new popup is inflated and anchored to the icon on each tap.
                final PopupWindow window = DialogUtil.showPopupWindow(popupView, addWhitelistImg);
                popupView.findViewById(R.id.scanresult_add_whitelist_rlyt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (extraListener != null) {
                            extraListener.onClick(dialog);
                        }
                        if (window != null) {
                            window.dismiss();
                        }
                        dialog.cancel();
                    }
                });
            }
        });
    }

    private void onIgnoreClicked(Dialog dialog, View view) {
        if (cancelListener != null) {
            cancelListener.onClick(dialog);
        }
        // The ignore event is tracked on every ignore click, whether or not cancelListener is set.
        AnalyticsTracker.umeng().trackEvent("cloud_scan_ignore");
        dialog.cancel();
    }

    private void onUninstallClicked(Dialog dialog, View view) {
        if (okListener != null) {
            okListener.onClick(dialog);
        }
        // okListener runs before the uninstall request is issued, and the dialog is cancelled
        // right after it.
        PackageHelper.uninstallPackage((String) tag);
        dialog.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.virus_dialog;
    }
}

package antivirus.power.security.booster.applock.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fast.android.boostlibrary.util.PermissionsUtils;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.settings.RegularScanAdapter;

public class DialogUtil {

    public static Dialog createDialog(Context context, View layout) {
        Dialog dialog = new Dialog(context, R.style.common_custom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }

    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }

        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return false;
        }

        return true;
    }

    public static Dialog showProgressDialog(Context context, boolean cancelable, String content) {
        if (!DialogUtil.isContextAlive(context)) {
            return null;
        }

        Dialog dialog = new Dialog(context, R.style.progress_dialog);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.progress_dialog_bg);
        TextView tv = (TextView) dialog.findViewById(R.id.loading_message_tv);
        if (content.isEmpty()) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(content);
        }

        dialog.show();
        return dialog;
    }

    public static AlertDialog showSingleChoiceDialog(final Context context,
                                                     String title, int checkedItemId,
                                                     RegularScanAdapter adapter,
                                                     final DialogInterface.OnClickListener listener) {
        if (!DialogUtil.isContextAlive(context)) {
            return null;
        }

        AlertDialog.Builder regularScanBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View titleLayout = inflater.inflate(
                R.layout.common_select_title_layout, null);
        TextView tv = (TextView) titleLayout.findViewById(R.id.common_select_title_tv);
        tv.setText(title);
        regularScanBuilder.setCustomTitle(titleLayout);
        adapter.setSelectedPosition(checkedItemId);
        regularScanBuilder.setSingleChoiceItems(adapter, checkedItemId,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                    }
                });
        AlertDialog regularDialog = regularScanBuilder.create();
        regularDialog.show();
        WindowManager.LayoutParams regularDiaParam = regularDialog
                .getWindow().getAttributes();
        regularDiaParam.width = (int) context
                .getResources().getDimension(
                        R.dimen.common_dialog_width);
        regularDialog.getWindow().setAttributes(regularDiaParam);
        return regularDialog;
    }

    public static void showStoragePermissionDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.main_storage_permission_tips)
                .setCancelable(false)
                .setPositiveButton(R.string.common_enable, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionsUtils.openPermissionSettings(context,
                                FreeSecurityApplication.getAppContext().getPackageName(), false);
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.common_cancel, null)
                .create().show();
    }
}

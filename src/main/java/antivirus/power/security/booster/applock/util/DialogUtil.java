/*
 * Builds and shows the app's dialogs and popup windows: custom-layout dialogs, a progress dialog,
 * a single-choice list, a storage permission prompt, a toggle dialog, a message dialog, and popups
 * that either drop below a view or sit at the top of an activity. Several show methods first check
 * isContextAlive and return null when the screen is finishing. The two browser menus share
 * showMenuPopup, which pins its content at the top through showAtTop and wires each row to close
 * the popup before it calls that row's listener.
 */
package antivirus.power.security.booster.applock.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fast.android.boostlibrary.util.PermissionsUtils;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.settings.RegularScanAdapter;

public class DialogUtil {

    /**
     * Returns the dialog without showing it, and callers call show() themselves, as
     * showToggleDialog and showDialog do. The title feature is requested before setContentView,
     * which is the order the window API requires.
     */
    public static Dialog createDialog(Context context, View layout) {
        Dialog dialog = new Dialog(context, R.style.common_custom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * A null context or an Activity that is finishing counts as dead. Any other Context, such as
     * an application context, counts as alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }

        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return false;
        }

        return true;
    }

    /**
     * Returns null and shows nothing when the context is not alive. content must not be null, and
     * an empty string hides the message text so that only the progress layout shows.
     */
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
        // The adapter is told the selected position so it can draw the selection itself. The same
        // index goes to setSingleChoiceItems as the initially checked item.
        adapter.setSelectedPosition(checkedItemId);
        regularScanBuilder.setSingleChoiceItems(adapter, checkedItemId,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // A null listener is allowed; a click then only changes the selection, and
                        // the dialog stays open.
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                    }
                });
        AlertDialog regularDialog = regularScanBuilder.create();
        regularDialog.show();
        // The width is changed after show(). The window's current attributes are read, given the
        // R.dimen.common_dialog_width dimension in pixels (truncated to int), and written back.
        WindowManager.LayoutParams regularDiaParam = regularDialog
                .getWindow().getAttributes();
        regularDiaParam.width = (int) context
                .getResources().getDimension(
                        R.dimen.common_dialog_width);
        regularDialog.getWindow().setAttributes(regularDiaParam);
        return regularDialog;
    }

    /**
     * There is no isContextAlive check here. The enable button opens the permission settings for
     * the application context's package and then dismisses the dialog; cancel only closes it.
     * Because the dialog is not cancelable, back and outside touches leave it up.
     */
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

    /** Shows content in a popup below anchor; a touch outside closes it. Null when anchor's screen is gone. */
    public static PopupWindow showPopupWindow(View content, View anchor) {
        // Checks the anchor's own context, so an anchor whose activity is finishing yields null
        // and no popup.
        if (!isContextAlive(anchor.getContext())) {
            return null;
        }
        // The final true makes the popup focusable, so it takes key events such as back. The
        // transparent background together with setOutsideTouchable lets a touch outside dismiss
        // it.
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    /**
     * The Wi-Fi auto scan switch, in a dialog over the activity (screenLayout is the calling
     * screen's layout). A tap on the row flips the switch and calls listener, which stores it.
     */
    public static void showToggleDialog(Activity activity, int screenLayout, boolean checked,
                                        final View.OnClickListener listener) {
        // There is no isContextAlive check here, so the activity must still be live, and listener
        // must not be null.
        View layout = LayoutInflater.from(activity).inflate(R.layout.utils_toggle_dialog, null);
        final CompoundButton toggle = (CompoundButton) layout.findViewById(R.id.utils_toggle_switch);
        toggle.setChecked(checked);
        layout.findViewById(R.id.utils_toggle_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch is flipped before the listener runs, so the listener sees the new
                // state if it reads the switch. The listener receives the row view, not the
                // switch, and the dialog stays open after a tap.
                toggle.setChecked(!toggle.isChecked());
                listener.onClick(v);
            }
        });
        createDialog(activity, layout).show();
    }

    /**
     * A message dialog over the activity (screenLayout is the calling screen's layout): OK closes
     * it and calls listener, Cancel only closes it.
     */
    public static void showDialog(Activity activity, int screenLayout, int messageRes,
                                  final View.OnClickListener listener) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.utils_message_dialog, null);
        // The dialog is created before the buttons are wired so that both click handlers can
        // dismiss it.
        final Dialog dialog = createDialog(activity, layout);
        ((TextView) layout.findViewById(R.id.utils_message_txt)).setText(messageRes);
        layout.findViewById(R.id.utils_message_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the listener runs with the dialog already closed. listener
                // must not be null.
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        layout.findViewById(R.id.utils_message_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** The browser page's scan result at the top of the screen: state 1 safe, 2 dangerous. */
    public static void showScanStatePopup(AppCompatActivity activity, int screenLayout, int state) {
        TextView content = (TextView) LayoutInflater.from(activity).inflate(R.layout.utils_scan_state_popup, null);
        // Only state 2 picks the danger text. Every other value, not just 1, shows the safe text.
        content.setText(state == 2 ? R.string.utils_scan_state_danger : R.string.utils_scan_state_safe);
        // Pinned to the top-start corner of the activity's window. The popup is not returned, so
        // only an outside touch or back can close it.
        showAtTop(activity, content, Gravity.TOP | Gravity.START);
    }

    /** The browser page's settings menu: bookmarks, history, and the privacy mode switch. */
    public static void showSearchSettingPopup(AppCompatActivity activity, int screenLayout, boolean privacyMode,
                                              boolean historyEnabled, View.OnClickListener bookmarksListener,
                                              View.OnClickListener historyListener,
                                              View.OnClickListener privacyListener) {
        // The second row is history, checked by historyEnabled, and the third is privacy mode,
        // checked by privacyMode. The listeners must come in the same order: bookmarks, history,
        // privacy.
        showMenuPopup(activity, R.string.utils_menu_bookmarks, R.string.utils_menu_history,
                R.string.utils_menu_privacy_mode, historyEnabled, privacyMode,
                bookmarksListener, historyListener, privacyListener);
    }

    /** The safe browser's more menu: bookmarks, the search bar, and the hot words switch. */
    public static void showMoreMenu(AppCompatActivity activity, int screenLayout, boolean hotWordEnabled,
                                    boolean searchBarVisible, View.OnClickListener bookmarksListener,
                                    View.OnClickListener searchBarListener,
                                    View.OnClickListener hotWordListener) {
        // searchBarVisible checks the second row and hotWordEnabled checks the third, which
        // matches the listener order: bookmarks, search bar, hot words.
        showMenuPopup(activity, R.string.utils_menu_bookmarks, R.string.utils_menu_search_bar,
                R.string.utils_menu_hot_words, searchBarVisible, hotWordEnabled,
                bookmarksListener, searchBarListener, hotWordListener);
    }

    /** Three rows; the second and third show a check mark. A tap closes the menu and calls the row's listener. */
    private static void showMenuPopup(AppCompatActivity activity, int firstLabel, int secondLabel, int thirdLabel,
                                      boolean secondChecked, boolean thirdChecked,
                                      View.OnClickListener... listeners) {
        View content = LayoutInflater.from(activity).inflate(R.layout.utils_menu_popup, null);
        // The popup is shown before its rows are filled. The views are updated in place, so the
        // labels and checks still appear, and the row click handlers capture this reference.
        final PopupWindow popupWindow = showAtTop(activity, content, Gravity.TOP | Gravity.END);
        int[] rowIds = {R.id.utils_menu_first_txt, R.id.utils_menu_second_txt, R.id.utils_menu_third_txt};
        int[] labels = {firstLabel, secondLabel, thirdLabel};
        // listeners must hold at least three entries, indexed in step with rowIds and labels. A
        // missing entry throws here, and a null entry throws when its row is tapped.
        for (int i = 0; i < rowIds.length; i++) {
            CheckedTextView row = (CheckedTextView) content.findViewById(rowIds[i]);
            row.setText(labels[i]);
            final View.OnClickListener listener = listeners[i];
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the menu is already closed when the row's action
                    // runs.
                    popupWindow.dismiss();
                    listener.onClick(v);
                }
            });
        }
        ((CheckedTextView) content.findViewById(R.id.utils_menu_second_txt)).setChecked(secondChecked);
        ((CheckedTextView) content.findViewById(R.id.utils_menu_third_txt)).setChecked(thirdChecked);
    }

    private static PopupWindow showAtTop(Activity activity, View content, int gravity) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Shown against the activity's decor view with no offset, so gravity alone picks the
        // corner: TOP|START for the scan state and TOP|END for the menus.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
        return popupWindow;
    }
}

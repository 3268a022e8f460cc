/*
 * Provides size and memory helpers alongside launcher-shortcut creation. Sizes are summed and
 * formatted into short unit strings. Memory use is read from /proc/meminfo and ActivityManager and
 * turned into a whole percent. Shortcuts are looked up in the launcher's favorites provider before
 * an install broadcast is sent, and a toast reports the outcome.
 */
package antivirus.power.security.booster.applock.util;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.ui.browser.search.BrowseSearchActivity;
import antivirus.power.security.booster.applock.ui.wifi.safe.WifiSafeActivity;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 创建快捷图标的帮助类
 */
public class ShortcutHelper {

    private static DecimalFormat integerFormat = new DecimalFormat("#0");
    private static DecimalFormat decimalFormat = new DecimalFormat("#0.#");

    public static String getTotalSize(List<Security> data) {
        double count = 0;
        for (int i = 0; i < data.size(); i++) {
            // Sizes are summed as a double and truncated to whole bytes before formatting.
            count += data.get(i).getSize();
        }
        return formatSize((long) count);
    }

    /**
     * format file length with unit
     */
    public static String formatSize(long fileS) {
        // Zero maps to "0MB". A negative value fails the first test and falls into the KB branch,
        // so -2048 gives "-2.0KB".
        String fileSizeString = "0MB";
        if (fileS != 0) {
            if (fileS < 1024 && fileS > 0) {
                fileSizeString = NumberFormatUtils.formatOneDecimal(fileS)
                        + "b";
            } else if (fileS < 1048576) {
                fileSizeString = NumberFormatUtils.formatOneDecimal((double) fileS / 1024)
                        + "KB";
            } else if (fileS < 1073741824) {

                // Each branch divides by its unit size: 1,572,864 bytes is 1.5 times 1,048,576,
                // giving "1.5MB".
                fileSizeString = NumberFormatUtils.formatOneDecimal((double) fileS / 1048576)
                        + "MB";
            } else {
                fileSizeString = NumberFormatUtils.formatOneDecimal((double) fileS / 1073741824)
                        + "GB";
            }
        }
        return fileSizeString;
    }

    /**
     * get total memory (long)
     *
     * @return memory (long)
     */
    public static long getTotalMemory() {
        long mTotal = 0;
        byte[] buffer = new byte[1024];
        try {
            // A single read takes at most 1024 bytes. A result of -1 skips the loop and returns 0.
            FileInputStream inputStream = new FileInputStream("/proc/meminfo");
            int length = inputStream.read(buffer);
            inputStream.close();
            int i = 0;
            int bufferLength = buffer.length;
            while (i < length) {
                // The name is matched only at line starts, because after each failed test the
                // inner loop skips to the next newline and the following increment steps past it.
                if (matchesAt(buffer, i, "MemTotal")) {
                    // Steps over the eight letters of "MemTotal", so parsing starts at the colon
                    // and spaces before the number.
                    i += 8;
                    mTotal = parseKbValue(buffer, i);
                    break;
                }
                while (i < bufferLength && buffer[i] != '\n') {
                    i++;
                }
                i++;
            }
        } catch (IOException e) {
            return mTotal;
        }

        return Math.abs(mTotal);
    }

    private static boolean matchesAt(byte[] data, int offset, String value) {
        int length = value.length();
        // Because the test uses >=, a match also needs at least one byte after the name. Bytes are
        // compared with chars as ASCII codes.
        if (offset + length >= data.length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (data[offset + i] != value.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static long parseKbValue(byte[] data, int offset) {
        while (offset < data.length && data[offset] != '\n') {
            // Takes the first run of digits on the line, or returns 0 at the newline if there is
            // none. For "MemTotal:  3876504 kB" this yields 3876504, and times 1024 that is
            // 3,969,540,096 bytes.
            if (data[offset] >= '0' && data[offset] <= '9') {
                int start = offset++;
                while (offset < data.length && data[offset] >= '0' && data[offset] <= '9') {
                    offset++;
                }
                int byteCount = offset - start;
                // This String constructor sets each char's high byte to 0, which suits the ASCII
                // digits read from the file.
                String value = new String(data, 0, start, byteCount);
                return Integer.parseInt(value) * 1024L;
            }
            offset++;
        }
        return 0L;
    }

    public static int getMemoryPercent() {
        // The used amount, total minus available, goes in as the first argument. A total of
        // 4,000,000,000 with 1,500,000,000 available gives 0.625, which formats as "62%" under
        // half-even rounding and parses to 62.
        String percent = formatPercent(getTotalMemory() - getAvailableMemory(), getTotalMemory());
        if (!percent.equals("")) {
            return parseNumber(percent);
        } else {
            // 30 is returned when formatting threw and produced an empty string.
            return 30;
        }
    }

    public static String formatPercent(long available, long total) {
        double result = ((double) available * 1.0) / ((double) total * 1.0);
        String percent;
        try {
            // This changes the default locale of the whole process, not just this format, so every
            // later default-locale lookup sees English.
            Locale.setDefault(Locale.ENGLISH);
            DecimalFormat format = new DecimalFormat("#0%");
            percent = format.format(result);
        } catch (Exception e) {
            percent = "";
        }
        return percent;
    }

    public static int parseNumber(String percent) {
        int number = 10;
        try {
            // Every non-digit is removed, including a minus sign, so "-5%" parses as 5. If nothing
            // parseable remains, 10 is kept.
            number = Integer.parseInt(Pattern.compile("[^0-9]").matcher(percent).replaceAll("").trim());
        } catch (Exception e) {
            //IGNORE
        }
        return number;
    }

    /***
     * get available memory (long)
     *
     * @return available memory (long)
     */
    public static long getAvailableMemory() {
        ActivityManager.MemoryInfo mi = null;
        try {
            ActivityManager am = (ActivityManager) FreeSecurityApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
        }

        return Math.abs(mi.availMem);
    }

    private static boolean hasShortcutTitle(Context context, String title) {
        Cursor c = null;
        boolean isCursorExisted = false;
        try {
            ContentResolver cr = context.getContentResolver();
            // Looks in the launcher's favorites table for any row whose title equals the given
            // text; any exception counts as not found.
            c = cr.query(getFavoritesUri(context), new String[]{"title"}, "title=? ",
                    new String[]{title}, null);
            if (c != null && c.getCount() > 0) {
                isCursorExisted = true;
            } else {
                isCursorExisted = false;
            }

            if (c != null && !c.isClosed()) {
                c.close();
            }
            return isCursorExisted;
        } catch (Exception e) {
            e.printStackTrace();
            isCursorExisted = false;
        }
        return isCursorExisted;
    }

    private static boolean hasShortcut(Context context, String title, Intent intent) {
        Cursor c = null;
        boolean isCursorExisted = false;
        try {
            ContentResolver cr = context.getContentResolver();
            // Narrows the match to rows whose stored intent equals the intent's toUri(0) string,
            // so the same title with another target does not count.
            c = cr.query(getFavoritesUri(context), new String[]{"title", "intent"}, "title=?  and intent=?",
                    new String[]{title, intent.toUri(0)}, null);
            if (c != null && c.getCount() > 0) {
                isCursorExisted = true;
            } else {
                isCursorExisted = false;
            }

            if (c != null && !c.isClosed()) {
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCursorExisted;
    }

    private static Uri getFavoritesUri(Context context) {
        StringBuilder sb = new StringBuilder();
        String AUTHORITY = ManifestUtil.getLauncherAuthority(context);
        // When no authority is known, the fallback asks for the provider tied to the launcher
        // package's READ_SETTINGS permission. If that is empty too, a stock launcher authority is
        // chosen by SDK level, for example com.android.launcher3.settings on KitKat and later.
        if (AUTHORITY == null || AUTHORITY.trim().equals("")) {
            AUTHORITY = ManifestUtil.getAuthorityFromPermission(context,
                    ManifestUtil.getLauncherPackageName(context) + ".permission.READ_SETTINGS");
        }
        sb.append("content://");
        if (TextUtils.isEmpty(AUTHORITY)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                sb.append("com.android.launcher.settings");
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                sb.append("com.android.launcher2.settings");
            } else {
                sb.append("com.android.launcher3.settings");
            }
        } else {
            sb.append(AUTHORITY);
        }
        sb.append("/favorites?notify=true");
        return Uri.parse(sb.toString());
    }

    public static boolean isShortcutExists(Context context, String title, Intent intent) {
        // The title query runs first, and the title-and-intent query runs only when a title match
        // exists.
        return hasShortcutTitle(context, title) && hasShortcut(context, title, intent);
    }

    public static void createWifiShortcut(Context context) {
        // The analytics event is sent before any check, so it is recorded even when the shortcut
        // already exists.
        AnalyticsTracker.umeng().trackEvent("wifi_create_shortcut_open");
        Intent shortCutIntent = WifiSafeActivity.createIntent(context);
        createShortcut(context, shortCutIntent, R.string.item_wifi, R.mipmap.icon_wifi, R.string.wifi_shortcut_success);
    }

    public static void createBrowserShortcut(Context context) {
        Intent shortCutIntent = BrowseSearchActivity.createIntent(context);
        createShortcut(context, shortCutIntent, R.string.browser_safe_sub_title,
                R.mipmap.browse_shortcut_icon, R.string.browse_create_shortcut_successed);
    }

    /**
     * 创建快捷图标
     */
    public static void createShortcut(Context context, Intent shortCutIntent, int titleId,
                                      int iconId, int tipsId) {
        if (!ShortcutHelper.isShortcutExists(context, context.getString(titleId), shortCutIntent)) {
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(titleId));
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconId));
            // "duplicate" set to false asks the launcher not to add a second icon with the same
            // name.
            intent.putExtra("duplicate", false);
            intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            context.sendBroadcast(intent);
            // The success toast appears right after the broadcast is sent, without waiting for the
            // launcher to confirm.
            ToastUtils.showToast(context.getString(tipsId));
        } else {
            ToastUtils.showToast(context.getString(R.string.wifi_shortcut_exist));
        }
    }
}

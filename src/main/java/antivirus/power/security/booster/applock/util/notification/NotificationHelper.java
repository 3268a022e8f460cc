/*
 * Static helpers for notifications: launching another app, building a standalone exit notification
 * on its own low-importance channel, filling the icon strip used by AppListNotification, keeping a
 * table of random numbers and formatting clock times. The only state is the public randomNumbers
 * array, which refreshRandomNumbers overwrites in place.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.BitmapHelper;
import antivirus.power.security.booster.applock.util.PackageHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class NotificationHelper {
    /**
     * Shared and mutable: every entry is 0 until refreshRandomNumbers runs, and readers see new
     * values after each refresh.
     */
    public static final int[] randomNumbers = new int[20];

    private static final String EXIT_CHANNEL_ID = "exit_notification";

    public static void launchApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Null when no launch intent exists for the package, such as when it is not installed;
        // then nothing starts.
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK is needed because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static Notification buildExitNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // On Android O and later the notification needs a channel, named with the app label.
        // Creating it again with the same id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
                manager.createNotificationChannel(new NotificationChannel(EXIT_CHANNEL_ID, name,
                        NotificationManager.IMPORTANCE_LOW));
            }
            builder.setChannelId(EXIT_CHANNEL_ID);
        }

        // Only the content line shows; the title, description, corner and open button are all
        // hidden.
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.common_notify_remind_layout);
        view.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.icon_security);
        view.setTextViewText(R.id.common_notify_content_txt, context.getString(R.string.exit_app_toast_text));
        view.setViewVisibility(R.id.common_notify_content_txt, View.VISIBLE);
        view.setViewVisibility(R.id.common_notify_title_txt, View.GONE);
        view.setViewVisibility(R.id.common_notify_description_txt, View.GONE);
        view.setViewVisibility(R.id.common_notify_corner_img, View.GONE);
        view.setViewVisibility(R.id.common_notify_open_txt, View.GONE);

        builder.setSmallIcon(R.mipmap.notify_statusbar_icon)
                .setContent(view);

        return builder.build();
    }

    /*第7个位置只显示省略号*/
    public static void updateIconSlot(RemoteViews remoteView, int slot, String packageName) {
        // Slots 0 to 5 map to icon images and slot 6 to the ellipsis text. Any other slot, such as
        // 7 from AppListNotification, falls to default and changes nothing. An empty package name
        // hides the slot.
        switch (slot) {
            case 0:
                loadIconBitmap(remoteView, R.id.common_notify_icon_one_img, packageName);
                break;
            case 1:
                loadIconBitmap(remoteView, R.id.common_notify_icon_two_img, packageName);
                break;
            case 2:
                loadIconBitmap(remoteView, R.id.common_notify_icon_three_img, packageName);
                break;
            case 3:
                loadIconBitmap(remoteView, R.id.common_notify_icon_four_img, packageName);
                break;
            case 4:
                loadIconBitmap(remoteView, R.id.common_notify_icon_five_img, packageName);
                break;
            case 5:
                loadIconBitmap(remoteView, R.id.common_notify_icon_six_img, packageName);
                break;
            case 6:
                if (!TextUtils.isEmpty(packageName)) {
                    remoteView.setViewVisibility(R.id.common_notify_icon_seven_txt, View.VISIBLE);
                    remoteView.setTextViewText(R.id.common_notify_icon_seven_txt, "...");
                } else {
                    remoteView.setViewVisibility(R.id.common_notify_icon_seven_txt, View.GONE);
                    remoteView.setTextViewText(R.id.common_notify_icon_seven_txt, "");
                }
                break;
            default:
                break;
        }
    }

    private static void loadIconBitmap(RemoteViews remoteView, int resId, String packageName) {
        // The icon from PackageHelper.getAppIcon is converted to a Bitmap for setImageViewBitmap;
        // the hide branch also drops the bitmap.
        if (!TextUtils.isEmpty(packageName)) {
            remoteView.setViewVisibility(resId, View.VISIBLE);
            remoteView.setImageViewBitmap(resId,
                    BitmapHelper.drawableToBitmap(PackageHelper.getAppIcon(packageName)));
        } else {
            remoteView.setViewVisibility(resId, View.GONE);
            remoteView.setImageViewBitmap(resId, null);
        }
    }

    /**
     * 1 ~ 59 regenerated
     */
    public static void refreshRandomNumbers() {
        Random random = new Random();
        for (int i = 0; i < 20; i++) {
            // nextInt(59) yields 0 to 58, so adding 1 gives 1 to 59, and all 20 entries are
            // replaced on each call.
            randomNumbers[i] = random.nextInt(59) + 1;
        }
    }

    public static String formatTime(long time) {
        final Date date = new Date(time);
        // Formats 24-hour time in the default time zone, e.g. 9:05 pm local gives "21:05". A new
        // formatter per call means no SimpleDateFormat is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(date);
    }
}

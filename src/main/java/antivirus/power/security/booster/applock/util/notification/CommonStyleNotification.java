/*
 * Fills a notification's remote views from a NotificationConfig style and an integer count. The
 * config supplies the icon, colors, button text and backgrounds. Its style number decides whether
 * the count is formatted and highlighted in the title or in the description. setData must store
 * the Integer before populateViews runs, because both branches format that value. A tap sends the
 * broadcast from AppActionNotifier.wifiBoostIntent.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.PendingIntent;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.receiver.AppActionNotifier;
import antivirus.power.security.booster.applock.util.SpanUtils;
import antivirus.power.security.booster.applock.util.notification.style.NotificationConfig;

public class CommonStyleNotification extends BaseNotificationContent {

    /**
     * 900005 is also the key NotifyStyleRegistry.getStyles maps to wifiBoostStyles, and one of
     * NotifyController's rotation cases.
     */
    @Override
    public int getTypeId() {
        return 900005;
    }


    @Override
    public void populateViews(RemoteViews remoteViews) {
        // Every resource id below comes from this config except the highlight size and color.
        NotificationConfig config = getSpec();
        setIconResource(remoteViews,config.getIconRes());
        setTitleColor(remoteViews,ContextCompat.getColor(getContext(),config.getTitleColorRes()));
        setDescriptionColor(remoteViews,ContextCompat.getColor(getContext(),config.getDescriptionColorRes()));

        setOpenText(remoteViews,getContext().getString(config.getOpenTextRes()));
        setOpenBackground(remoteViews, config.getOpenBackgroundRes());
        setRootBackground(remoteViews,config.getRootBackgroundRes());

        int contentType = config.getStyle();
        // Style 0 puts the count in the title: value 5 becomes "5", which fills the title's format
        // argument and is also the text highlighted at the large size in the danger color. Styles
        // other than 0 and 1 skip both branches, so the title and description text are not set
        // here.
        if(contentType == 0){
            String finalTitle = getContext().getString(config.getTitleRes(),String.valueOf(value));
            setTitleText(remoteViews, SpanUtils.highlightText(finalTitle, String.valueOf(value), getContext().getResources()
                    .getDimensionPixelSize(R.dimen.common_txt_big_size), ContextCompat.getColor(getContext(),R.color.common_danger_color),Spanned.SPAN_EXCLUSIVE_INCLUSIVE));
            setDescriptionText(remoteViews,getContext().getString(config.getDescriptionRes()));

        }else if(contentType == 1){
            // Style 1 moves the count into the description, highlighted at the small size, and
            // hides the corner view.
            setTitleText(remoteViews,getContext().getString(config.getTitleRes()));
            String finalTitle = getContext().getString(config.getDescriptionRes(),String.valueOf(value));
            setDescriptionText(remoteViews,SpanUtils.highlightText(finalTitle, String.valueOf(value), getContext().getResources()
                    .getDimensionPixelSize(R.dimen.common_txt_small_size), ContextCompat.getColor(getContext(),R.color.common_danger_color),Spanned.SPAN_EXCLUSIVE_INCLUSIVE));
            hideCorner(remoteViews);
        }



    }

    @Override
    public void setData(Object entity) {
        // Any non-Integer entity throws ClassCastException.
        value = (Integer) entity;
    }

    @Override
    public PendingIntent getContentIntent() {
        // Using notificationId as the request code keeps each notification's broadcast distinct.
        // FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent.
        return PendingIntent.getBroadcast(getContext(),notificationId, AppActionNotifier.wifiBoostIntent(),PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

}

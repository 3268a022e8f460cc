package antivirus.power.security.booster.applock.util.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * NotificationSender reads this contract. It uses the type id as the channel id, and as the
 * notification id unless showNotificationWithId is given another. setNotificationId runs before
 * populateViews and getContentIntent.
 */
interface NotificationContent {
    /*宿主Context*/
    Context getContext();

    /*通知的优先级 This should be one of PRIORITY_DEFAULT, PRIORITY_MAX, PRIORITY_HIGH, PRIORITY_LOW, or PRIORITY_MIN.*/
    int getPriority();

    /*默认的提示方式*/
    int getDefaults();

    /*如果在通知面板中点击该通知时，自动删除通知*/
    boolean isAutoCancel();

    /*时间戳*/
    boolean shouldShowWhen();

    /*是否设置优先级和默认提示方式*/
    boolean isHighPriority();

    //小图标
    int getSmallIcon();

    /*该通知进行中*/
    boolean isOngoing();

    /*点击该通知时*/
    PendingIntent getContentIntent();

    /*删除该通知时*/
    PendingIntent getDeleteIntent();

    /*通知ID*/
    void setNotificationId(int notificationId);

    /*通知类型*/
    int getTypeId();

    /*布局*/
    int getLayoutId();

    /*填充Notification的UI*/
    void populateViews(RemoteViews remoteView);

    /*绑定数据*/
    void setData(Object data);

}

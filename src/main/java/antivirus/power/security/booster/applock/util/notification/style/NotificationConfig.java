package antivirus.power.security.booster.applock.util.notification.style;

/**
 * One look of a notification type: resource ids of its icon, texts, colours and backgrounds, and
 * its style number. Built by NotifyStyleRegistry; -1 is "not set", which BaseNotificationContent reads
 * as "keep the layout's own" for the icon and the backgrounds.
 */
public class NotificationConfig {
    private int style;
    private int iconRes = -1;
    private int titleRes = -1;
    private int extraTextRes = -1;
    private int descriptionRes = -1;
    private int descriptionColorRes = -1;
    private int titleColorRes = -1;
    private int openTextRes = -1;
    private int openBackgroundRes = -1;
    private int rootBackgroundRes = -1;

    public int getStyle() {
        return style;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getExtraTextRes() {
        return extraTextRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public int getDescriptionColorRes() {
        return descriptionColorRes;
    }

    public int getTitleColorRes() {
        return titleColorRes;
    }

    public int getOpenTextRes() {
        return openTextRes;
    }

    public int getOpenBackgroundRes() {
        return openBackgroundRes;
    }

    public int getRootBackgroundRes() {
        return rootBackgroundRes;
    }

    public static class NotificationConfigBuilder {
        private final NotificationConfig config = new NotificationConfig();

        public NotificationConfigBuilder setStyle(int style) {
            config.style = style;
            return this;
        }

        public NotificationConfigBuilder setIcon(int iconRes) {
            config.iconRes = iconRes;
            return this;
        }

        public NotificationConfigBuilder setTitle(int titleRes) {
            config.titleRes = titleRes;
            return this;
        }

        public NotificationConfigBuilder setTitleContent(int extraTextRes) {
            config.extraTextRes = extraTextRes;
            return this;
        }

        public NotificationConfigBuilder setSubtitle(int descriptionRes) {
            config.descriptionRes = descriptionRes;
            return this;
        }

        public NotificationConfigBuilder setSubtitleColor(int descriptionColorRes) {
            config.descriptionColorRes = descriptionColorRes;
            return this;
        }

        public NotificationConfigBuilder setTitleColor(int titleColorRes) {
            config.titleColorRes = titleColorRes;
            return this;
        }

        public NotificationConfigBuilder setButtonText(int openTextRes) {
            config.openTextRes = openTextRes;
            return this;
        }

        public NotificationConfigBuilder setButtonBackground(int openBackgroundRes) {
            config.openBackgroundRes = openBackgroundRes;
            return this;
        }

        public NotificationConfigBuilder setBackground(int rootBackgroundRes) {
            config.rootBackgroundRes = rootBackgroundRes;
            return this;
        }

        public NotificationConfig build() {
            return config;
        }
    }
}

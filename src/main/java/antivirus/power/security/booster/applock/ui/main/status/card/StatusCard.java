/*
 * Describes one status card: its colours, icon, texts and priority. Builder collects the values.
 * setLevel fills in the colour, button and icon resources for a risk level, and build copies
 * everything into a StatusCard. The card offers getters for eight of its eleven values.
 */
package antivirus.power.security.booster.applock.ui.main.status.card;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;

public class StatusCard {

    int backgroundRes;
    int linearEndColor;
    int textColor;
    /**
     * The shown states use values from 1 to 6. This class only stores the value.
     */
    int priority;
    String title;
    String message;
    int buttonBackground;
    String  buttonText;
    int iconRes;
    /**
     * The shown states use 0, 1 or 2, which match the safe, medium-risk and high-risk resource
     * sets chosen in Builder.setLevel.
     */
    int level;
    /**
     * Builder has no setter for this, so cards built through it carry 0.
     */
    int extra;

    /**
     * Copies each argument as it is, with no checks, so a null title or message is stored
     * unchanged.
     */
    public StatusCard(int backgroundRes, int linearEndColor, int textColor, int priority, String title, String message, int buttonBackground, String buttonText, int iconRes, int level, int extra) {
        this.backgroundRes = backgroundRes;
        this.linearEndColor = linearEndColor;
        this.textColor = textColor;
        this.priority = priority;
        this.title = title;
        this.message = message;
        this.buttonBackground = buttonBackground;
        this.buttonText = buttonText;
        this.iconRes = iconRes;
        this.level = level;
        this.extra = extra;
    }

    public int getLevel() {
        return this.level;
    }


    public int getPriority() {
        return priority;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getLinearEndColor() {
        return linearEndColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }
    public String getMessage() {
        return message;
    }

    public static class Builder {
        int backgroundRes;
        int linearEndColor;
        int textColor;
        int priority;
        String title;
        String message;
        int buttonBackground;
        String  buttonText;
        int iconRes;
        int level;
        int extra;

        /**
         * Starts each card with the scan label as its button text, which a later setButtonText
         * call replaces. It reads the string through FreeSecurityApplication.getSafeContext, so a
         * context must be available when the Builder is created.
         */
        public Builder() {
            this.setButtonText(FreeSecurityApplication.getSafeContext().getString(R.string.main_bottom_key_scan));
        }

        /**
         * Stores the level, then overwrites the background, end colour, text colour, button
         * background and icon with the matching set. The order of calls matters: call this before
         * any of those setters, or it replaces their values. A level outside 0 to 2 changes only
         * the level and leaves the resources as they were, which is 0 for a fresh Builder.
         */
        public Builder setLevel(int level) {
            this.level = level;

            // For example, setLevel(1) picks the risk drawables and colours, and setLevel(2) picks
            // the danger ones.
            switch (level) {
                //安全
                case 0:
                    this.setBackgroundRes(R.drawable.common_main_safe_bg);
                    this.setLinearEndColor(R.color.common_main_safe_linear_end_color);
                    this.setTextColor(R.color.common_main_safe_txt_color);
                    this.setButtonBackground(R.drawable.main_btn_safe_bg);
                    this.setIconRes(R.mipmap.scan_safe_bg);
                    break;
                //中风险
                case 1:
                    this.setBackgroundRes(R.drawable.common_main_risk_bg);
                    this.setLinearEndColor(R.color.common_main_risk_linear_end_color);
                    this.setTextColor(R.color.common_main_risk_txt_color);
                    this.setButtonBackground(R.drawable.main_btn_risk_bg);
                    this.setIconRes(R.mipmap.scan_risk_bg);
                    break;

                //高风险
                case 2:
                    this.setBackgroundRes(R.drawable.common_main_danger_bg);
                    this.setLinearEndColor(R.color.common_main_danger_linear_end_color);
                    this.setTextColor(R.color.common_main_danger_txt_color);
                    this.setButtonBackground(R.drawable.main_btn_danger_bg);
                    this.setIconRes(R.mipmap.scan_danger_bg);
                    break;
            }

            return this;
        }


        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setLinearEndColor(int linearEndColor) {
            this.linearEndColor = linearEndColor;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return  this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return  this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setButtonBackground(int background) {
            this.buttonBackground = background;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /**
         * Builds a new card from the current values. The Builder can be reused, and later changes
         * to it do not affect cards already built.
         */
        public StatusCard build() {
            return new StatusCard(
                    backgroundRes,
                    linearEndColor,
                    textColor,
                    priority,
                    title,
                    message,
                    buttonBackground,
                    buttonText,
                    iconRes,
                    level,
                    extra
            );
        }
    }
}

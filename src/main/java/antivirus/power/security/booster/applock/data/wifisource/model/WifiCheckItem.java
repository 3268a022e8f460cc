/*
 * Plain serializable holder for a titled item with two independent flags, one read by isChecked
 * and one by isShown, each changed only through its matching setter.
 */
package antivirus.power.security.booster.applock.data.wifisource.model;

import java.io.Serializable;

public class WifiCheckItem implements Serializable {
    private String title;
    private boolean isShow;
    private boolean isCheck;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return isCheck;
    }

    public void setChecked(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isShown() {
        return isShow;
    }

    public void setShown(boolean isShow) {
        this.isShow = isShow;
    }
}

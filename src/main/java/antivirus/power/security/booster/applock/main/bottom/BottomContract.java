package antivirus.power.security.booster.applock.main.bottom;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.main.menu.MenuItem;

import java.util.List;

/**
 * Contract of the more tab. View2 is its presenter (photo, message, update and rating state);
 * Presenter is its view.
 */
public interface BottomContract {

    interface View2 extends OnPageStateListener{

        void setRated(boolean flag);
        boolean isPhotoNew();
        boolean isPhotoLockEnabled();
        boolean isPhotoPasswordSet();
        boolean isPhotoUnlocked();

        boolean isMessageLockEnabled();

        boolean isMessagePasswordSet();

        boolean isMessageUnlocked();

        boolean isMessageNew();

        boolean isMessageEnabled();

        void setPhotoNew(boolean flag);
        void setMessageNew(boolean flag);
        boolean hasNewVersion();

        void setMessageEnabled(boolean flag);
        String getTitle();
    }

    interface Presenter extends ValueCallback<View2>{

        void showItems(List<MenuItem> items);
    }


}

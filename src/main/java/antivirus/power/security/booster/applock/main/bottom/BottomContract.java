/*
 * Declares how the More tab view and its presenter talk: the view receives the presenter through
 * ValueCallback and shows menu items, while the presenter reports photo and message lock state,
 * new-item badges, whether an update exists and the rating flag.
 */
package antivirus.power.security.booster.applock.main.bottom;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.main.menu.MenuItem;

import java.util.List;

/**
 * Contract of the more tab. Its presenter holds the photo, message, update and rating state.
 */
public interface BottomContract {

    interface Presenter extends OnPageStateListener{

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
        /**
         * MoreFragment treats a non-empty value as the store page to open for an update.
         */
        String getTitle();
    }

    interface View extends ValueCallback<Presenter>{

        void showItems(List<MenuItem> items);
    }


}

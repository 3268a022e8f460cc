package antivirus.power.security.booster.applock.main.bottom;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

/**
 * View2 groups the photo, message and rating state calls along with page-state callbacks.
 * Presenter adds nothing beyond ValueCallback<View2>.
 */
public interface BottomContract {

    interface View2 extends OnPageStateListener{

        void setRated(boolean flag);
        void start();
        boolean isPhotoLockEnabled();
        boolean isPhotoPasswordSet();
        boolean isPhotoUnlocked();

        boolean isMessageLockEnabled();

        boolean isMessageUnlocked();

        boolean isMessageNew();

        boolean isMessageEnabled();

        void setPhotoNew(boolean flag);
        void setMessageNew(boolean flag);
        void load();
        void setEnabled(boolean flag);

        void setMessageEnabled(boolean flag);
        void refresh();
        long getTime();
    }

    interface Presenter extends ValueCallback<View2>{

    }


}

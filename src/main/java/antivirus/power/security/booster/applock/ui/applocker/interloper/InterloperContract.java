/*
 * Pairs the intruder photo views, which toggle list, spinner and empty states and render photos,
 * with presenters that load, update and delete photos.
 */
package antivirus.power.security.booster.applock.ui.applocker.interloper;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.lock.photo.DatedPhotoList;
import antivirus.power.security.booster.applock.data.lock.photo.Photo;

import java.util.List;

/**
 * Links the intruder list and detail views to their presenter. A view receives its presenter
 * through setPresenter.
 */
public interface InterloperContract {

    /**
     * setPresenter comes from ValueCallback, which is typed here with the presenter interface.
     */
    interface ContractView extends ValueCallback<ContractPresenter> {

        void setListVisible(boolean visible);

        void setLoadingVisible(boolean visible);

        void setEmptyVisible(boolean visible);

        void showPhotos(List<DatedPhotoList> photos);

        /**
         * Takes no argument: the list view scrolls to a row it remembered itself, and the details
         * view ignores the call.
         */
        void scrollToPosition();
    }

    /**
     * onPageShown and onPageHidden come from OnPageStateListener; both fragments call them from
     * onResume and onPause.
     */
    interface ContractPresenter extends OnPageStateListener {

        void loadPhotos(int year);

        void loadPhotosSince(long startDate);

        void updatePhoto(Photo photo);

        void deletePhoto(Photo photo);
    }
}

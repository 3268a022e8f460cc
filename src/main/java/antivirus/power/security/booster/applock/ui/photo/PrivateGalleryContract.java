package antivirus.power.security.booster.applock.ui.photo;

import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The private gallery screen: the view shows the files kept in the vault, the presenter loads them
 * and deletes the ones the user selected.
 */
public interface PrivateGalleryContract {

    interface PrivateGalleryView {

        void showGallery(List<CategoryFile> files);

        void setPresenter(PrivateGalleryPresenter presenter);
    }

    interface PrivateGalleryPresenter {

        void loadGallery();

        /**
         * Deletes the given vault files; the gallery hears of each through PhotoDeleteEvent.
         */
        void onGalleryFilesLoaded(ArrayList<CategoryFile> files);

        void onPageHidden();
    }
}

package antivirus.power.security.booster.applock.ui.photo;

import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;

/**
 * The photo viewer: the view pages through vault photos, the presenter deletes the one shown.
 */
public interface PrivatePhotoItemContract {

    interface PrivatePhotoItemView {

        void setPresenter(PrivatePhotoItemPresenter presenter);
    }

    interface PrivatePhotoItemPresenter {

        void onPageShown();

        void onPageHidden();

        /**
         * Deletes the given vault photo; the gallery hears of it through PhotoDeleteEvent.
         */
        void hidePhoto(CategoryFile file);
    }
}

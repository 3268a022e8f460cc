package antivirus.power.security.booster.applock.ui.photo;

import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;

import java.util.ArrayList;

/**
 * The vault's file actions as PrivatePhotoService drives them: the callback starts an action on a
 * list, the view reports each file (with the total and the file's index) and the end of the list.
 */
public interface PrivatePhotoActionsContract {

    interface PrivatePhotoActionsView {

        void setPresenter(PrivatePhotoActionsCallback callback);

        /** One file moved into the vault. */
        void onPhotoDeleteRequested(CategoryFile file, int position, int count);

        /** One file moved back to its album. */
        void onPhotoHideRequested(CategoryFile file, int position, int count);

        /** One vault file deleted. */
        void onPhotoRestoreRequested(CategoryFile file, int position, int count);

        /** Every file of a move back is done. */
        void deleteAllSelected();

        /** Every file of a hide is done. */
        void hideAllSelected();

        /** Every file of a delete is done. */
        void restoreAllSelected();
    }

    interface PrivatePhotoActionsCallback {

        /** Moves the given photos into the vault. */
        void onPhotosDeleted(ArrayList<CategoryFile> photos);

        /** Moves the given vault photos back to their albums. */
        void onPhotosHidden(ArrayList<CategoryFile> photos);

        /** Deletes the given vault photos. */
        void onPhotosRestored(ArrayList<CategoryFile> photos);
    }
}

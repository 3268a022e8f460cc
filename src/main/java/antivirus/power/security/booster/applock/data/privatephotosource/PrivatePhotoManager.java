/*
 * Declares batch hide, delete and restore over CategoryFile lists, each reporting per-file
 * progress and then completion to its own listener type; in PrivatePhotoManagerImpl the cursor
 * argument is the zero-based index of the file just handled.
 */
package antivirus.power.security.booster.applock.data.privatephotosource;

import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;

import java.util.List;

public interface PrivatePhotoManager {

    void hideFiles(List<CategoryFile> files, HideListener l);

    void deleteFiles(List<CategoryFile> files, DeleteListener l);

    void restoreFiles(List<CategoryFile> files, RestoreListener l);

    interface HideListener {

        void onHideComplete();

        void onHideProgress(CategoryFile f, int total, int cursor);
    }

    interface DeleteListener {

        void onDeleteComplete();

        void onDeleteProgress(CategoryFile f, int total, int cursor);
    }

    interface RestoreListener {

        void onRestoreComplete();

        void onRestoreProgress(CategoryFile f, int total, int cursor);
    }
}

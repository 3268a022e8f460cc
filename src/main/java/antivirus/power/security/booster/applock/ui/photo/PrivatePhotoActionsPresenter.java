package antivirus.power.security.booster.applock.ui.photo;

import antivirus.power.security.booster.applock.data.privatephotosource.PrivatePhotoManager;
import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;

import java.util.ArrayList;

/**
 * Runs the vault's hide, move-back and delete actions on PrivatePhotoManager and reports every
 * file and the end of each list to the view.
 */
public class PrivatePhotoActionsPresenter implements PrivatePhotoActionsContract.PrivatePhotoActionsCallback {

    private final PrivatePhotoActionsContract.PrivatePhotoActionsView view;
    private final PrivatePhotoManager manager;

    public PrivatePhotoActionsPresenter(PrivatePhotoActionsContract.PrivatePhotoActionsView view, PrivatePhotoManager manager) {
        this.view = view;
        this.manager = manager;
        view.setPresenter(this);
    }

    @Override
    public void onPhotosDeleted(ArrayList<CategoryFile> photos) {
        manager.hideFiles(photos, new PrivatePhotoManager.HideListener() {
            @Override
            public void onHideComplete() {
                view.hideAllSelected();
            }

            @Override
            public void onHideProgress(CategoryFile f, int total, int cursor) {
                view.onPhotoDeleteRequested(f, total, cursor);
            }
        });
    }

    @Override
    public void onPhotosHidden(ArrayList<CategoryFile> photos) {
        manager.restoreFiles(photos, new PrivatePhotoManager.RestoreListener() {
            @Override
            public void onRestoreComplete() {
                view.deleteAllSelected();
            }

            @Override
            public void onRestoreProgress(CategoryFile f, int total, int cursor) {
                view.onPhotoHideRequested(f, total, cursor);
            }
        });
    }

    @Override
    public void onPhotosRestored(ArrayList<CategoryFile> photos) {
        manager.deleteFiles(photos, new PrivatePhotoManager.DeleteListener() {
            @Override
            public void onDeleteComplete() {
                view.restoreAllSelected();
            }

            @Override
            public void onDeleteProgress(CategoryFile f, int total, int cursor) {
                view.onPhotoRestoreRequested(f, total, cursor);
            }
        });
    }
}

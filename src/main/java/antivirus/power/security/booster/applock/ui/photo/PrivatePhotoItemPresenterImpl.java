package antivirus.power.security.booster.applock.ui.photo;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.privatephotosource.PrivatePhotoFileSource;
import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;
import antivirus.power.security.booster.applock.ui.photo.service.PrivatePhotoService;

import java.util.ArrayList;

/**
 * Presenter of the photo viewer; a delete goes through PrivatePhotoService like the gallery's.
 */
public class PrivatePhotoItemPresenterImpl implements PrivatePhotoItemContract.PrivatePhotoItemPresenter {

    public PrivatePhotoItemPresenterImpl(LockSettingsStore settingsStore, PrivatePhotoFileSource fileSource,
                                         PrivatePhotoItemContract.PrivatePhotoItemView view) {
        view.setPresenter(this);
    }

    @Override
    public void onPageShown() {

    }

    @Override
    public void onPageHidden() {
    }

    @Override
    public void hidePhoto(CategoryFile file) {
        ArrayList<CategoryFile> files = new ArrayList<>();
        files.add(file);
        PrivatePhotoService.deletePhotos(FreeSecurityApplication.getAppContext(), files);
    }
}

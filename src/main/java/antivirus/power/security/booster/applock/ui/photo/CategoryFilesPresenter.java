package antivirus.power.security.booster.applock.ui.photo;

import antivirus.power.security.booster.applock.data.privatephotosource.PrivatePhotoContract;
import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;
import antivirus.power.security.booster.applock.ui.photo.service.PrivatePhotoService;

import java.util.ArrayList;

/**
 * Hands the photos picked in one folder to PrivatePhotoService, which moves them into the vault.
 */
public class CategoryFilesPresenter {

    private final PhotoListFragment view;

    public CategoryFilesPresenter(PhotoListFragment view, PrivatePhotoContract photoStore) {
        this.view = view;
        view.setPresenter(this);
    }

    public void hidePhotos(ArrayList<CategoryFile> photos) {
        PrivatePhotoService.addPhotos(view.getContext().getApplicationContext(), photos);
    }
}

package antivirus.power.security.booster.applock.ui.photo;

import android.content.Context;

import antivirus.power.security.booster.applock.data.privatephotosource.PrivatePhotoFileSource;
import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;
import antivirus.power.security.booster.applock.ui.photo.service.PrivatePhotoService;
import antivirus.power.security.booster.applock.util.scheduler.SchedulerProvider;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the vault's files off the main thread and hands them to the gallery; deletion goes through
 * PrivatePhotoService.
 */
public class PrivateGalleryPresenterImpl implements PrivateGalleryContract.PrivateGalleryPresenter {

    private final Context context;
    private final PrivatePhotoFileSource fileSource;
    private final PrivateGalleryContract.PrivateGalleryView view;
    private final SchedulerProvider schedulers;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public PrivateGalleryPresenterImpl(Context context, PrivatePhotoFileSource fileSource,
                                       PrivateGalleryContract.PrivateGalleryView view, SchedulerProvider schedulers) {
        this.context = context;
        this.fileSource = fileSource;
        this.view = view;
        this.schedulers = schedulers;
        view.setPresenter(this);
    }

    @Override
    public void loadGallery() {
        subscriptions.add(fileSource.loadFiles()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Action1<List<CategoryFile>>() {
                    @Override
                    public void call(List<CategoryFile> files) {
                        view.showGallery(files);
                    }
                }));
    }

    @Override
    public void onGalleryFilesLoaded(ArrayList<CategoryFile> files) {
        PrivatePhotoService.deletePhotos(context, files);
    }

    @Override
    public void onPageHidden() {
        subscriptions.clear();
    }
}

package antivirus.power.security.booster.applock.ui.photo;

import antivirus.power.security.booster.applock.data.privatephotosource.PrivatePhotoFolderSource;
import antivirus.power.security.booster.applock.data.storagesource.model.StorageCategory;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

/**
 * Loads the device's image folders off the main thread for the folder list.
 */
public class PrivatePhotoListPresenterImpl {

    private final FolderListFragment view;
    private final PrivatePhotoFolderSource folderSource;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public PrivatePhotoListPresenterImpl(FolderListFragment view, PrivatePhotoFolderSource folderSource) {
        this.view = view;
        this.folderSource = folderSource;
        view.setPresenter(this);
    }

    public void loadFolders() {
        subscriptions.add(folderSource.loadFolders()
                .subscribeOn(AppSchedulerProvider.getInstance().io())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Action1<List<StorageCategory>>() {
                    @Override
                    public void call(List<StorageCategory> categories) {
                        view.showFolders(categories);
                    }
                }));
    }

    public void onPageHidden() {
        subscriptions.clear();
    }
}

/*
 * Supplies image folders, each a StorageCategory with its files, as an Observable list.
 */
package antivirus.power.security.booster.applock.data.privatephotosource;

import antivirus.power.security.booster.applock.data.storagesource.model.StorageCategory;

import java.util.List;

public interface PrivatePhotoFolderSource {

    rx.Observable<List<StorageCategory>> loadFolders();
}

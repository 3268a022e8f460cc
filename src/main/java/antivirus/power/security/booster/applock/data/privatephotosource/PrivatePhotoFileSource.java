/*
 * Supplies the hidden photos as an Observable list of CategoryFile entries.
 */
package antivirus.power.security.booster.applock.data.privatephotosource;

import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;

import java.util.List;

public interface PrivatePhotoFileSource {

    rx.Observable<List<CategoryFile>> loadFiles();
}

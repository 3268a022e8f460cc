/*
 * Lists the hidden-photo directory used by PrivatePhotoManagerImpl, turning each entry into a
 * sorted CategoryFile and emitting the list once per subscription.
 */
package antivirus.power.security.booster.applock.data.privatephotosource;

import android.content.Context;

import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;

import rx.Subscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrivatePhotoFileLoader implements PrivatePhotoFileSource {

    private Context context;

    public PrivatePhotoFileLoader(Context context) {
        this.context = context;
    }

    @Override
    public rx.Observable<List<CategoryFile>> loadFiles() {
        return rx.Observable.create(new rx.Observable.OnSubscribe() {

            @Override
            public void call(Object o) {
                listFiles((Subscriber<? super List<CategoryFile>>) o);
            }

            public void listFiles(Subscriber<? super List<CategoryFile>> sub) {
                // The same directory hideFile copies into, so entries here are named by the
                // encrypted original path.
                File privateDir = new File(PrivatePhotoManagerImpl.privatePhotoDir);
                List<CategoryFile> categoryFiles = new ArrayList<>();
                if (privateDir.exists() && privateDir.isDirectory()) {
                    File[] files = privateDir.listFiles();
                    // Every entry becomes a CategoryFile, subdirectories included.
                    for (File f : files) {
                        CategoryFile file = new CategoryFile();
                        // The absolute private path and on-disk name set here are what restoreFile
                        // later reads back as the copy's location and the name to decrypt.
                        file.setPath(f.getAbsolutePath());
                        file.setName(f.getName());
                        file.setModifiedTime(f.lastModified());
                        file.setSize(f.length());
                        categoryFiles.add(file);
                    }

                    Collections.sort(categoryFiles);

                    sub.onNext(categoryFiles);
                    sub.onCompleted();
                } else {
                    sub.onNext(categoryFiles);
                    sub.onCompleted();
                }
            }
        });
    }
}

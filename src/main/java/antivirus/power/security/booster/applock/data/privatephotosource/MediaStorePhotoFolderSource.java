/*
 * Queries the MediaStore external images table and groups every image row into one StorageCategory
 * per parent folder, emitting the whole list once to each subscriber. Each row becomes a
 * CategoryFile carrying its path, display name, size and file-system modified time. Folders appear
 * in the order their first image was read, and each folder's files are then sorted by
 * CategoryFile's own ordering.
 */
package antivirus.power.security.booster.applock.data.privatephotosource;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;
import antivirus.power.security.booster.applock.data.storagesource.model.StorageCategory;

import rx.Subscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaStorePhotoFolderSource implements PrivatePhotoFolderSource {

    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();

    private Context context;

    public MediaStorePhotoFolderSource(Context context) {
        this.context = context;
    }

    @Override
    public rx.Observable<List<StorageCategory>> loadFolders() {
        // The query runs on whatever thread subscribes, and every new subscription queries again.
        return rx.Observable.create(new rx.Observable.OnSubscribe() {

            @Override
            public void call(Object o) {
                queryFolders((Subscriber<? super List<StorageCategory>>) o);
            }

            public void queryFolders(Subscriber<? super List<StorageCategory>> sub) {
                List<StorageCategory> categories = new ArrayList<>();
                // The map finds a folder's category by key while the list keeps first-seen order,
                // so both always hold the same objects.
                Map<String, StorageCategory> map = new HashMap<>();

                final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);

                if (cursor != null) {
                    // On an empty cursor isAfterLast is already true, so the loop body never runs
                    // and an empty list is emitted.
                    cursor.moveToFirst();
                    String data, displayName;
                    long fileSize;
                    while (!cursor.isAfterLast()) {
                        data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        // Rows without a DATA path are skipped entirely.
                        if (data != null) {
                            // Images are grouped by their lower-cased parent folder.
                            String folder = data.substring(0, data.lastIndexOf("/")).toLowerCase();
                            // E.g. "/storage/emulated/0/DCIM/Camera/a.jpg" gives key
                            // "/storage/emulated/0/dcim/camera", so folders differing only in case
                            // merge.
                            StorageCategory category = map.get(folder);
                            if (category == null) {
                                category = new StorageCategory();
                                map.put(folder, category);
                                categories.add(category);
                            }

                            // For that key the path becomes "/storage/emulated/0/dcim" and the
                            // name "camera", both lower-cased; rewritten on every row with
                            // identical values.
                            category.setPath(folder.substring(0, folder.lastIndexOf("/")));
                            category.setName(folder.substring(folder.lastIndexOf("/") + 1));

                            displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                            // Size is read with getInt and widened to the long the file model
                            // takes.
                            fileSize = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                            CategoryFile file = new CategoryFile();
                            file.setPath(data);
                            file.setName(displayName);
                            file.setSize(fileSize);
                            // Taken from the file system, not the MediaStore row;
                            // File.lastModified gives 0 when the file is absent.
                            file.setModifiedTime(new File(data).lastModified());
                            category.addFile(file);
                        }
                        cursor.moveToNext();
                    }
                    // Closed only after all rows are read, before sorting and emission.
                    cursor.close();
                }

                // Each folder's files are sorted by CategoryFile's own ordering before sub.onNext
                // receives the list.
                sortFiles(categories);
                // Exactly one onNext followed by onCompleted; a null cursor still yields an empty
                // list.
                sub.onNext(categories);
                sub.onCompleted();
            }
        });
    }

    /**
     * Collections.sort needs CategoryFile to be Comparable and sorts the list each getFiles call
     * returns in place.
     */
    private void sortFiles(List<StorageCategory> categories) {
        for (StorageCategory category : categories) {
            Collections.sort(category.getFiles());
        }
    }
}

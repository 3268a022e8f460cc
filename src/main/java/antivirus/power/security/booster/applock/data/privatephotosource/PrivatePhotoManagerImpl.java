/*
 * Moves photos into and out of an app-private directory and deletes hidden ones, each batch
 * running on a TaskRunner background thread. Hiding encrypts the original full path into the
 * stored file name, copies the file there, then removes the original and its MediaStore entry.
 * Restoring decrypts that name back to the original path, copies the file back and deletes the
 * private copy. PrivatePhotoFileLoader lists the same directory to build the CategoryFile entries
 * that restore and delete receive.
 */
package antivirus.power.security.booster.applock.data.privatephotosource;

import android.content.Context;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;
import antivirus.power.security.booster.applock.util.DesCipher;
import antivirus.power.security.booster.applock.util.FileUtils;

import com.fast.android.boostlibrary.util.TaskRunner;

import java.io.File;
import java.util.List;

public class PrivatePhotoManagerImpl implements PrivatePhotoManager {

    /**
     * Resolved at class initialization from the application context, so that context must exist
     * before this class is first used.
     */
    public static final String privatePhotoDir =
            FreeSecurityApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + ".private_photo";
    private Context context;
    /**
     * Encrypts the original path into a stored file name and decrypts it back on restore, so no
     * separate index of original locations is kept.
     */
    private DesCipher nameEncoder;

    public PrivatePhotoManagerImpl(Context context) {
        this.context = context;
        this.nameEncoder = new DesCipher();
    }

    /**
     * Null files and empty paths are skipped silently, so progress is still reported for them.
     */
    private void hideFile(CategoryFile file1) {
        if (file1 == null) {
            return;
        }

        final String path = file1.getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Run before every copy so the destination directory exists.
        ensureDirectory();

        String encryptName = nameEncoder.encrypt(path);
        // The stored copy sits at privatePhotoDir plus separator plus the encrypted name of the
        // full original path.
        String recoverPath = privatePhotoDir + File.separator + encryptName;

        // Copy to private dir.
        FileUtils.copyFile(path, recoverPath);
        // Delete raw file.
        FileUtils.deleteRecursively(path);
        // Drops the MediaStore row for the original so media queries no longer list it.
        FileUtils.deleteMediaFile(context, file1.getPath());

        // Scan the original location.
        FileUtils.scanMediaFile(context, file1.getPath());
    }

    /**
     * Expects an entry built by PrivatePhotoFileLoader: getPath gives the private copy's location,
     * stored in encryptName, and getName gives the encrypted name, stored in encryptPath.
     */
    private void restoreFile(CategoryFile file1) {
        if (file1 == null) {
            return;
        }

        String encryptName = file1.getPath();
        String encryptPath = file1.getName();

        if (TextUtils.isEmpty(encryptName) || TextUtils.isEmpty(encryptPath)) {
            return;
        }

        // Decrypting the stored name yields the original full path, used directly as the copy
        // destination.
        String decryptName = nameEncoder.decrypt(encryptPath);
        String decryptPath = decryptName;

        // Copy to raw location.
        FileUtils.copyFile(encryptName, decryptPath);

        // Delete private file.
        FileUtils.deleteRecursively(encryptName);

        // Scan restore file.
        FileUtils.scanMediaFile(context, decryptPath);
    }

    /**
     * Removes a hidden file permanently; only regular files are deleted, so directories and
     * missing paths are ignored.
     */
    private void deleteFile(CategoryFile file) {
        String path = file.getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File hide = new File(path);
        if (hide.isFile()) {
            hide.delete();
        }
    }

    @Override
    public void hideFiles(final List<CategoryFile> files, final HideListener l) {
        // total is fixed before the background run, so the list must keep at least that many items
        // until it finishes.
        final int total = files.size();
        TaskRunner.runInBackground(new Runnable() {

            @Override
            public void run() {
                // For 3 files the listener gets progress with cursor 0, 1 and 2, then
                // onHideComplete, all on the background thread.
                for (int i = 0; i < total; i++) {
                    CategoryFile f = files.get(i);
                    hideFile(f);
                    if (l != null) {
                        l.onHideProgress(f, total, i);
                    }
                }
                if (l != null) {
                    l.onHideComplete();
                }
            }
        });
    }

    @Override
    public void deleteFiles(final List<CategoryFile> files, final DeleteListener l) {
        final int total = files.size();
        TaskRunner.runInBackground(new Runnable() {

            @Override
            public void run() {
                // Same pattern as hideFiles: progress per file with zero-based cursor, then
                // completion, with a null listener allowed.
                for (int i = 0; i < total; i++) {
                    CategoryFile f = files.get(i);
                    deleteFile(f);
                    if (l != null) {
                        l.onDeleteProgress(f, total, i);
                    }
                }
                if (l != null) {
                    l.onDeleteComplete();
                }
            }
        });
    }

    @Override
    public void restoreFiles(final List<CategoryFile> files, final RestoreListener l) {
        final int total = files.size();
        TaskRunner.runInBackground(new Runnable() {

            @Override
            public void run() {
                // Same pattern as hideFiles, with restore callbacks.
                for (int i = 0; i < total; i++) {
                    CategoryFile f = files.get(i);
                    restoreFile(f);
                    if (l != null) {
                        l.onRestoreProgress(f, total, i);
                    }
                }
                if (l != null) {
                    l.onRestoreComplete();
                }
            }
        });
    }

    /**
     * A plain file occupying the directory path is deleted so mkdirs can create the directory
     * there.
     */
    private void ensureDirectory() {
        File f = new File(privatePhotoDir);
        if (!f.exists()) {
            f.mkdirs();
        } else {
            if (f.isFile()) {
                f.delete();
            }
            f.mkdirs();
        }
    }
}

package antivirus.power.security.booster.applock.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * read the content of given file
     *
     * @param pathname
     *            the file path
     * @return the content in byte format
     * @throws IOException if the file cannot be read
     */
    public static byte[] readBytes(String pathname)
            throws IOException {
        // The whole file is buffered in memory. The stream is closed only after a full read,
        // because an exception from read() propagates before the close.
        FileInputStream stream = new FileInputStream(pathname);
        ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        int len;
        // read() returns -1 only at end of file, so a short read just appends fewer bytes and the
        // loop goes on.
        while ((len = stream.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        stream.close();
        return baos.toByteArray();
    }

    public static void writeBytes(String pathname, byte[] data) throws IOException {
        // FileOutputStream creates the file or truncates an existing one, so earlier content is
        // replaced, not appended to.
        FileOutputStream fos = new FileOutputStream(pathname);
        fos.write(data);
        fos.close();
    }

    /**
     * delete file, or a directory with all its content
     *
     * @param filePath the path to delete
     */
    public static void deleteRecursively(String filePath) {
        // A null or empty path is a no-op.
        if (TextUtils.isEmpty(filePath)) return;
        try {
            File file = new File(filePath);
            // Children are deleted first, because File.delete() cannot remove a directory that
            // still has entries.
            if (file.isDirectory()) {
                // If listFiles() returns null, the loop throws. The catch below then logs and
                // reports it, and nothing is thrown to the caller.
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; ++i) {
                    deleteRecursively(files[i].getAbsolutePath());
                }
            }

            if(!file.isDirectory()) {
                file.delete();
            } else {
                // The directory is removed only if every child was actually deleted. Otherwise it
                // is left in place without error.
                if (file.listFiles().length == 0) {
                    file.delete();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * save the content to photo folder with given file name
     * @param context the context
     * @param data the content of file
     * @param fileName the file name
     * @return the path of the saved photo file
     */
    public static String saveFileToPhotoDir(Context context,
            byte[] data, String fileName) {

        final String FOLDER = "AppLockerPhoto";
        File folder = new File(context.getFilesDir().getPath() + File.separator + FOLDER);
        // A plain file with the folder's name is deleted so the directory can be created in its
        // place.
        if ((!folder.exists()) || (!folder.isDirectory())) {
            folder.delete();
            folder.mkdir();
        }
        File photo = new File(folder.getPath() + File.separator
                + fileName);

        FileOutputStream fos = null;
        try {
            // Write errors are only logged. The path below is returned whether or not the data
            // reached disk.
            fos = new FileOutputStream(photo);
            fos.write(data);
        } catch (FileNotFoundException fe) {
            Logger.debug("AppLocker", "File not found: " + fe.getMessage());
        } catch (IOException ioe) {
            Logger.debug("AppLocker", "Error accessing file: "
                    + ioe.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ioe) {
                    Logger.debug("AppLocker", "Error accessing file: "
                            + ioe.getMessage());
                }
            }
        }
        return photo.getAbsolutePath();
    }

    /**
     * insert image to media store
     * @param context the context
     * @param bitmap the image
     * @param title image title
     * @return the content uri in MediaStore
     */
    public static String insertImageToMediaStore(Context context,
                                    Bitmap bitmap, String title) {
        // Returns the new content URI as a string, or null when MediaStore cannot insert the
        // image.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmap, title, "");

    }

    /**
     * notify mediastore to add image file
     * @param context the context
     * @param path file path
     */
    public static void scanMediaFile(Context context, String path) {
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .parse("file://" + path)));
    }

    /**
     * delete the media (image file)
     * @param context the context
     * @param contentUri content uri of image file in MediaStore
     * @return the delete file count
     */
    public static int deleteMediaFile(Context context, String contentUri) {
        // -1 means no URI was given. Otherwise the result is the number of MediaStore rows
        // removed.
        if (TextUtils.isEmpty(contentUri)) return -1;

        Uri uri = Uri.parse(contentUri);
        String scheme = uri.getScheme();
        String filePath = "";
        if(TextUtils.isEmpty(scheme)){
            filePath = uri.getPath();
        } else if("file".equals(scheme)){
            filePath = uri.getPath();
        } else if("content".equals(scheme)){
            // A content URI is resolved to its file path through the DATA column before anything
            // is deleted. Once the row is gone, the path can no longer be looked up.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{ MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if(cursor != null){
                if(cursor.moveToFirst()){
                    final int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }

        // The file on disk goes first, then the image rows whose DATA matches the path.
        deleteRecursively(filePath);
        final String[] selectionArgv = new String[] { filePath };
        return context.getContentResolver().delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + " LIKE ?", selectionArgv);
    }

    public static void copyFile(String originalFile, String newFile) {
        if (TextUtils.isEmpty(originalFile) || TextUtils.isEmpty(newFile)) return;

        File oldFile = new File(originalFile);
        File target = new File(newFile);
        // A missing or empty path, and any IOException during the copy, make this return silently.
        // A partly written target may remain after such an error.
        if(!oldFile.exists() && !oldFile.isFile()) return;

        int bufSize = 1024;
        InputStream bis = null;
        FileOutputStream fos = null;
        try
        {
            bis = new FileInputStream(oldFile);
            fos = new FileOutputStream(target);
            byte content[] = new byte[bufSize];
            int size = 0;
            while((size = bis.read(content)) > 0){
                fos.write(content, 0, size);
            }
        }
        catch(IOException ioe)
        {
            ;
        }
        finally
        {
            closeQuietly(bis);
            closeQuietly(fos);
        }
    }

    /**
     * Accepts null and ignores errors from close().
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
        
    }

}

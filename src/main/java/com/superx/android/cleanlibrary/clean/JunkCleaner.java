package com.superx.android.cleanlibrary.clean;

import android.app.ActivityManager;
import android.content.Context;

import com.fast.android.boostlibrary.core.ProcessKiller;
import com.superx.android.cleanlibrary.model.BaseJunk;
import com.superx.android.cleanlibrary.model.BaseJunkType;

import java.io.File;
import java.util.List;

/**
 * Deletes the checked junk entries of the groups from storage and stops the given packages.
 */
public class JunkCleaner {

    public interface CleanListener {
        void onStart();

        /**
         * The bytes freed so far.
         */
        void onProgress(long size);

        void onFinish();
    }

    private final ActivityManager am;

    public JunkCleaner(Context context) {
        am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Runs on the calling thread and returns the bytes freed. Entries without a path (running
     * apps) are left to the package list.
     */
    public long clean(List<BaseJunkType> groups, List<String> packages, CleanListener listener) {
        listener.onStart();
        long freed = 0;
        for (BaseJunkType group : groups) {
            if (group.getJunks() == null) {
                continue;
            }
            for (BaseJunk junk : group.getJunks()) {
                if (!junk.isChecked() || junk.getPath() == null) {
                    continue;
                }
                freed += delete(new File(junk.getPath()));
                listener.onProgress(freed);
            }
        }
        for (String pkg : packages) {
            ProcessKiller.kill(pkg, am);
        }
        listener.onFinish();
        return freed;
    }

    private long delete(File file) {
        long freed = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                freed += delete(child);
            }
        }
        long length = file.isDirectory() ? 0 : file.length();
        if (file.delete()) {
            freed += length;
        }
        return freed;
    }
}

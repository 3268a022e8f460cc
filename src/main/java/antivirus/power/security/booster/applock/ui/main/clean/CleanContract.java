/*
 * Defines the two sides of the clean screen. The presenter loads running apps, tracks when
 * cleaning is due and drives the junk scan. The view receives per-category junk lists and sizes,
 * scan paths and running apps from it.
 */
package antivirus.power.security.booster.applock.ui.main.clean;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.cleansource.model.JunkType;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.superx.android.cleanlibrary.clean.CleanService;
import com.superx.android.cleanlibrary.model.BaseJunk;

import java.util.List;

/**
 * Presenter and view contract for the clean screen. The view is handed its presenter through
 * ValueCallback.setPresenter.
 */
public class CleanContract {

    interface CleanPresenter extends OnPageStateListener {

        void loadRunningApps();

        void recordCleanTime();

        boolean isCleanDue(); //判断是否需要清理

        /**
         * @return 清理垃圾的大小
         */
        long getJunkTypesSize(List<JunkType> jts);

        void refreshJunkCache();

        boolean isCleaning();

        /**
         * Either replays a cached scan result or starts a fresh scan on the given service; results
         * come back through the CleanView show methods.
         */
        void startScan(CleanService service);
    }

    interface CleanView extends ValueCallback<CleanPresenter> {
        /**
         * The presenter sends index 0 for cache, 1 for residual, 4 for APK and 5 for temp sizes.
         */
        void updateCategorySize(int cateIndex, long size);

        /**
         * 显示第三方应用占用内存
         *
         * @param items   应用列表
         */
        void showRunningApps(List<RunningAppInfo> items);

        void showApkJunks(List<BaseJunk> junks, long size);

        void showTempJunks(List<BaseJunk> junks, long size);

        void showScanPath(String path);

        void showCacheJunks(List<BaseJunk> junks, long size);

        void showResidualJunks(List<BaseJunk> junks, long size);
    }
}

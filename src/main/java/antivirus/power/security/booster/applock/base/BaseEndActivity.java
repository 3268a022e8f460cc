/*
 * Gives activities that end with an end page a shared setup and display path. A subclass calls
 * initPresenters to create every data source and to pick one of two EndViewRepository constructors
 * as its presenter. showEndPage then lays a full-screen container over the content view and
 * attaches an EndViewFragment, wired to a new EndViewPresenterImpl built from those same sources.
 * A result arriving through onSourceUpdate replaces this screen with the scan-complete screen, and
 * a quit dialog, built on first use, can end the page while a scan runs. The other callback
 * overrides have empty bodies for subclasses to fill in.
 */
package antivirus.power.security.booster.applock.base;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.ad.AdManager;
import antivirus.power.security.booster.applock.data.ad.AdManagerImpl;
import antivirus.power.security.booster.applock.data.battery.BatterySaverStore;
import antivirus.power.security.booster.applock.data.battery.BatterySaverStoreImpl;
import antivirus.power.security.booster.applock.data.cleansource.CleanStore;
import antivirus.power.security.booster.applock.data.cleansource.CleanStoreImpl;
import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.configsource.RemoteConfigSource;
import antivirus.power.security.booster.applock.data.cpu.CpuScanner;
import antivirus.power.security.booster.applock.data.cpu.CpuScannerImpl;
import antivirus.power.security.booster.applock.data.endviewsource.EndViewSourceImpl;
import antivirus.power.security.booster.applock.data.endviewsource.model.EndViewModel;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.memory.MemoryRepository;
import antivirus.power.security.booster.applock.data.memory.MemoryRepositoryImpl;
import antivirus.power.security.booster.applock.data.preference.AppPreferences;
import antivirus.power.security.booster.applock.data.preference.TrayAppPreferences;
import antivirus.power.security.booster.applock.data.scan.CleanRepository;
import antivirus.power.security.booster.applock.data.scan.CleanRepositoryImpl;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;
import antivirus.power.security.booster.applock.data.search.ApiService;
import antivirus.power.security.booster.applock.data.search.SearchRepositoryImpl;
import antivirus.power.security.booster.applock.data.settings.GeneralSettings;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.endpage.EndViewCallback;
import antivirus.power.security.booster.applock.endpage.EndViewFragment;
import antivirus.power.security.booster.applock.endpage.EndViewPresenterImpl;
import antivirus.power.security.booster.applock.ui.main.scancomplete.ScanCompleteActivity;
import antivirus.power.security.booster.applock.util.ConfigAccessor;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.dialog.DialogBuilder;
import antivirus.power.security.booster.applock.util.dialog.DialogConfig;
import antivirus.power.security.booster.applock.util.dialog.DialogFactory;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import com.quick.android.notifylibrary.controller.NotificationHelper;
import com.quick.android.notifylibrary.controller.NotifyControllerImpl;
import com.quick.android.notifylibrary.manager.NotifyStatusManager;

/**
 * Base for screens that end with an end page. The source fields stay null until initPresenters
 * runs, and addEndViewFragment passes them to the presenter exactly as they are.
 */
public abstract class BaseEndActivity extends ObservingActivity implements EndViewCallback {
    /**
     * Set by initPresenters and shared by two objects: the presenter built there and the
     * EndViewPresenterImpl created in addEndViewFragment.
     */
    protected ConfigProvider configStore;
    protected ApiService lockSource;
    protected GeneralSettings generalSettings;
    protected CleanRepository cleanRepository;
    protected AppPreferences lockStore;
    /**
     * Built in initPresenters; which EndViewRepository fields it holds depends on the isPrimary
     * argument there.
     */
    protected EndViewDataSource presenter;

    protected NotificationHelper primaryNotifier;
    protected NotificationHelper secondaryNotifier;
    protected MemoryRepository memoryStore;
    protected CpuScanner adSource;
    protected BatterySaverStore batterySaverStore;
    protected CleanStore cleanStore;
    protected AdManager adManager;
    protected boolean mDestroyed;
    /**
     * Built on the first showQuitDialog call and reused afterwards, so its texts and listeners
     * stay as they were first set.
     */
    private DialogBuilder quitDialog;

    /**
     * Each call creates every source again, so a second call replaces the sources already handed
     * to an earlier presenter.
     */
    protected void initPresenters(boolean isPrimary) {
        configStore = new RemoteConfigSource(this);
        lockSource = new SearchRepositoryImpl(this);
        generalSettings = new GeneralSettingsImpl(this);
        cleanRepository = new CleanRepositoryImpl(this);
        primaryNotifier = new NotifyControllerImpl(this);
        secondaryNotifier = new NotifyStatusManager(this);
        lockStore = new TrayAppPreferences(this);
        memoryStore = new MemoryRepositoryImpl(this);
        adSource = new CpuScannerImpl(this);
        batterySaverStore = new BatterySaverStoreImpl(this);
        cleanStore = new CleanStoreImpl(this);
        adManager = new AdManagerImpl(this);
        // True picks the nine-argument constructor, which gets the memory, CPU, battery and clean
        // sources but no notifiers or preferences. False picks the eight-argument one, which gets
        // the notifiers and preferences and leaves those four sources null in the presenter.
        if (isPrimary) {
            presenter = new EndViewRepository(configStore, lockSource, generalSettings, cleanRepository, memoryStore, adSource, batterySaverStore, cleanStore, adManager);
        } else {
            presenter = new EndViewRepository(configStore, lockSource, generalSettings, cleanRepository, primaryNotifier, secondaryNotifier, lockStore, adManager);
        }
    }

    @Override
    public void onSourceUpdate(final ScanResult2 result) {
        // The scan-complete screen is started first and only then does this activity finish, so
        // the user moves from the end flow to the result screen.
        ScanCompleteActivity.start(this, result);
        finish();
    }

    @Override
    public void showEndPage(EndViewModel model) {
        // A null model adds nothing: no container view, fragment or presenter is created.
        if (model == null) {
            return;
        }
        addEndViewFragment(model);
    }

    public void addEndViewFragment(EndViewModel model) {
        // The container goes on top of the existing content view, so the activity's own layout
        // stays underneath. Each call inflates and adds another container, even when a fragment
        // already exists.
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        ViewGroup endViewGroup = (ViewGroup) View.inflate(this, R.layout.end_page_base_end_parent_layout, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only API level 19 gets a top margin equal to the status bar height, which pushes the
        // container down by that amount; other levels fill the whole content area.
        if (Build.VERSION.SDK_INT == 19) {
            layoutParams.topMargin = PackageHelper.getStatusBarHeight(this);
        }
        rootView.addView(endViewGroup, layoutParams);
        // Looks the fragment up by the container id. An existing fragment is reused with its
        // original model, so a new model only reaches a newly created fragment.
        EndViewFragment fragment = (EndViewFragment) getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout);
        if (fragment == null) {
            fragment = EndViewFragment.newInstance(model);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.end_page_base_end_parent_layout);
        }
        // A new presenter is created on every call and is not stored here. It gets the fragment as
        // its view, the sources from initPresenters, and a new end-view source and lock settings
        // store built from this activity.
        new EndViewPresenterImpl(new EndViewSourceImpl(this), generalSettings, new LockSettingsStore(this), cleanRepository, lockSource, primaryNotifier, secondaryNotifier,
                lockStore, configStore, adManager, fragment, ConfigAccessor.getConfig());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null if initPresenters never ran. Otherwise the ad manager is released together
        // with the activity.
        if (adManager != null) {
            adManager.release();
        }
    }

    @Override
    public void onTagEvent(String value) {

    }

    @Override
    public void onPairEvent(String category, String name) {

    }

    @Override
    public void onEndPageClosed() {
    }

    @Override
    public void onTitleChanged(String title) {
    }

    @Override
    public void onSubtitleChanged(String title, String content) {
    }

    /**
     * ObservingActivity calls this in onResume, once each time needVerifyPassword has been set.
     */
    @Override
    public void initDataStore() {
    }

    /**
     * Events that ObservingActivity.update routes here are dropped unless a subclass overrides
     * this.
     */
    @Override
    public void onUnlockRequested() {
    }

    /**
     * Runs on every onResume through ObservingActivity, before the password and finish checks.
     */
    @Override
    public void onRefreshRequested() {
    }

    /**
     * Asks before leaving a running scan: cancel finishes the page, OK keeps the scan going.
     */
    protected void showQuitDialog() {
        // Later calls reuse the cached builder, with the texts read on the first call.
        if (quitDialog == null) {
            quitDialog = DialogFactory.create(0)
                    .setCancelable(false)
                    .setTitle(getString(R.string.exit_app_dialog_exit_scan_title))
                    .setContent(getString(R.string.exit_app_dialog_exit_scan_text))
                    .setOkText(getString(R.string.exit_app_dialog_exit_scan_ok))
                    .setCancelText(getString(R.string.exit_app_dialog_exit_scan_cancel))
                    .setOnCancelListener(new DialogConfig.CancelListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            // The dialog is dismissed before finish is called, so it does not
                            // outlive the activity it belongs to.
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setOnOkListener(new DialogConfig.OkListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
        // Runs on every call, the first included, and hands the current activity to the builder
        // each time.
        quitDialog.setContext(this);
    }

    protected void dismissQuitDialog() {
        // Does nothing if showQuitDialog has never run.
        if (quitDialog != null) {
            quitDialog.dismiss();
        }
    }

}

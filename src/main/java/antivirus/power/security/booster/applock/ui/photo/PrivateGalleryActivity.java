package antivirus.power.security.booster.applock.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.ObservingActivity;
import antivirus.power.security.booster.applock.data.privatephotosource.PrivatePhotoFileLoader;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.applocker.setting.ApplockSettingActivity;
import antivirus.power.security.booster.applock.ui.photo.model.SelectionFlag;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.FragmentUtils;
import antivirus.power.security.booster.applock.util.ToastUtils;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The private photo vault: hosts the gallery grid, switches it into selection mode from the
 * toolbar and lets the grid take the back press first.
 */
public class PrivateGalleryActivity extends ObservingActivity
        implements PrivateGalleryFragment.SelectionListener, PrivateGalleryFragment.EmptyStateListener {

    private PrivateGalleryFragment galleryFragment;
    private boolean selectionMode;
    private boolean allSelected;
    private boolean empty = true;
    private boolean lockEnabled;

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivateGalleryActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }

    @Override
    protected void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        toolbar.setTitle(getString(R.string.private_photo_title));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initFragments() {
        super.initFragments();
        galleryFragment = (PrivateGalleryFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (galleryFragment == null) {
            galleryFragment = PrivateGalleryFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), galleryFragment, R.id.common_content_layout);
        }
        galleryFragment.setSelectionListener(this);
        galleryFragment.setEmptyStateListener(this);
        // The presenter hands itself to the fragment before the fragment builds its views.
        new PrivateGalleryPresenterImpl(this, new PrivatePhotoFileLoader(this), galleryFragment,
                AppSchedulerProvider.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        lockEnabled = dataSource.isLockPrivatePhoto();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.private_gallery_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.private_gallery_menu_select).setVisible(!selectionMode && !empty);
        MenuItem selectAll = menu.findItem(R.id.private_gallery_menu_select_all);
        selectAll.setVisible(selectionMode);
        selectAll.setTitle(allSelected ? R.string.private_photo_unselect_all : R.string.private_photo_select_all);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.private_gallery_menu_select) {
            selectionMode = true;
            galleryFragment.enterSelectionMode();
            invalidateOptionsMenu();
            return true;
        } else if (id == R.id.private_gallery_menu_select_all) {
            galleryFragment.startSelection(!allSelected);
            return true;
        } else if (id == R.id.private_gallery_menu_settings) {
            // As the safe messages' settings item: no password leads to setting one, a lock that is
            // off is turned on, a lock turned on since resume asks for the password first.
            if (TextUtils.isEmpty(dataSource.getMemoAnswer())) {
                DialogUtil.showDialog(this, R.layout.common_activity, R.string.private_photo_lock,
                        v -> ApplockManagerActivity.start(this, 3));
            } else if (!dataSource.isLockPrivatePhoto()) {
                DialogUtil.showDialog(this, R.layout.common_activity, R.string.private_photo_lock, v -> {
                    dataSource.setLockPrivatePhoto(true);
                    ToastUtils.showToast(getString(R.string.browse_create_shortcut_successed));
                });
            } else if (!lockEnabled) {
                PrivatePhotoSettingVerifyPasswordActivity.startVerifyWithExtra(this, 3, true);
            } else {
                ApplockSettingActivity.start(this, 2);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posted by the gallery whenever every file becomes selected or not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectionChanged(SelectionFlag flag) {
        allSelected = flag.isChecked();
        invalidateOptionsMenu();
    }

    @Override
    public void clearSelection() {
        selectionMode = false;
        allSelected = false;
        invalidateOptionsMenu();
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        empty = isEmpty;
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        // The gallery leaves selection mode first; only then does back close the vault.
        if (com.github.backpress.helper.BackInterceptHelper.handleBackPressed(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initDataStore() {
        PrivatePhotoVerifyPasswordActivity.startVerifyWithExtra(this, stateFlag, false);
    }

    @Override
    public void onUnlockRequested() {
        boolean needUnlockScreen = dataSource.isLockPrivatePhoto();
        if (needUnlockScreen && dataSource.isLockPrivatePhotoScreenOff()) {
            needUnlockScreen = !dataSource.isUnlockPrivatePhoto();
        }
        needVerifyPassword = !TextUtils.isEmpty(dataSource.getMemoAnswer()) && needUnlockScreen;
    }

    @Override
    public void onRefreshRequested() {
        stateFlag = 2;
    }
}

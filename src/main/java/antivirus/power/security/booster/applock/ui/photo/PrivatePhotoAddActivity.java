/*
 * Hosts the add-photos flow: a folder list first, then a photo list of the chosen files that
 * replaces it in the same container. Each screen's presenter is created here and connected to its
 * fragment, both on first creation and when the activity is recreated with fragments already
 * restored. The lock hooks at the end decide from the stored settings whether a password check is
 * needed, and initDataStore opens the verification screen.
 */
package antivirus.power.security.booster.applock.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.ObservingActivity;
import antivirus.power.security.booster.applock.data.privatephotosource.MediaStorePhotoFolderSource;
import antivirus.power.security.booster.applock.data.privatephotosource.PrivatePhotoStore;
import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class PrivatePhotoAddActivity extends ObservingActivity implements FolderListFragment.FolderSelectListener {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    private FolderListFragment folderListFragment;

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
     * not an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PrivatePhotoAddActivity.class);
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
        if (mToolbar != null) {
            mToolbar.setTitle(this.getString(R.string.private_photo_select_albums));
            setSupportActionBar(mToolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initFragments() {
        super.initFragments();
        // An empty container means a fresh start; otherwise the fragment manager has restored the
        // fragments and only the wiring is redone.
        if (getSupportFragmentManager().findFragmentById(R.id.common_content_layout) == null) {
            folderListFragment = FolderListFragment.newInstance();
            folderListFragment.onFolderClick(this);
            FragmentUtils.addFragment(getSupportFragmentManager(), folderListFragment, R.id.common_content_layout);

            MediaStorePhotoFolderSource dataSource = new MediaStorePhotoFolderSource(this);
            // The presenter is not kept in a field of this activity.
            new PrivatePhotoListPresenterImpl(folderListFragment, dataSource);
        } else {
            // The restored fragments, the folder list hidden under a photo list too, get their
            // listener and presenters again.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FolderListFragment) {
                    folderListFragment = (FolderListFragment) fragment;
                    folderListFragment.onFolderClick(this);
                    new PrivatePhotoListPresenterImpl(folderListFragment, new MediaStorePhotoFolderSource(this));
                } else if (fragment instanceof PhotoListFragment) {
                    new CategoryFilesPresenter((PhotoListFragment) fragment, new PrivatePhotoStore(this));
                }
            }
        }
    }

    @Override
    public void onFilesSelected(List<CategoryFile> selectedFiles) {
        // The cast requires callers to pass an ArrayList; any other List type throws
        // ClassCastException here.
        PhotoListFragment fragment = PhotoListFragment.newInstance((ArrayList<CategoryFile>) selectedFiles);
        // The photo list replaces the folder list under the tag "PhotoAddFragment".
        FragmentUtils.replaceFragment(getSupportFragmentManager(), folderListFragment, fragment, R.id.common_content_layout, "PhotoAddFragment");

        PrivatePhotoStore dataSource = new PrivatePhotoStore(this);
        new CategoryFilesPresenter(fragment, dataSource);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the back key, so from a photo list it returns to
            // the folder list if the replace was added to the back stack.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initDataStore() {
        PrivatePhotoVerifyPasswordActivity.startVerifyWithExtra(this, stateFlag, false);
    }

    @Override
    public void onUnlockRequested() {
        // Unlock is needed when private photos are locked. If they also lock on screen-off, it is
        // needed only when not already unlocked. For example, locked, screen-off on and already
        // unlocked gives false; not locked gives false whatever the other settings are.
        boolean needUnlockScreen = dataSource.isLockPrivatePhoto();
        if (needUnlockScreen && dataSource.isLockPrivatePhotoScreenOff()) {
            needUnlockScreen = !dataSource.isUnlockPrivatePhoto();
        }

        // An empty memo answer turns off verification no matter what the lock settings say.
        needVerifyPassword = !TextUtils.isEmpty(dataSource.getMemoAnswer()) && needUnlockScreen;
    }

    @Override
    public void onRefreshRequested() {
        // initDataStore passes this stateFlag to the verification screen.
        stateFlag = 2;
    }

}

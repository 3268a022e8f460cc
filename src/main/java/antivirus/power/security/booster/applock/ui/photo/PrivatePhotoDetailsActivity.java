/*
 * Hosts the full-screen photo viewer. It receives a PrivatePhotoDetailsModel through the intent,
 * adds the details fragment on first creation, and connects a new item presenter to whichever
 * fragment is in the container. The status bar is black and the activity sets up no toolbar of its
 * own. The lock hooks make the same password decision as the add-photos activity.
 */
package antivirus.power.security.booster.applock.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.ObservingActivity;
import antivirus.power.security.booster.applock.data.privatephotosource.PrivatePhotoFileLoader;
import antivirus.power.security.booster.applock.data.privatephotosource.model.PrivatePhotoDetailsModel;
import antivirus.power.security.booster.applock.util.FragmentUtils;

public class PrivatePhotoDetailsActivity extends ObservingActivity {

    public static void start(Context context, PrivatePhotoDetailsModel photoModels) {
        Intent intent = new Intent(context, PrivatePhotoDetailsActivity.class);
        // The key "EXTRA_DATA" must match the one read back in initFragments.
        intent.putExtra("EXTRA_DATA", photoModels);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_no_toolbar_fragment_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return android.R.color.black;
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected void initFragments() {
        super.initFragments();

        PrivatePhotoDetailsModel photoModels = this.getIntent().getParcelableExtra("EXTRA_DATA");
        // After recreation the restored fragment is reused, and it keeps the arguments it was
        // created with.
        PrivatePhotoDetailsFragment fragment = (PrivatePhotoDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = PrivatePhotoDetailsFragment.newInstance(photoModels);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }

        // A new presenter is created on every initFragments, including after recreation, so a
        // restored fragment gets a presenter again.
        PrivatePhotoFileLoader pfFileLoader = new PrivatePhotoFileLoader(this);
        // The presenter registers itself with the view
        new PrivatePhotoItemPresenterImpl(dataSource, pfFileLoader, fragment);
    }

    @Override
    public void initDataStore() {
        PrivatePhotoVerifyPasswordActivity.startVerifyWithExtra(this, stateFlag, false);
    }

    @Override
    public void onUnlockRequested() {
        // Unlock is needed when private photos are locked, except with screen-off locking, where
        // it is needed only if they are not already unlocked; a non-empty memo answer is required
        // as well.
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

/*
 * Password screen placed in front of the bookmarks page and built on BaseVerifyPasswordActivity.
 * It supplies the lock header and the colours used on failure, and posts SearchDisplayOptions
 * events on the EventBus. openNextPage launches BookMarksActivity.
 */
package antivirus.power.security.booster.applock.ui.browser.bookMarks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseVerifyPasswordActivity;
import antivirus.power.security.booster.applock.data.search.SearchDisplayOptions;
import antivirus.power.security.booster.applock.util.bus.EventBus;

public class BookMarksVerifyPasswordActivity extends BaseVerifyPasswordActivity {

    /**
     * Along with the caller's type as EXTRA_TYPE, EXTRA_IS_START_ACTIVITY is always set to true;
     * NEW_TASK is added for non-Activity contexts.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, BookMarksVerifyPasswordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", true);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // Posts a SearchDisplayOptions with only setShowHotWords(true) applied; listeners on the
        // bus decide what it changes.
        EventBus.getInstance()
            .post(new SearchDisplayOptions()
                .setShowHotWords(true));
    }

    @Override
    public void onPasswordSetup() {
        passwordFragment.setHeader(
            R.color.applock_input_password_bg,
            R.mipmap.browse_screen_bookmarks,
            R.string.browser_lock_title);
    }

    @Override
    public void onVerifyFailed() {
        // On a failed attempt, both the layout background and the status bar switch to the same
        // colour used for the header.
        mLayout.setBackgroundResource(R.color.applock_input_password_bg);
        setStatusBarColor(R.color.applock_input_password_bg);
    }

    @Override
    public void openNextPage() {
        // Passing this activity as the context means launch adds no NEW_TASK flag.
        BookMarksActivity.launch(this);
    }

    @Override
    public void initDataStore() {
        // The password matched: showHistory is the bookmarks-unlocked flag the browser pages read.
        EventBus.getInstance().post(new SearchDisplayOptions().setShowHistory(true));
    }

}

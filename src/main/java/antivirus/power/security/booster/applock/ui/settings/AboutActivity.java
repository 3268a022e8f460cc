/*
 * Shows the about screen with the app's version name, an underlined privacy-policy link and a
 * support entry. The view fields are filled by AboutActivity_ViewBinding, which also routes taps
 * on the privacy row to goPrivacy and taps on the support text to onClickSupport. The toolbar, the
 * version text and the layout id are supplied through overrides of BaseActivity, and onCreate only
 * adds the underline styling.
 */
package antivirus.power.security.booster.applock.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.ui.browser.BrowserActivity;
import antivirus.power.security.booster.applock.util.MarketLauncher;
import antivirus.power.security.booster.applock.util.PackageHelper;

import butterknife.BindView;
import butterknife.OnClick;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.txt_version)
    TextView mTxtVersion;

    @BindView(R.id.ly_about_privacy)
    RelativeLayout mAboutPrivacy;

    @BindView(R.id.tv_privacy_content)
    TextView mPrivacyContent;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs mPrivacyContent already bound; if it were still null this call would throw a
        // NullPointerException.
        setupPrivacyText();

    }

    /**
     * Underlines the privacy policy text
     */
    private void setupPrivacyText() {
        // setFlags replaces every paint flag with the underline flag alone, which clears
        // anti-aliasing, so the next line switches it back on.
        mPrivacyContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPrivacyContent.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.activity_about_title));
            setSupportActionBar(mToolbar);
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);  //返回键
        }
        mToolbar.setBackgroundColor(getResources().getColor(R.color.common_primary_color));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initFragments() {
        // The version name is inserted into the formatted string resource, so the resource must
        // hold a placeholder for it.
        String versionInfo = PackageHelper.getVersionName(this);
        mTxtVersion.setText(getString(R.string.activity_about_version,versionInfo));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_activity;
    }

    @OnClick(R.id.txt_support)
    public void onClickSupport(View view) {
        // The package name is a fixed literal here rather than being read from the running
        // context.
        MarketLauncher.openAppPage("antivirus.power.security.booster.applock");
    }

    @OnClick(R.id.ly_about_privacy)
    public void goPrivacy(){
        // Opens the in-app browser, with the page title and the URL both taken from string
        // resources.
        BrowserActivity.start(this,getString(R.string.settings_privacy_policy),getString(R.string.url_privacy));
    }
}

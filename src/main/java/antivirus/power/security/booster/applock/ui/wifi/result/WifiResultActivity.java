package antivirus.power.security.booster.applock.ui.wifi.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.wifisource.model.WifiResultModel;

/**
 * The risk result of a Wi-Fi check: the result title, its detail and one line per reason.
 */
public class WifiResultActivity extends BaseActivity {

    private static final String EXTRA_RESULT = "EXTRA_WIFI_RESULT";

    public static void start(Context context, WifiResultModel model) {
        Intent intent = new Intent(context, WifiResultActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_RESULT, model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_result_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_wifi_risk_linear_end_color;
    }

    @Override
    protected void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        toolbar.setTitle(getString(R.string.wifi_security));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initFragments() {
        WifiResultModel model = (WifiResultModel) getIntent().getSerializableExtra(EXTRA_RESULT);
        if (model == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.wifi_result_title_tv)).setText(model.getTitle());
        ((TextView) findViewById(R.id.wifi_result_content_tv)).setText(model.getContent());
        LinearLayout reasonsLayout = (LinearLayout) findViewById(R.id.wifi_result_reasons_layout);
        if (model.getWrongList() != null) {
            for (String reason : model.getWrongList()) {
                TextView reasonTv = (TextView) getLayoutInflater().inflate(R.layout.wifi_result_reason_item, reasonsLayout, false);
                reasonTv.setText(reason);
                reasonsLayout.addView(reasonTv);
            }
        }
    }
}

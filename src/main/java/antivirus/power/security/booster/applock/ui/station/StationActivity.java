package antivirus.power.security.booster.applock.ui.station;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.billing.BillingManager;
import antivirus.power.security.booster.applock.data.billing.BillingManagerImpl;
import antivirus.power.security.booster.applock.ui.station.adapter.DeveloperAdapter;
import antivirus.power.security.booster.applock.ui.station.adapter.DeveloperItemBinder;
import antivirus.power.security.booster.applock.util.ToastUtils;
import antivirus.power.security.booster.applock.util.billing.BillingHelper;
import antivirus.power.security.booster.applock.util.billing.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Developer rewards: the four reward products in a list; the chosen one is bought through the
 * billing store.
 */
public class StationActivity extends BaseActivity implements DeveloperItemBinder.ItemClickListener {

    private static final int RC_REQUEST = 10001;

    private final List<SkuDetails> items = new ArrayList<>();
    private DeveloperAdapter adapter;
    private BillingManager billingManager;
    private int selected;

    public static void start(Context context) {
        Intent intent = new Intent(context, StationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.station_activity;
    }

    @Override
    protected void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.station_toolbar);
        toolbar.setTitle(R.string.station_title);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void initFragments() {
        String[] names = getResources().getStringArray(R.array.station_reward_names);
        for (int i = 0; i < names.length; i++) {
            items.add(new SkuDetails("reward_" + (i + 1), names[i], ""));
        }
        items.get(0).setChecked(true);
        adapter = new DeveloperAdapter(this, items, this);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.station_recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setAdapter(adapter);
        findViewById(R.id.station_purchase_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPurchase();
            }
        });

        billingManager = new BillingManagerImpl(this);
        billingManager.startSetup(new BillingHelper.SetupFinishedListener() {
            @Override
            public void onSetupFinished() {
            }
        });
    }

    @Override
    public void onItemClick(SkuDetails item, int position) {
        selected = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    public void clickPurchase() {
        billingManager.purchase(this, items.get(selected).getSku(), RC_REQUEST, new BillingManager.PurchaseListener() {
            @Override
            public void onPurchaseFinished(SkuDetails purchase) {
                ToastUtils.showToast(purchase == null ? R.string.station_purchase_unpaid : R.string.station_purchase_thanks);
            }

            @Override
            public void onPurchaseError() {
                ToastUtils.showToast(R.string.station_purchase_unpaid);
            }
        }, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!billingManager.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        billingManager.release();
    }
}

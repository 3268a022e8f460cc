package antivirus.power.security.booster.applock.ui.believe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.trust.TrustListStore;
import antivirus.power.security.booster.applock.data.trust.TrustListStoreImpl;
import antivirus.power.security.booster.applock.util.PackageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan trust list: the packages the scan result page marked as trusted, each of which can be
 * removed so that the next scan judges it again.
 */
public class WhiteListActivity extends BaseActivity {

    private TrustListStore trustListStore;
    private final List<String> packages = new ArrayList<>();
    private TextView emptyView;
    private TrustAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, WhiteListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.white_list_activity;
    }

    @Override
    protected void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        toolbar.setTitle(getString(R.string.white_list_title));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initFragments() {
        trustListStore = new TrustListStoreImpl(this);
        emptyView = (TextView) findViewById(R.id.white_list_empty_tv);
        adapter = new TrustAdapter();
        ((ListView) findViewById(R.id.white_list_view)).setAdapter(adapter);
        refresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void refresh() {
        packages.clear();
        packages.addAll(trustListStore.getTrustList());
        emptyView.setVisibility(packages.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private class TrustAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return packages.size();
        }

        @Override
        public String getItem(int position) {
            return packages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.white_list_item, parent, false);
            final String packageName = getItem(position);
            ((TextView) view.findViewById(R.id.white_list_item_name_tv)).setText(PackageHelper.getAppLabel(packageName));
            view.findViewById(R.id.white_list_item_remove_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trustListStore.removeTrusted(packageName);
                    refresh();
                }
            });
            return view;
        }
    }
}

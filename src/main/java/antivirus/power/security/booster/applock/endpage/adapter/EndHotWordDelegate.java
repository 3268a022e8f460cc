/*
 * Binds end-page sections of type 2 that hold an AppSection to a three-column grid of hot words
 * built from the section's items. A click on a word is forwarded to the EndHotWordListener set
 * through setListener. The field is read at click time, so a listener set after binding still
 * receives clicks; with none set, clicks do nothing.
 */
package antivirus.power.security.booster.applock.endpage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.endviewsource.model.AppSection;
import antivirus.power.security.booster.applock.data.endviewsource.model.SectionBase;
import antivirus.power.security.booster.applock.data.hotword.HotWord;
import antivirus.power.security.booster.applock.ui.browser.main.HotWordAdapter;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class EndHotWordDelegate implements ItemViewDelegate<SectionBase> {
    private EndHotWordListener listener;

    @Override
    public boolean isForViewType(final SectionBase item, final int position) {
        return 2 == item.getType();
    }

    @Override
    public void convert(final ViewHolder holder, final SectionBase item, final int position) {
        if (item == null || !(item instanceof AppSection)) {
            return;
        }

        final AppSection section = (AppSection) item;
        final Context ctx = FreeSecurityApplication.getAppContext();

        final RecyclerView hotwordsRecyclerView =
                (RecyclerView) holder.getView(R.id.end_native_hot_word_recycler);

        // A new HotWordAdapter and a new GridLayoutManager are made on each bind, and the items
        // are handed over only after the adapter is attached.
        final HotWordAdapter adapter = new HotWordAdapter(ctx);
        final GridLayoutManager glm = new GridLayoutManager(ctx, 3);
        hotwordsRecyclerView.setLayoutManager(glm);
        hotwordsRecyclerView.setAdapter(adapter);
        adapter.setItems(section.getItems());

        // Text colour and click listener apply only to this bind's adapter, since every bind
        // creates a new one.
        adapter.setTextColor(Color.parseColor("#cdffffff"));
        adapter.setOnItemClickListener(new HotWordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final HotWord hotword) {
                if (null != listener) {
                    listener.onHotWordClick(hotword);
                }
            }
        });

    }

    /**
     * Returns this so it can be chained where EndPageAdapter registers the delegate.
     */
    public EndHotWordDelegate setListener(final EndHotWordListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.end_native_hot_word_item;
    }

    /**
     * Callback for a tapped hot word; it receives the HotWord that HotWordAdapter reports.
     */
    public interface EndHotWordListener {
        void onHotWordClick(HotWord hotWord);
    }
}

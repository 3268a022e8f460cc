/*
 * Base RecyclerView adapter shared by the hot word lists. It holds the inflater, the page size,
 * the list of row objects of type T, two parallel colour tables and one click listener that the
 * subclasses pass to their holders. Subclasses override setItems to cut the input to pageSize,
 * regroup it into rows and call notifyDataSetChanged. The text-style subclasses also fill
 * randomOrder there, so setItems must run before any row binds.
 */
package com.solvaria.hotword.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.solvaria.ResourceIds;
import com.solvaria.config.HotWordItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class HotWordBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected int[] randomOrder;
    protected final LayoutInflater inflater;
    protected List<T> items = new ArrayList<>();
    protected int pageSize;
    /**
     * A shared index picks a matching background and text colour, so both tables must keep the
     * same length and order.
     */
    protected int[] bgResIds = {
            ResourceIds.color.hot_word_text_bg_1, ResourceIds.color.hot_word_text_bg_2,
            ResourceIds.color.hot_word_text_bg_3, ResourceIds.color.hot_word_text_bg_4,
            ResourceIds.color.hot_word_text_bg_5, ResourceIds.color.hot_word_text_bg_6};
    protected int[] textResIds = {
            ResourceIds.color.hot_word_text_1, ResourceIds.color.hot_word_text_2,
            ResourceIds.color.hot_word_text_3, ResourceIds.color.hot_word_text_4,
            ResourceIds.color.hot_word_text_5, ResourceIds.color.hot_word_text_6};
    protected OnItemClickListener clickListener = null;

    public HotWordBaseAdapter(Context context, int pageSize) {
        this.context = context;
        this.pageSize = pageSize;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<HotWordItem> items) {

    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // Fills the array pairwise with an unused non-zero colour index and 0, in random order within each pair
    @SuppressLint("UseValueOf")
    protected int[] shuffleIndices(int indices) {
        // With indices = 7 the 8 slots hold four pairs such as [0,4, 2,0, 0,1, 5,0]. Each pair
        // takes a fresh index from 1 to 5, so at most five pairs fit the six-colour tables.
        int[] intArray = new int[indices + 1];
        int[] rand = new int[2];
        boolean[] used = new boolean[bgResIds.length];

        for (int i = 0; i + 2 <= intArray.length; i = i + 2) {

            Random random = new Random();
            rand[0] = random.nextInt(bgResIds.length);
            // Index 0 is reserved as each pair's partner, so the draw repeats until it hits an
            // unused non-zero index.
            while (rand[0] == 0 ||used[rand[0]]) {
                rand[0] = random.nextInt(bgResIds.length);
            }
            used[rand[0]] = true;

            rand[1] = 0;

            Random rnd = new Random();
            int ix = rnd.nextInt(rand.length);
            intArray[i] = rand[ix];
            if (ix == 0) {
                intArray[i + 1] = rand[ix + 1];
            } else {
                intArray[i + 1] = rand[ix - 1];
            }
        }
        return intArray;
    }


    public interface OnItemClickListener {
        void onItemClick(HotWordItem data);
    }
}

/*
 * Feeds a fixed list of prebuilt page views to a ViewPager. Each page is added to the container
 * when instantiated and removed when destroyed, and the view itself serves as the page key.
 */
package com.solvaria.screen.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LockViewPagerAdapter extends PagerAdapter {

    private List<View> pages = new ArrayList<>();

    public void setPages(List<View> pages) {
        // Copies into the adapter's own list, so later changes to the caller's list are not seen.
        // notifyDataSetChanged is not called here, so set the pages before the adapter is
        // attached.
        this.pages.clear();
        this.pages.addAll(pages);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity because instantiateItem returns the page view itself as its key.
        return view == object;
    }

}

/*
 * Shows DatedPhotoList rows through a single DatePhotoDelegate, which forwards date and photo
 * clicks to the two listeners passed in.
 */
package antivirus.power.security.booster.applock.ui.applocker.interloper;

import android.content.Context;

import antivirus.power.security.booster.applock.data.lock.photo.DatedPhotoList;

import java.util.List;

public class AppLockInterloperAdapter extends com.zhy.adapter.recyclerview.MultiItemTypeAdapter<DatedPhotoList> {

    public AppLockInterloperAdapter(Context context, List<DatedPhotoList> items,
                                    DatePhotoDelegate.DateClickListener listener, DatePhotoDelegate.PhotoClickListener photoListener) {
        super(context, items);

        addItemViewDelegate(new DatePhotoDelegate()
                .setDateListener(listener)
                .setPhotoListener(photoListener));
    }

    /**
     * Clears the base adapter's mDatas before copying, so the argument must not be that same list
     * or the result is empty. The whole list is then rebound.
     */
    public void replaceItems(List<DatedPhotoList> items) {
        mDatas.clear();

        mDatas.addAll(items);

        notifyDataSetChanged();
    }
}

/*
 * The contract for starting and cancelling add and remove animations on RecyclerView item holders.
 * Each start call also takes a ViewPropertyAnimatorListener.
 */
package antivirus.power.security.booster.applock.widget.itemanimation;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;

public interface ItemAnimationHandler {
    void animateAdd(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorListener animatorListener);

    void cancelAddAnimation(RecyclerView.ViewHolder viewHolder);

    void animateRemove(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorListener animatorListener);

    void cancelRemoveAnimation(RecyclerView.ViewHolder viewHolder);
}

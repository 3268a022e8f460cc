/*
 * Binds the detail fragment's ViewPager field and wires its share and delete layouts to clickShare
 * and clickDelete; unbind undoes all of it. The two layouts are kept in fields so that unbind can
 * detach their listeners.
 */
package antivirus.power.security.booster.applock.ui.applocker.interloper;

import android.support.v4.view.ViewPager;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppLockInterloperDetailsFragment_ViewBinding<T extends AppLockInterloperDetailsFragment> implements Unbinder {
    protected T target;

    private View shareLayout;
    private View deleteLayout;


    public AppLockInterloperDetailsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.app_lock_intruders_details_viewpager, "field 'mViewPager'", ViewPager.class);


        shareLayout = Utils.findRequiredView(source, R.id.app_lock_intruders_details_bottom_share_layout, "method 'clickShare'");
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double
        // tap does not share twice or open two delete dialogs.
        shareLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickShare();
            }
        });

        deleteLayout = Utils.findRequiredView(source, R.id.app_lock_intruders_details_bottom_delete_layout, "method 'clickDelete'");
        deleteLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickDelete();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        // Listeners are detached before the fields are dropped, so the views stop calling into the
        // fragment.
        shareLayout.setOnClickListener(null);
        shareLayout = null;
        deleteLayout.setOnClickListener(null);
        deleteLayout = null;

        this.target = null;
    }
}

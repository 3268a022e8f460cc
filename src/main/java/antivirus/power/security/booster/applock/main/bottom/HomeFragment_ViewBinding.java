/*
 * Binds HomeFragment's mRecyclerView to the view with that id in the inflated layout, failing if
 * the layout lacks it; unbind releases the reference.
 */
package antivirus.power.security.booster.applock.main.bottom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {

    protected T target;

    public HomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_main_fragment_recycler,
                "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}

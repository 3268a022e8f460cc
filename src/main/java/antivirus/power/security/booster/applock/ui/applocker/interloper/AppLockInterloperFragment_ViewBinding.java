/*
 * Binds the list fragment's RecyclerView, progress view and empty notice from the inflated layout,
 * and clears all three in unbind.
 */
package antivirus.power.security.booster.applock.ui.applocker.interloper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class AppLockInterloperFragment_ViewBinding<T extends AppLockInterloperFragment> implements Unbinder {
    protected T target;

    public AppLockInterloperFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mIntrudersRv = Utils.findRequiredViewAsType(source, R.id.app_lock_intruders_rv, "field 'mIntrudersRv'", RecyclerView.class);
        target.mLoadAppPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mLoadAppPb'", CircularProgressView.class);
        // The empty notice is kept as a plain View, so it is not cast.
        target.mNoInfoView = Utils.findRequiredView(source, R.id.common_no_info_layout, "field 'mNoInfoView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIntrudersRv = null;
        target.mLoadAppPb = null;
        target.mNoInfoView = null;

        this.target = null;
    }
}

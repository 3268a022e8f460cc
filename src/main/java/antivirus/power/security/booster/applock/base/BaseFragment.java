/*
 * Base fragment that is registered with the app event bus from onCreate until onDestroy. It
 * inflates the layout a subclass names, binds ButterKnife to the view and hands that view to
 * initViews. Each resume and pause is reported to analytics under the class's simple name, and the
 * fragment records whether it is attached.
 */
package antivirus.power.security.booster.applock.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.bus.EventBus;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {
    private boolean isAttached;

    /**
     * Returning 0 falls back on the default Fragment view, which is null, so onViewCreated and
     * initViews do not run.
     */
    protected abstract int getLayoutResId();

    protected abstract void initViews(View rootView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
        Log.i("noodles", "fragment -- onCreate: " + this.getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutResId() != 0) {
            // With a null parent, the layout parameters declared on the layout's root element are
            // not applied.
            return inflater.inflate(getLayoutResId(), null);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initViews, so the bound view fields are ready when initViews runs.
        ButterKnife.bind(this, view);
        initViews(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with pageEnd in onPause under the same simple class name.
        AnalyticsTracker.umeng().pageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.umeng().pageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isAttached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
    }

    /**
     * True from onAttach until onDetach.
     */
    protected boolean isAttachedState() {
        return isAttached;
    }

    /**
     * An empty subscriber for string events that subclasses can override.
     */
    @Subscribe
    public void onEvent(String type) {

    }
}

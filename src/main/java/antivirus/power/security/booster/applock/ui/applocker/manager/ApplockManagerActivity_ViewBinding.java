/*
 * ButterKnife binding for ApplockManagerActivity. The constructor finds each view in the source
 * hierarchy, stores it in the activity's fields, and attaches debounced click listeners that call
 * backToolBar, clickSearchLayout, clickClose and clickSettingLayout. unbind clears those fields
 * and listeners. It works once, and a second call throws because target is already null.
 */
package antivirus.power.security.booster.applock.ui.applocker.manager;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Provide views to ApplockManagerActivity
 */
public class ApplockManagerActivity_ViewBinding<T extends ApplockManagerActivity> implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind, so a null target means the bindings are
     * already gone.
     */
    protected T target;
    /**
     * The four clickable views are kept here only so unbind can detach their listeners.
     */
    private View backFlytView;
    private View searchFlytView;
    private View closeImgView;
    private View settingsFlytView;

    public ApplockManagerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup throws when the id is absent from the layout, using the quoted field
        // or method description in its message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.applock_toolbar, "field 'mToolbar'", Toolbar.class);
        View view = Utils.findRequiredView(source, R.id.applock_toolbar_back_flyt, "field 'mBackFlyt' and method 'backToolBar'");
        target.mBackFlyt = Utils.castView(view, R.id.applock_toolbar_back_flyt, "field 'mBackFlyt'", FrameLayout.class);
        backFlytView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a fast double tap calls backToolBar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.backToolBar();
            }
        });
        target.mApplockLayout = Utils.findRequiredViewAsType(source, R.id.applock_layout, "field 'mApplockLayout'", RelativeLayout.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.applock_toolbar_search_txt, "field 'mToolbarTitle'", TextView.class);
        // The same view is both stored in mSearchFlyt and wired to clickSearchLayout, so a single
        // lookup serves the field and the listener.
        view = Utils.findRequiredView(source, R.id.applock_toolbar_search_flyt, "field 'mSearchFlyt' and method 'clickSearchLayout'");
        target.mSearchFlyt = Utils.castView(view, R.id.applock_toolbar_search_flyt, "field 'mSearchFlyt'", FrameLayout.class);
        searchFlytView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickSearchLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.applock_toolbar_close_img, "field 'mCloseImg' and method 'clickClose'");
        target.mCloseImg = Utils.castView(view, R.id.applock_toolbar_close_img, "field 'mCloseImg'", ImageView.class);
        closeImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickClose();
            }
        });
        target.mSettingsEdt = Utils.findRequiredViewAsType(source, R.id.applock_toolbar_settings_edt, "field 'mSettingsEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.applock_toolbar_settings_flyt, "field 'mSettingsFlyt' and method 'clickSettingLayout'");
        target.mSettingsFlyt = Utils.castView(view, R.id.applock_toolbar_settings_flyt, "field 'mSettingsFlyt'", FrameLayout.class);
        settingsFlytView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickSettingLayout();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the views, so later use of them in the activity would hit
        // null.
        target.mToolbar = null;
        target.mBackFlyt = null;
        target.mApplockLayout = null;
        target.mToolbarTitle = null;
        target.mSearchFlyt = null;
        target.mCloseImg = null;
        target.mSettingsEdt = null;
        target.mSettingsFlyt = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture target.
        backFlytView.setOnClickListener(null);
        backFlytView = null;
        searchFlytView.setOnClickListener(null);
        searchFlytView = null;
        closeImgView.setOnClickListener(null);
        closeImgView = null;
        settingsFlytView.setOnClickListener(null);
        settingsFlytView = null;

        this.target = null;
    }
}

/*
 * Binds OneKeyFragment's annotated view fields to the views found under a given root, and routes
 * clicks on the back button to scaningBack. unbind undoes all of this. The constructor must run
 * after the layout is inflated, because each lookup requires its view to exist. A missing id or a
 * wrong type throws, and the error message names the field. unbind may run only once: after it,
 * target is null and a second call throws IllegalStateException. Every bound field is null after
 * unbind, so fragment code that reads one afterwards gets null.
 */
package antivirus.power.security.booster.applock.ui.oneKeyScan;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.scanpreanim.ScanPrepareLayout;
import antivirus.power.security.booster.applock.widget.views.CircularProgress;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OneKeyFragment_ViewBinding<T extends OneKeyFragment> implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View backView;

    public OneKeyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each field gets the view with the matching id, cast to the field's type. The quoted text
        // names the field in the error if the view is missing.
        target.mScanStatusBottom = Utils.findRequiredViewAsType(source, R.id.scan_status_bottom_layout, "field 'mScanStatusBottom'", PercentRelativeLayout.class);
        target.mScanPrepareLayout = Utils.findRequiredViewAsType(source, R.id.pre_scan_layout, "field 'mScanPrepareLayout'", ScanPrepareLayout.class);
        target.mProgressScanLayout = Utils.findRequiredViewAsType(source, R.id.progress_scan_layout, "field 'mProgressScanLayout'", RelativeLayout.class);
        target.mCircularProgress = Utils.findRequiredViewAsType(source, R.id.circularProgressbar, "field 'mCircularProgress'", CircularProgress.class);
        target.mProgressNumTv = Utils.findRequiredViewAsType(source, R.id.common_scan_progress_tv, "field 'mProgressNumTv'", TextView.class);
        target.mPercentTv = Utils.findRequiredViewAsType(source, R.id.common_scan_progress_percent_tv, "field 'mPercentTv'", TextView.class);
        target.mScanVirus = Utils.findRequiredViewAsType(source, R.id.img_scan_virus, "field 'mScanVirus'", ImageView.class);
        target.mScanPrivate = Utils.findRequiredViewAsType(source, R.id.img_scan_private, "field 'mScanPrivate'", ImageView.class);
        target.mScanJunk = Utils.findRequiredViewAsType(source, R.id.img_scan_junk, "field 'mScanJunk'", ImageView.class);
        target.mScanVirusInfo = Utils.findRequiredViewAsType(source, R.id.tv_scan_virus_info, "field 'mScanVirusInfo'", TextView.class);
        target.mScanVirusTv = Utils.findRequiredViewAsType(source, R.id.tv_scan_virus, "field 'mScanVirusTv'", TextView.class);
        target.mScanPrivateInfo = Utils.findRequiredViewAsType(source, R.id.tv_scan_private_info, "field 'mScanPrivateInfo'", TextView.class);
        target.mScaningStatus = Utils.findRequiredViewAsType(source, R.id.tv_text_scaning_status, "field 'mScaningStatus'", TextView.class);
        target.mScaningPkgTxt = Utils.findRequiredViewAsType(source, R.id.tv_text_scaning_pkg_txt, "field 'mScaningPkgTxt'", TextView.class);
        target.mScanJunkInfo = Utils.findRequiredViewAsType(source, R.id.tv_scan_junk_info, "field 'mScanJunkInfo'", TextView.class);
        target.mLayoutRootView = Utils.findRequiredViewAsType(source, R.id.one_key_scan_root_rl, "field 'mLayoutRootView'", RelativeLayout.class);
        target.mCircle = Utils.findRequiredViewAsType(source, R.id.one_key_scan_circle, "field 'mCircle'", ImageView.class);
        target.mProgressBg = Utils.findRequiredViewAsType(source, R.id.one_key_scan_progress_bg, "field 'mProgressBg'", ImageView.class);
        View view;
        // Found as a plain View, because only its click is bound and no field holds it.
        view = Utils.findRequiredView(source, R.id.main_scan_scaning_back, "method 'scaningBack'");
        backView = view;
        // The debouncing listener ignores a click that comes before the previous one has settled,
        // so a quick double tap calls scaningBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scaningBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the null check and the clearing below use one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the fragment's references to the views.
        target.mScanStatusBottom = null;
        target.mScanPrepareLayout = null;
        target.mProgressScanLayout = null;
        target.mCircularProgress = null;
        target.mProgressNumTv = null;
        target.mPercentTv = null;
        target.mScanVirus = null;
        target.mScanPrivate = null;
        target.mScanJunk = null;
        target.mScanVirusInfo = null;
        target.mScanVirusTv = null;
        target.mScanPrivateInfo = null;
        target.mScaningStatus = null;
        target.mScaningPkgTxt = null;
        target.mScanJunkInfo = null;
        target.mLayoutRootView = null;
        target.mCircle = null;
        target.mProgressBg = null;

        // The listener is removed so the view no longer holds the anonymous listener, which refers
        // to the target.
        backView.setOnClickListener(null);
        backView = null;

        // Cleared last, so a later unbind call fails the check above.
        this.target = null;
    }
}

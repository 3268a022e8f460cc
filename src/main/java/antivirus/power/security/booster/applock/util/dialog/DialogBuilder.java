/*
 * Wraps one DialogConfig and turns it into a shown Android Dialog. Callers chain the text and
 * listener setters, which go straight into the config, then call setContext, which creates the
 * dialog once, lets the config bind the inflated view and shows it. Since binding happens only at
 * creation, config setters or cancel flags applied after the first successful setContext have no
 * effect on the visible dialog. dismiss closes it again, with exceptions reported to the crash
 * reporter instead of thrown.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.BuglyLogHelper;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.WindowParamsUtils;

import com.tencent.bugly.crashreport.CrashReport;

public class DialogBuilder {
    /**
     * Supplies the layout id and binds the view; every text and listener setter below writes into
     * it.
     */
    private DialogConfig builder;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * Created lazily by the first setContext call with a live context and reused by later calls.
     */
    private Dialog dialog;

    DialogBuilder(DialogConfig builder) {
        this.builder = builder;
    }

    private Dialog createDialog(Context context) {
        this.dialog = new Dialog(context, R.style.common_custom_dialog);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view2 = LayoutInflater.from(context).inflate(this.builder.getLayoutId(), null);
        this.dialog.setCancelable(this.cancelable);
        this.dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        this.dialog.setContentView(view2);
        // The context is handed to the config before bindView because bindings such as the delete
        // count read resources through it.
        this.builder.setContext(context);
        this.builder.bindView(view2, this.dialog);

        // A non-Activity context has no activity window token, so the window type is switched to
        // the overlay type from WindowParamsUtils.
        if (!(context instanceof Activity)) {
            this.dialog.getWindow().setType(WindowParamsUtils.getOverlayWindowType());
        }

        return this.dialog;
    }

    public DialogBuilder setContext(Context context) {
        // A dead context is skipped and the builder is returned unchanged, with nothing created or
        // shown.
        if (DialogUtil.isContextAlive(context)) {
            if (this.dialog == null) {
                createDialog(context);
            }

            // A second call reuses the existing dialog and only shows it again if hidden; the new
            // context is not used to rebuild it.
            if (this.dialog != null && !this.dialog.isShowing()) {
                try {
                    BuglyLogHelper.logError("Dialog ----show  " + context.getClass().getSimpleName());
                    this.dialog.show();
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }
        }

        return this;
    }

    public void dismiss() {
        if (this.dialog != null && this.dialog.isShowing()) {
            try {
                BuglyLogHelper.logError("Dialog ----show  " + this.builder.getContext().getClass().getSimpleName());
                this.dialog.dismiss();
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
    }

    public DialogBuilder setTitle(String title) {
        this.builder.setTitle(title);
        return this;
    }

    public DialogBuilder setContent(String content) {
        this.builder.setContent(content);
        return this;
    }

    public DialogBuilder setOkText(String okText) {
        this.builder.setOkText(okText);
        return this;
    }

    public DialogBuilder setCancelText(String cancelText) {
        this.builder.setCancelText(cancelText);
        return this;
    }

    public DialogBuilder setTag(Object object) {
        this.builder.setTag(object);
        return this;
    }

    public DialogBuilder setIconRes(int res) {
        this.builder.setIconRes(res);
        return this;
    }

    /**
     * Read only inside createDialog, so it must be called before setContext to take effect.
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public DialogBuilder setOnOkListener(DialogConfig.OkListener listener) {
        this.builder.setOnOkListener(listener);
        return this;
    }

    public DialogBuilder setOnExtraListener(DialogConfig.ExtraListener listener) {
        this.builder.setOnExtraListener(listener);
        return this;
    }

    public DialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
        this.builder.setOnKeyListener(listener);
        return this;
    }

    public DialogBuilder setOnCancelListener(DialogConfig.CancelListener listener) {
        this.builder.setOnCancelListener(listener);
        return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.builder.setOnDismissListener(listener);
        return this;
    }

    public DialogBuilder setOnClickListener(DialogInterface.OnClickListener listener) {
        this.builder.setOnClickListener(listener);
        return this;
    }

    public DialogBuilder setOnResultListener(DialogConfig.ResultListener listener) {
        this.builder.setOnResultListener(listener);
        return this;
    }
}

/*
 * Holds the shared state of every dialog config: text, icon, tag, context and the listener slots,
 * each filled by a plain setter. DialogBuilder forwards its setters here and later calls bindView,
 * which the concrete subclasses implement together with getLayoutId, reading these fields to fill
 * and wire the inflated view. Because the values are read only at bind time, they must be set
 * before the dialog is created.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.content.Context;
import android.content.DialogInterface;

public abstract class BaseDialogConfig implements DialogConfig {
    /**
     * Assigned by DialogBuilder just before bindView, so subclasses can resolve resources such as
     * strings inside bindView.
     */
    protected Context context;
    protected String title;
    protected String content;
    protected String okText;
    protected String cancelText;
    /**
     * Untyped payload whose expected type depends on the subclass; DeleteConfirmDialog requires an
     * Integer here.
     */
    protected Object tag;
    /**
     * Drawable resource id; the subclasses that check it treat 0 as no icon.
     */
    protected int iconRes;
    protected OkListener okListener;
    protected CancelListener cancelListener;
    protected ExtraListener extraListener;
    protected DialogInterface.OnDismissListener dismissListener;
    protected DialogInterface.OnKeyListener keyListener;
    protected DialogInterface.OnClickListener clickListener;
    protected ResultListener resultListener;

    @Override
    public void setOnOkListener(OkListener listener) {
        this.okListener = listener;
    }

    @Override
    public void setOnCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void setOnExtraListener(ExtraListener listener) {
        this.extraListener = listener;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public void setOnResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setOkText(String okText) {
        this.okText = okText;
    }

    @Override
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    @Override
    public void setIconRes(int res) {
        this.iconRes = res;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }
}

/*
 * Contract between DialogBuilder and each dialog variant: the builder pushes text, icon, tag,
 * context and listeners through the setters, then inflates the layout from getLayoutId and calls
 * bindView with the view and its dialog.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public interface DialogConfig {
    int getLayoutId();

    void setContext(Context context);

    void setTitle(String title);

    void setContent(String content);

    void setOkText(String okText);

    void setCancelText(String cancelText);

    void setTag(Object tag);

    void setIconRes(int res);

    Context getContext();

    void setOnOkListener(OkListener listener);

    void setOnResultListener(ResultListener listener);

    void setOnExtraListener(ExtraListener listener);

    void setOnKeyListener(DialogInterface.OnKeyListener keyListener);

    void setOnCancelListener(CancelListener listener);

    void setOnDismissListener(DialogInterface.OnDismissListener listener);

    void setOnClickListener(DialogInterface.OnClickListener listener);

    /**
     * Called once per created dialog, after setContext, with the inflated view and the dialog that
     * holds it.
     */
    void bindView(View view, Dialog dialog);

    /**
     * Button callbacks receive the dialog itself, so a listener can close or keep it as it needs.
     */
    interface OkListener {
        void onClick(Dialog dialog);
    }

    interface CancelListener {
        void onClick(Dialog dialog);
    }

    interface ExtraListener {
        void onClick(Dialog dialog);
    }

    interface ResultListener {
        void onItemClick(Dialog dialog, Object object);
    }
}

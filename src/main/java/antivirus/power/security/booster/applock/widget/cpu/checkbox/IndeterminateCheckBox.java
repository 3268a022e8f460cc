package antivirus.power.security.booster.applock.widget.cpu.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import antivirus.power.security.booster.applock.R;

/**
 * A checkbox with three states: checked (true), unchecked (false) and indeterminate (null), the
 * last for a group whose children are partly checked. A tap on an indeterminate box checks it.
 */
public class IndeterminateCheckBox extends CheckBox {

    private static final int[] INDETERMINATE_STATE_SET = {R.attr.state_indeterminate};

    private boolean indeterminate;
    private OnStateChangedListener onStateChangedListener;

    public IndeterminateCheckBox(Context context) {
        super(context);
    }

    public IndeterminateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndeterminateCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        if (indeterminate) {
            setChecked(true);
        } else {
            super.toggle();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = indeterminate || checked != isChecked();
        super.setChecked(checked);
        if (indeterminate) {
            indeterminate = false;
            refreshDrawableState();
        }
        if (changed) {
            notifyStateChanged();
        }
    }

    public void setState(Boolean state) {
        if (state != null) {
            setChecked(state);
        } else if (!indeterminate) {
            indeterminate = true;
            refreshDrawableState();
            notifyStateChanged();
        }
    }

    public Boolean getState() {
        return indeterminate ? null : isChecked();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }

    private void notifyStateChanged() {
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(this, getState());
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (indeterminate) {
            mergeDrawableStates(drawableState, INDETERMINATE_STATE_SET);
        }
        return drawableState;
    }

    public interface OnStateChangedListener {
        void onStateChanged(IndeterminateCheckBox checkBox, Boolean state);
    }
}

package com.solvaria.screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the lock screen's unlock hints (HorizontalSlideUnlockView).
 */
public class UnlockView extends View {

    public UnlockView(Context context) {
        super(context);
    }

    public UnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

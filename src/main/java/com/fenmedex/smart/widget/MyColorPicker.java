/*
 * Extends the holo ColorPicker so that a disabled picker is drawn at 40% opacity and ignores
 * touches. setEnabled sets the alpha and then stores the state, which onTouchEvent checks.
 */
package com.fenmedex.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyColorPicker extends com.larswerkman.holocolorpicker.ColorPicker {

    public MyColorPicker(Context context) {
        super(context);
    }

    public MyColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            setAlpha(0.4f);
        } else {
            setAlpha(1f);
        }

        super.setEnabled(enabled);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the touch, so a disabled picker neither changes color nor passes
        // the touch on.
        if (!isEnabled()) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }
}

/*
 * LinearLayout that holds a checked flag and exposes it as the android state_checked drawable
 * state. Selectors on it or on children that duplicate parent state can then style the checked
 * look, and toggle flips the flag through setChecked.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CheckableLayout extends LinearLayout implements Checkable {

    private boolean checked;

    /**
     * State set merged into the drawable state while checked.
     */
    protected final static int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public CheckableLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room to add state_checked without
        // overflowing the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Redraws only on a real change, so repeated setChecked(true) calls do not refresh
        // drawables again.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}

/*
 * Holds references to a timer editor's views, which the screen finds and passes in, so code
 * written against the ViewBinding interface can treat either timer layout alike. Nothing is
 * inflated or looked up here: the constructor only stores each argument, and getRoot returns the
 * root.
 */
package i7;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenmedex.app.widget.CenteredToolBar;

/**
 * The views of a timer editor (time, week, power, mode and fan rows), which the screen looks up
 * itself and hands in; variant says which editor's layout they come from (the KP01C1530's is 1,
 * the K01C0500's 0).
 */
public final class TimerDetailBinding2 implements ViewBinding {

    /**
     * All fields are final and set once by the constructor. Whatever is passed for a view,
     * including null, is what callers read back.
     */
    public final LinearLayout rootView;
    public final Button buttonCancel;
    public final Button buttonSave;
    public final ConstraintLayout layoutFan;
    public final ConstraintLayout layoutMode;
    public final ConstraintLayout layoutPower;
    public final ConstraintLayout layoutTime;
    public final ConstraintLayout layoutWeek;
    public final TextView textFan;
    public final TextView textMode;
    public final TextView textPower;
    public final TextView textTime;
    public final TextView textWeek;
    public final CenteredToolBar toolbar;
    /**
     * No code in this class reads variant; it only travels with the views.
     */
    public final int variant;

    public TimerDetailBinding2(LinearLayout rootView, Button buttonCancel, Button buttonSave,
            ConstraintLayout layoutFan, ConstraintLayout layoutMode, ConstraintLayout layoutPower,
            ConstraintLayout layoutTime, ConstraintLayout layoutWeek, TextView textFan, TextView textMode,
            TextView textPower, TextView textTime, TextView textWeek, CenteredToolBar toolbar, int variant) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.layoutFan = layoutFan;
        this.layoutMode = layoutMode;
        this.layoutPower = layoutPower;
        this.layoutTime = layoutTime;
        this.layoutWeek = layoutWeek;
        this.textFan = textFan;
        this.textMode = textMode;
        this.textPower = textPower;
        this.textTime = textTime;
        this.textWeek = textWeek;
        this.toolbar = toolbar;
        this.variant = variant;
    }

    /**
     * Narrows the return type to LinearLayout so callers can use the root without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

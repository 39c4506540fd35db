/*
 * Gives typed access to the activity_device_smart_switch_kp04c0400_timer_detail layout. It holds
 * two buttons, four ConstraintLayout containers, four TextViews, the toolbar and the LinearLayout
 * root. Both inflate overloads funnel into bind. bind resolves the eleven children one at a time
 * inside a labeled block and builds the binding only after every lookup succeeds. On the first
 * null it exits the block and throws with that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class SmartSwitchTimerDetailBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout; getRoot returns it unchanged.
     */
    public final LinearLayout rootView;

    public final Button buttonCancel;

    public final Button buttonSave;

    /**
     * The four ConstraintLayout fields are located by id like the leaf widgets, so each container
     * needs its own id in the layout.
     */
    public final ConstraintLayout layoutLine;

    public final ConstraintLayout layoutPower;

    public final ConstraintLayout layoutTime;

    public final ConstraintLayout layoutWeek;

    /**
     * Each TextView is a separate lookup from the container whose name it resembles; bind does not
     * check that one lies inside the other.
     */
    public final TextView textLine;

    public final TextView textPower;

    public final TextView textTime;

    public final TextView textWeek;

    public final MaterialToolbar toolbar;

    /**
     * Several runs of parameters share a type: four ConstraintLayouts, then four TextViews. The
     * call in bind must pass them in this exact order, because a swapped pair still compiles and
     * would bind the wrong widget to a field.
     */
    public SmartSwitchTimerDetailBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonCancel, @NonNull Button buttonSave,
            @NonNull ConstraintLayout layoutLine, @NonNull ConstraintLayout layoutPower,
            @NonNull ConstraintLayout layoutTime, @NonNull ConstraintLayout layoutWeek,
            @NonNull TextView textLine, @NonNull TextView textPower, @NonNull TextView textTime,
            @NonNull TextView textWeek, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.layoutLine = layoutLine;
        this.layoutPower = layoutPower;
        this.layoutTime = layoutTime;
        this.layoutWeek = layoutWeek;
        this.textLine = textLine;
        this.textPower = textPower;
        this.textTime = textTime;
        this.textWeek = textWeek;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmartSwitchTimerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so only the parent's layout params are applied, then adds
     * the view to parent only when attachToParent is true; parent may be null only when that flag
     * is false.
     */
    @NonNull
    public static SmartSwitchTimerDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_smart_switch_kp04c0400_timer_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmartSwitchTimerDetailBinding bind(@NonNull View rootView) {
        // Always assigned before each lookup, so after any break it names the view that was just
        // found missing.
        int id;
        // Every failed check below does break missingId, which skips the constructor call and
        // reaches the throw after the block.
        missingId:
        {
            // The lookup order fixes which id is reported. If button_save and text_week are both
            // absent, button_save comes first, so it alone appears in the message.
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.layout_line;
            ConstraintLayout layoutLine = ViewBindings.findChildViewById(rootView, id);
            if (layoutLine == null) {
                break missingId;
            }

            id = R.id.layout_power;
            ConstraintLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
            if (layoutPower == null) {
                break missingId;
            }

            id = R.id.layout_time;
            ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutTime == null) {
                break missingId;
            }

            id = R.id.layout_week;
            ConstraintLayout layoutWeek = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeek == null) {
                break missingId;
            }

            id = R.id.text_line;
            TextView textLine = ViewBindings.findChildViewById(rootView, id);
            if (textLine == null) {
                break missingId;
            }

            id = R.id.text_power;
            TextView textPower = ViewBindings.findChildViewById(rootView, id);
            if (textPower == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            id = R.id.text_week;
            TextView textWeek = ViewBindings.findChildViewById(rootView, id);
            if (textWeek == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null. A root that is not a
            // LinearLayout fails here with ClassCastException, after the lookups.
            return new SmartSwitchTimerDetailBinding((LinearLayout) rootView, buttonCancel,
                    buttonSave, layoutLine, layoutPower, layoutTime, layoutWeek, textLine, textPower,
                    textTime, textWeek, toolbar);
        }
        // getResourceName maps the int id back to its full resource name so the failure is
        // readable without a lookup table.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

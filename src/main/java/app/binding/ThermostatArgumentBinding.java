/*
 * Binds the views of the activity_device_thermostat_kp1c7_argument layout to typed fields under a
 * LinearLayout root. These are an ImageView, a toolbar, and five LinearLayouts each matched by a
 * TextView with the same suffix: CoolLimit, CorrectionTemp, HeatLimit, RunMode and Tolerance.
 * inflate builds the tree and passes its root to bind. bind finds the twelve children in a fixed
 * order and builds an instance only when all are present; the first missing ID stops it with a
 * NullPointerException naming that ID. The class holds references only and reads or writes no
 * values in the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ThermostatArgumentBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts it to LinearLayout only in its return, after every lookup has
     * passed.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView imageOk;
    /**
     * The five layout fields and five text fields pair up by suffix, such as layoutCoolLimit with
     * textCoolLimit. bind looks up all the layouts before any of the text views.
     */
    @NonNull
    public final LinearLayout layoutCoolLimit;
    @NonNull
    public final LinearLayout layoutCorrectionTemp;
    @NonNull
    public final LinearLayout layoutHeatLimit;
    @NonNull
    public final LinearLayout layoutRunMode;
    @NonNull
    public final LinearLayout layoutTolerance;
    @NonNull
    public final TextView textCoolLimit;
    @NonNull
    public final TextView textCorrectionTemp;
    @NonNull
    public final TextView textHeatLimit;
    @NonNull
    public final TextView textRunMode;
    @NonNull
    public final TextView textTolerance;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * Assigns each view unchanged and checks nothing, so direct callers must supply non-null views
     * themselves.
     */
    public ThermostatArgumentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageOk,
            @NonNull LinearLayout layoutCoolLimit, @NonNull LinearLayout layoutCorrectionTemp,
            @NonNull LinearLayout layoutHeatLimit, @NonNull LinearLayout layoutRunMode,
            @NonNull LinearLayout layoutTolerance, @NonNull TextView textCoolLimit,
            @NonNull TextView textCorrectionTemp, @NonNull TextView textHeatLimit,
            @NonNull TextView textRunMode, @NonNull TextView textTolerance,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.imageOk = imageOk;
        this.layoutCoolLimit = layoutCoolLimit;
        this.layoutCorrectionTemp = layoutCorrectionTemp;
        this.layoutHeatLimit = layoutHeatLimit;
        this.layoutRunMode = layoutRunMode;
        this.layoutTolerance = layoutTolerance;
        this.textCoolLimit = textCoolLimit;
        this.textCorrectionTemp = textCorrectionTemp;
        this.textHeatLimit = textHeatLimit;
        this.textRunMode = textRunMode;
        this.textTolerance = textTolerance;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same root on every call; this is the view a caller sets as content or adds to a
     * container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false), yielding a tree that is not attached anywhere.
     */
    @NonNull
    public static ThermostatArgumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only for layout parameters and false for attaching. addView then
     * attaches when asked, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ThermostatArgumentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_thermostat_kp1c7_argument, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThermostatArgumentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id first. A break carries that ID out of the block to the
        // error code, while success returns from inside.
        missingId: {
            // IDs in this layout are camelCase and match the field names, as with R.id.imageOk.
            id = R.id.imageOk;
            // The result type is inferred from the variable, so a view under imageOk that is not
            // an ImageView throws ClassCastException instead of giving null.
            ImageView imageOk = ViewBindings.findChildViewById(rootView, id);
            if (imageOk == null) {
                break missingId;
            }

            id = R.id.layoutCoolLimit;
            LinearLayout layoutCoolLimit = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoolLimit == null) {
                break missingId;
            }

            id = R.id.layoutCorrectionTemp;
            LinearLayout layoutCorrectionTemp = ViewBindings.findChildViewById(rootView, id);
            if (layoutCorrectionTemp == null) {
                break missingId;
            }

            id = R.id.layoutHeatLimit;
            LinearLayout layoutHeatLimit = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeatLimit == null) {
                break missingId;
            }

            id = R.id.layoutRunMode;
            LinearLayout layoutRunMode = ViewBindings.findChildViewById(rootView, id);
            if (layoutRunMode == null) {
                break missingId;
            }

            id = R.id.layoutTolerance;
            LinearLayout layoutTolerance = ViewBindings.findChildViewById(rootView, id);
            if (layoutTolerance == null) {
                break missingId;
            }

            id = R.id.textCoolLimit;
            TextView textCoolLimit = ViewBindings.findChildViewById(rootView, id);
            if (textCoolLimit == null) {
                break missingId;
            }

            id = R.id.textCorrectionTemp;
            TextView textCorrectionTemp = ViewBindings.findChildViewById(rootView, id);
            if (textCorrectionTemp == null) {
                break missingId;
            }

            id = R.id.textHeatLimit;
            TextView textHeatLimit = ViewBindings.findChildViewById(rootView, id);
            if (textHeatLimit == null) {
                break missingId;
            }

            id = R.id.textRunMode;
            TextView textRunMode = ViewBindings.findChildViewById(rootView, id);
            if (textRunMode == null) {
                break missingId;
            }

            id = R.id.textTolerance;
            TextView textTolerance = ViewBindings.findChildViewById(rootView, id);
            if (textTolerance == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Argument order here must match the constructor's parameter order. Several arguments
            // share a type, so a swap would compile without error.
            return new ThermostatArgumentBinding((LinearLayout) rootView, imageOk, layoutCoolLimit,
                    layoutCorrectionTemp, layoutHeatLimit, layoutRunMode, layoutTolerance,
                    textCoolLimit, textCorrectionTemp, textHeatLimit, textRunMode, textTolerance,
                    toolbar);
        }
        // For example, if textRunMode is absent, nine lookups succeed and the tenth returns null.
        // id is then R.id.textRunMode, and the message ends with a name of the form
        // package:id/textRunMode.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

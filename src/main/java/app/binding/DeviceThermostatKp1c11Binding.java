/*
 * Gives typed access to the views of the activity_device_thermostat_kp1c11 layout, whose
 * ConstraintLayout root holds temperature texts, control buttons, status images, an animation
 * container, a toolbar and a plain view. Callers inflate through one of the inflate overloads or
 * call bind on an existing tree; both paths end in bind. bind checks the nineteen child IDs one at
 * a time in a fixed order and either returns a fully populated binding or throws
 * NullPointerException naming the first missing ID. Once built, all twenty references are final
 * and keep pointing at the same views for the binding's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * The class name drops the activity_ prefix of the layout it inflates,
 * activity_device_thermostat_kp1c11, so the two can't be matched by name alone.
 */
public final class DeviceThermostatKp1c11Binding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView animationWaterValue;

    @NonNull
    public final ImageButton buttonAdd;

    @NonNull
    public final ImageButton buttonFan;

    @NonNull
    public final ImageButton buttonLock;

    @NonNull
    public final ImageButton buttonMode;

    @NonNull
    public final ImageButton buttonPower;

    @NonNull
    public final ImageButton buttonReduce;

    @NonNull
    public final ImageView imageAnimation;

    @NonNull
    public final ImageView imageAntifreeze;

    @NonNull
    public final ImageView imageBackground;

    @NonNull
    public final ImageView imageMode;

    /**
     * Bound from R.id.layout_animation, the one snake_case ID in this binding; a rename of that
     * layout ID has to keep this lookup in step.
     */
    @NonNull
    public final RelativeLayout layoutAnimation;

    @NonNull
    public final ImageView smallWindSpeed;

    @NonNull
    public final TextView textCurrentTemp;

    @NonNull
    public final TextView textLock;

    @NonNull
    public final TextView textMode;

    @NonNull
    public final TextView textTargetTemp;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Typed as plain View, so bind accepts whatever widget class carries viewTempTip; callers
     * needing a specific type must cast it themselves.
     */
    @NonNull
    public final View viewTempTip;

    /**
     * Takes the root and all nineteen children in the same order bind finds them; it stores the
     * arguments without checks, so the non-null guarantee holds only for instances made by bind.
     */
    public DeviceThermostatKp1c11Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView animationWaterValue, @NonNull ImageButton buttonAdd,
            @NonNull ImageButton buttonFan, @NonNull ImageButton buttonLock,
            @NonNull ImageButton buttonMode, @NonNull ImageButton buttonPower,
            @NonNull ImageButton buttonReduce, @NonNull ImageView imageAnimation,
            @NonNull ImageView imageAntifreeze, @NonNull ImageView imageBackground,
            @NonNull ImageView imageMode, @NonNull RelativeLayout layoutAnimation,
            @NonNull ImageView smallWindSpeed, @NonNull TextView textCurrentTemp,
            @NonNull TextView textLock, @NonNull TextView textMode,
            @NonNull TextView textTargetTemp, @NonNull MaterialToolbar toolbar,
            @NonNull View viewTempTip) {
        this.rootView = rootView;
        this.animationWaterValue = animationWaterValue;
        this.buttonAdd = buttonAdd;
        this.buttonFan = buttonFan;
        this.buttonLock = buttonLock;
        this.buttonMode = buttonMode;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
        this.imageAnimation = imageAnimation;
        this.imageAntifreeze = imageAntifreeze;
        this.imageBackground = imageBackground;
        this.imageMode = imageMode;
        this.layoutAnimation = layoutAnimation;
        this.smallWindSpeed = smallWindSpeed;
        this.textCurrentTemp = textCurrentTemp;
        this.textLock = textLock;
        this.textMode = textMode;
        this.textTargetTemp = textTargetTemp;
        this.toolbar = toolbar;
        this.viewTempTip = viewTempTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceThermostatKp1c11Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the ConstraintLayout root carries no parent-specific layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceThermostatKp1c11Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attaching below keeps root as the inflated layout,
        // because attaching inside inflate would return the parent instead.
        View root = inflater.inflate(R.layout.activity_device_thermostat_kp1c11, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceThermostatKp1c11Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The labeled block turns nineteen lookups into one exit: each null breaks out with id
        // holding the ID that failed.
        missingId: {
            id = R.id.animationWaterValue;
            // findChildViewById searches rootView's descendants, not rootView itself; a view found
            // under this ID but of another class fails at this assignment with ClassCastException,
            // not with the missing-view message.
            ImageView animationWaterValue = ViewBindings.findChildViewById(rootView, id);
            if (animationWaterValue == null) {
                break missingId;
            }

            id = R.id.buttonAdd;
            ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }

            id = R.id.buttonFan;
            ImageButton buttonFan = ViewBindings.findChildViewById(rootView, id);
            if (buttonFan == null) {
                break missingId;
            }

            id = R.id.buttonLock;
            ImageButton buttonLock = ViewBindings.findChildViewById(rootView, id);
            if (buttonLock == null) {
                break missingId;
            }

            id = R.id.buttonMode;
            ImageButton buttonMode = ViewBindings.findChildViewById(rootView, id);
            if (buttonMode == null) {
                break missingId;
            }

            id = R.id.buttonPower;
            ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
            if (buttonPower == null) {
                break missingId;
            }

            id = R.id.buttonReduce;
            ImageButton buttonReduce = ViewBindings.findChildViewById(rootView, id);
            if (buttonReduce == null) {
                break missingId;
            }

            id = R.id.imageAnimation;
            ImageView imageAnimation = ViewBindings.findChildViewById(rootView, id);
            if (imageAnimation == null) {
                break missingId;
            }

            id = R.id.imageAntifreeze;
            ImageView imageAntifreeze = ViewBindings.findChildViewById(rootView, id);
            if (imageAntifreeze == null) {
                break missingId;
            }

            id = R.id.imageBackground;
            ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageBackground == null) {
                break missingId;
            }

            id = R.id.imageMode;
            ImageView imageMode = ViewBindings.findChildViewById(rootView, id);
            if (imageMode == null) {
                break missingId;
            }

            // Ordering decides the message: if both imageMode and layout_animation are absent,
            // imageMode is reported because it is checked first.
            id = R.id.layout_animation;
            RelativeLayout layoutAnimation = ViewBindings.findChildViewById(rootView, id);
            if (layoutAnimation == null) {
                break missingId;
            }

            id = R.id.smallWindSpeed;
            ImageView smallWindSpeed = ViewBindings.findChildViewById(rootView, id);
            if (smallWindSpeed == null) {
                break missingId;
            }

            id = R.id.textCurrentTemp;
            TextView textCurrentTemp = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentTemp == null) {
                break missingId;
            }

            id = R.id.textLock;
            TextView textLock = ViewBindings.findChildViewById(rootView, id);
            if (textLock == null) {
                break missingId;
            }

            id = R.id.textMode;
            TextView textMode = ViewBindings.findChildViewById(rootView, id);
            if (textMode == null) {
                break missingId;
            }

            id = R.id.textTargetTemp;
            TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTemp == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Last check; getting past it means every field of the binding has a non-null view.
            id = R.id.viewTempTip;
            View viewTempTip = ViewBindings.findChildViewById(rootView, id);
            if (viewTempTip == null) {
                break missingId;
            }

            // The cast to ConstraintLayout requires the layout's root to be one; it is reached
            // only after all lookups succeed, so a wrong root type surfaces as ClassCastException,
            // not as the missing-view message.
            return new DeviceThermostatKp1c11Binding((ConstraintLayout) rootView,
                    animationWaterValue, buttonAdd, buttonFan, buttonLock, buttonMode,
                    buttonPower, buttonReduce, imageAnimation, imageAntifreeze, imageBackground,
                    imageMode, layoutAnimation, smallWindSpeed, textCurrentTemp, textLock,
                    textMode, textTargetTemp, toolbar, viewTempTip);
        }
        // getResourceName turns the integer ID into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

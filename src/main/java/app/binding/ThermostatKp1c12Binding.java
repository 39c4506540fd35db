/*
 * Binds the activity_device_thermostat_kp1c12 layout, whose root is a ConstraintLayout, to
 * nineteen typed child views. These include control buttons, images and temperature, mode and lock
 * text. Both inflate overloads inflate the layout without attaching it during inflation,
 * optionally add it to a parent, and then call bind. bind finds each child by id in field order
 * and constructs the binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first absent id. The fields are final, so a binding stays tied
 * to one view tree.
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
 * The ids are mostly camelCase such as buttonAdd; only layout_animation uses snake_case. A layout
 * must use exactly these names for bind to succeed.
 */
public final class ThermostatKp1c12Binding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout after every child lookup. A root
     * of another type fails with ClassCastException at that final step.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Held as an ImageView; this class attaches no drawable or animation to it.
     */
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
     * The only field whose id uses snake_case, R.id.layout_animation. Renaming the layout id to
     * camelCase would make bind throw for this view.
     */
    @NonNull
    public final RelativeLayout layoutAnimation;

    /**
     * An ImageView despite its name having no image prefix. Callers treat it like the other image
     * fields.
     */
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
     * Declared as a plain View, so any widget type under id viewTempTip passes bind. Using
     * type-specific methods needs a cast.
     */
    @NonNull
    public final View viewTempTip;

    public ThermostatKp1c12Binding(@NonNull ConstraintLayout rootView,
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

    /**
     * Returns the stored root typed as ConstraintLayout instead of the View declared by
     * ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is not attached and its layout_ size attributes have no
     * container to form layout params.
     */
    @NonNull
    public static ThermostatKp1c12Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ThermostatKp1c12Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root, which bind searches and
        // casts. A non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_device_thermostat_kp1c12, parent, false);
        if (attachToParent) {
            // addView(View) keeps the layout params created during inflation.
            parent.addView(root);
        }
        // Any missing child makes bind throw here, possibly after the root was already added to
        // parent.
        return bind(root);
    }

    /**
     * Resolves nineteen ids below rootView through ViewBindings.findChildViewById. Each result is
     * checked before the next lookup starts.
     */
    @NonNull
    public static ThermostatKp1c12Binding bind(@NonNull View rootView) {
        // On the first missing view, id holds the ID reported in the exception.
        int id;
        // Leaving this block by break skips the constructor call and lands on the throw, with id
        // naming the failed lookup. For example, if imageAntifreeze is absent, the first eight
        // lookups succeed and id equals R.id.imageAntifreeze.
        missingId: {
            // Because lookups run in field order, a layout missing several ids reports only the
            // earliest one here.
            id = R.id.animationWaterValue;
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

            // R.id.toolbar is also used by the other bindings. Each binding searches only the tree
            // it was given, so the same id in another layout does not interfere.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewTempTip;
            View viewTempTip = ViewBindings.findChildViewById(rootView, id);
            if (viewTempTip == null) {
                break missingId;
            }

            // The root cast runs only after all nineteen lookups have passed.
            return new ThermostatKp1c12Binding((ConstraintLayout) rootView, animationWaterValue,
                    buttonAdd, buttonFan, buttonLock, buttonMode, buttonPower, buttonReduce,
                    imageAnimation, imageAntifreeze, imageBackground, imageMode, layoutAnimation,
                    smallWindSpeed, textCurrentTemp, textLock, textMode, textTargetTemp, toolbar,
                    viewTempTip);
        }
        // getResourceName returns the package:id/entry form, so a missing imageAntifreeze gives a
        // name ending in id/imageAntifreeze.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked and propagates through both inflate overloads to their
        // caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * A plain holder of views: the constructor copies each argument into the public final field of the
 * same name, and nothing here inflates, searches or checks a view. Unlike the other bindings in
 * this package it has no inflate or bind method. getRoot answers with rootView, which lets the
 * class stand wherever a ViewBinding is expected.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of the activity_device_infrared_ac_kp5c1 layout as the KP5C1 AC remote screen
 * looks them up (it inflates the layout and finds each view itself). layoutRoot is the root.
 */
public final class ActivityDeviceInfraredAcKp5c1Binding implements ViewBinding {
    /**
     * Returned by getRoot; layoutRoot is a separate field and may be given a different
     * FrameLayout.
     */
    @NonNull public final FrameLayout rootView;
    @NonNull public final GridLayout activityLayout;
    /**
     * Six ImageButton fields in a row; their constructor parameters share that type, so passing
     * two of them swapped still compiles and wires the wrong button.
     */
    @NonNull public final ImageButton buttonAdd;
    @NonNull public final ImageButton buttonDownSwing;
    @NonNull public final ImageButton buttonFan;
    @NonNull public final ImageButton buttonMode;
    @NonNull public final ImageButton buttonPower;
    @NonNull public final ImageButton buttonReduce;
    @NonNull public final ImageView imageAnimation;
    @NonNull public final ImageView imageFanStatus;
    @NonNull public final ImageView imagePowerDiy;
    @NonNull public final ImageView imageSwingSpecial;
    @NonNull public final RelativeLayout layoutAnimation;
    /**
     * Kept apart from rootView; getRoot never returns this field.
     */
    @NonNull public final FrameLayout layoutRoot;
    @NonNull public final LinearLayout layoutIndoorTemp;
    @NonNull public final ConstraintLayout layoutTempAndPower;
    @NonNull public final ImageView modeIcon;
    /**
     * Seven TextViews follow, with the same risk of a silent swap among the constructor's
     * same-typed parameters.
     */
    @NonNull public final TextView textDelayShutdown;
    @NonNull public final TextView textElectricity;
    @NonNull public final TextView textLock;
    @NonNull public final TextView textNextTime;
    @NonNull public final TextView textTargetTemp;
    @NonNull public final TextView textViewActualTemperature;
    @NonNull public final TextView textViewMode;
    /**
     * The only MaterialToolbar, so no other parameter can be passed in its place by mistake
     * without a type error.
     */
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final View viewPowerTip;
    @NonNull public final View viewTempTip;

    public ActivityDeviceInfraredAcKp5c1Binding(@NonNull FrameLayout rootView, @NonNull GridLayout activityLayout,
            @NonNull ImageButton buttonAdd, @NonNull ImageButton buttonDownSwing, @NonNull ImageButton buttonFan,
            @NonNull ImageButton buttonMode, @NonNull ImageButton buttonPower, @NonNull ImageButton buttonReduce,
            @NonNull ImageView imageAnimation, @NonNull ImageView imageFanStatus, @NonNull ImageView imagePowerDiy,
            @NonNull ImageView imageSwingSpecial, @NonNull RelativeLayout layoutAnimation, @NonNull FrameLayout layoutRoot,
            @NonNull LinearLayout layoutIndoorTemp, @NonNull ConstraintLayout layoutTempAndPower, @NonNull ImageView modeIcon,
            @NonNull TextView textDelayShutdown, @NonNull TextView textElectricity, @NonNull TextView textLock,
            @NonNull TextView textNextTime, @NonNull TextView textTargetTemp, @NonNull TextView textViewActualTemperature,
            @NonNull TextView textViewMode, @NonNull MaterialToolbar toolbar, @NonNull View viewPowerTip,
            @NonNull View viewTempTip) {
        this.rootView = rootView;
        this.activityLayout = activityLayout;
        this.buttonAdd = buttonAdd;
        this.buttonDownSwing = buttonDownSwing;
        this.buttonFan = buttonFan;
        this.buttonMode = buttonMode;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
        this.imageAnimation = imageAnimation;
        this.imageFanStatus = imageFanStatus;
        this.imagePowerDiy = imagePowerDiy;
        this.imageSwingSpecial = imageSwingSpecial;
        this.layoutAnimation = layoutAnimation;
        this.layoutRoot = layoutRoot;
        this.layoutIndoorTemp = layoutIndoorTemp;
        this.layoutTempAndPower = layoutTempAndPower;
        this.modeIcon = modeIcon;
        this.textDelayShutdown = textDelayShutdown;
        this.textElectricity = textElectricity;
        this.textLock = textLock;
        this.textNextTime = textNextTime;
        this.textTargetTemp = textTargetTemp;
        this.textViewActualTemperature = textViewActualTemperature;
        this.textViewMode = textViewMode;
        this.toolbar = toolbar;
        this.viewPowerTip = viewPowerTip;
        this.viewTempTip = viewTempTip;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}

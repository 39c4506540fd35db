/*
 * Gives typed access to the views of one screen layout, so callers reach them through fields
 * instead of repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or call bind on a view tree they already have. bind looks up
 * each required view by id in a fixed order, and either builds the holder from all of them or
 * throws, naming the first id it could not find. Every field is final and set once in the
 * constructor, so a built holder never changes which views it points to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;

/**
 * bind checks that each view exists before it calls the constructor; calling the public
 * constructor directly skips that check.
 */
public final class InfraredAcBinding implements ViewBinding {
    /**
     * The top view of the layout, returned by getRoot; bind requires it to be a FrameLayout
     * because it casts its argument to that type.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageButton buttonAdd;

    @NonNull
    public final ImageButton buttonFan;

    @NonNull
    public final ImageButton buttonMode;

    @NonNull
    public final ImageButton buttonPower;

    @NonNull
    public final ImageButton buttonReduce;

    @NonNull
    public final ImageButton buttonSwing;

    @NonNull
    public final ImageView imageBackground;

    @NonNull
    public final ImageView imageMode;

    /**
     * This is a card view, while the two status layouts below are ConstraintLayouts; bind fetches
     * each one with exactly these types.
     */
    @NonNull
    public final MaterialCardView layoutControl;

    @NonNull
    public final ConstraintLayout layoutStatus;

    @NonNull
    public final ConstraintLayout layoutTempAndPower;

    @NonNull
    public final TextView textDelayTime;

    @NonNull
    public final TextView textDeviceStatus;

    @NonNull
    public final TextView textModeTitle;

    @NonNull
    public final TextView textShowName;

    @NonNull
    public final TextView textSwing;

    @NonNull
    public final TextView textSwingTitle;

    @NonNull
    public final TextView textTargetTemp;

    @NonNull
    public final TextView textTargetTitle;

    @NonNull
    public final MaterialToolbar toolbar;

    public InfraredAcBinding(@NonNull FrameLayout rootView, @NonNull ImageButton buttonAdd,
            @NonNull ImageButton buttonFan, @NonNull ImageButton buttonMode,
            @NonNull ImageButton buttonPower, @NonNull ImageButton buttonReduce,
            @NonNull ImageButton buttonSwing, @NonNull ImageView imageBackground,
            @NonNull ImageView imageMode, @NonNull MaterialCardView layoutControl,
            @NonNull ConstraintLayout layoutStatus, @NonNull ConstraintLayout layoutTempAndPower,
            @NonNull TextView textDelayTime, @NonNull TextView textDeviceStatus,
            @NonNull TextView textModeTitle, @NonNull TextView textShowName,
            @NonNull TextView textSwing, @NonNull TextView textSwingTitle,
            @NonNull TextView textTargetTemp, @NonNull TextView textTargetTitle,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
        this.buttonFan = buttonFan;
        this.buttonMode = buttonMode;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
        this.buttonSwing = buttonSwing;
        this.imageBackground = imageBackground;
        this.imageMode = imageMode;
        this.layoutControl = layoutControl;
        this.layoutStatus = layoutStatus;
        this.layoutTempAndPower = layoutTempAndPower;
        this.textDelayTime = textDelayTime;
        this.textDeviceStatus = textDeviceStatus;
        this.textModeTitle = textModeTitle;
        this.textShowName = textShowName;
        this.textSwing = textSwing;
        this.textSwingTitle = textSwingTitle;
        this.textTargetTemp = textTargetTemp;
        this.textTargetTitle = textTargetTitle;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same FrameLayout instance on every call; this is the view a caller attaches to
     * the window or to a parent.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfraredAcBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching, so the root gets no
        // layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfraredAcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then adding the view by hand keeps the returned
        // root as the layout's own top view, while passing parent still lets the inflater build
        // layout parameters suited to it. When attachToParent is true, parent must be non-null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.activity_device_infrared_ac_k5c12, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a view is missing, the root has already been added to
        // parent when bind throws.
        return bind(root);
    }

    @NonNull
    public static InfraredAcBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Setting id before each lookup lets the code after the block report the right id; for
            // example, if button_add is found but button_fan is not, id holds R.id.button_fan when
            // the break happens.
            id = R.id.button_add;
            ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }

            id = R.id.button_fan;
            ImageButton buttonFan = ViewBindings.findChildViewById(rootView, id);
            if (buttonFan == null) {
                break missingId;
            }

            id = R.id.button_mode;
            ImageButton buttonMode = ViewBindings.findChildViewById(rootView, id);
            if (buttonMode == null) {
                break missingId;
            }

            id = R.id.button_power;
            ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
            if (buttonPower == null) {
                break missingId;
            }

            id = R.id.button_reduce;
            ImageButton buttonReduce = ViewBindings.findChildViewById(rootView, id);
            if (buttonReduce == null) {
                break missingId;
            }

            id = R.id.button_swing;
            ImageButton buttonSwing = ViewBindings.findChildViewById(rootView, id);
            if (buttonSwing == null) {
                break missingId;
            }

            id = R.id.image_background;
            ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageBackground == null) {
                break missingId;
            }

            id = R.id.image_mode;
            ImageView imageMode = ViewBindings.findChildViewById(rootView, id);
            if (imageMode == null) {
                break missingId;
            }

            id = R.id.layout_control;
            MaterialCardView layoutControl = ViewBindings.findChildViewById(rootView, id);
            if (layoutControl == null) {
                break missingId;
            }

            id = R.id.layout_status;
            ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.layout_temp_and_power;
            ConstraintLayout layoutTempAndPower = ViewBindings.findChildViewById(rootView, id);
            if (layoutTempAndPower == null) {
                break missingId;
            }

            id = R.id.text_delay_time;
            TextView textDelayTime = ViewBindings.findChildViewById(rootView, id);
            if (textDelayTime == null) {
                break missingId;
            }

            id = R.id.text_device_status;
            TextView textDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceStatus == null) {
                break missingId;
            }

            id = R.id.text_mode_title;
            TextView textModeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textModeTitle == null) {
                break missingId;
            }

            id = R.id.text_show_name;
            TextView textShowName = ViewBindings.findChildViewById(rootView, id);
            if (textShowName == null) {
                break missingId;
            }

            id = R.id.text_swing;
            TextView textSwing = ViewBindings.findChildViewById(rootView, id);
            if (textSwing == null) {
                break missingId;
            }

            id = R.id.text_swing_title;
            TextView textSwingTitle = ViewBindings.findChildViewById(rootView, id);
            if (textSwingTitle == null) {
                break missingId;
            }

            id = R.id.text_target_temp;
            TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTemp == null) {
                break missingId;
            }

            id = R.id.text_target_title;
            TextView textTargetTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all twenty lookups have succeeded; the cast throws
            // ClassCastException if the root passed in is not a FrameLayout.
            return new InfraredAcBinding((FrameLayout) rootView, buttonAdd, buttonFan, buttonMode,
                    buttonPower, buttonReduce, buttonSwing, imageBackground, imageMode,
                    layoutControl, layoutStatus, layoutTempAndPower, textDelayTime,
                    textDeviceStatus, textModeTitle, textShowName, textSwing, textSwingTitle,
                    textTargetTemp, textTargetTitle, toolbar);
        }
        // getResourceName turns the numeric id into its package:type/name form, so in the example
        // above the message ends in id/button_fan.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means callers of bind and inflate never
        // receive a partly built holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

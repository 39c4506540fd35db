/*
 * Binds the activity_kd5p601 layout, whose ConstraintLayout root holds six ImageButtons, five
 * ImageViews, seven TextViews, a LinearLayout, a MaterialCardView, a MaterialToolbar and one plain
 * View. Both inflate overloads end in bind, which finds all twenty-two children by id in field
 * order and passes them to the constructor. The first absent child makes bind throw a
 * NullPointerException naming its id. A returned binding never holds a null field, so callers can
 * use any field without checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;

public final class ThermostatControlBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageButton buttonAdd;

    public final ImageButton buttonDehum;

    public final ImageButton buttonLock;

    public final ImageButton buttonPower;

    public final ImageButton buttonReduce;

    public final ImageButton buttonTimer;

    public final ImageView imageDehum;

    public final ImageView imageFgpStatus;

    public final ImageView imageHeat;

    public final ImageView imageLock;

    public final ImageView imagePowerOffMask;

    public final LinearLayout layoutFloorTemp;

    public final MaterialCardView layoutMessage;

    public final TextView textCurrentTemp;

    public final TextView textDehumTime;

    public final TextView textFloorTemp;

    public final TextView textHeat;

    public final TextView textMsg;

    public final TextView textNextTime;

    public final TextView textTargetTemp;

    public final MaterialToolbar toolbar;

    /**
     * viewTempTip is a plain View, so bind accepts any view type under that id and callers get
     * only View methods.
     */
    public final View viewTempTip;

    /**
     * The twenty-three parameters are matched by position to the argument list at the end of bind.
     * Several share a type, so swapping two TextViews would compile and bind the wrong views.
     */
    public ThermostatControlBinding(final ConstraintLayout root, final ImageButton buttonAdd,
            final ImageButton buttonDehum, final ImageButton buttonLock,
            final ImageButton buttonPower, final ImageButton buttonReduce,
            final ImageButton buttonTimer, final ImageView imageDehum,
            final ImageView imageFgpStatus, final ImageView imageHeat, final ImageView imageLock,
            final ImageView imagePowerOffMask, final LinearLayout layoutFloorTemp,
            final MaterialCardView layoutMessage, final TextView textCurrentTemp,
            final TextView textDehumTime, final TextView textFloorTemp, final TextView textHeat,
            final TextView textMsg, final TextView textNextTime, final TextView textTargetTemp,
            final MaterialToolbar toolbar, final View viewTempTip) {
        // Fields are final and assigned only here, so a binding cannot be repointed at a new tree;
        // rebinding means calling bind again.
        this.root = root;
        this.buttonAdd = buttonAdd;
        this.buttonDehum = buttonDehum;
        this.buttonLock = buttonLock;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
        this.buttonTimer = buttonTimer;
        this.imageDehum = imageDehum;
        this.imageFgpStatus = imageFgpStatus;
        this.imageHeat = imageHeat;
        this.imageLock = imageLock;
        this.imagePowerOffMask = imagePowerOffMask;
        this.layoutFloorTemp = layoutFloorTemp;
        this.layoutMessage = layoutMessage;
        this.textCurrentTemp = textCurrentTemp;
        this.textDehumTime = textDehumTime;
        this.textFloorTemp = textFloorTemp;
        this.textHeat = textHeat;
        this.textMsg = textMsg;
        this.textNextTime = textNextTime;
        this.textTargetTemp = textTargetTemp;
        this.toolbar = toolbar;
        this.viewTempTip = viewTempTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns ConstraintLayout rather than View, so callers get the root's own type without
        // casting.
        return root;
    }

    @NonNull
    public static ThermostatControlBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root comes back detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThermostatControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the return value is the layout root; addView below attaches
        // only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_kd5p601, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThermostatControlBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported below.
        int id;
        // Breaking out skips the constructor call and runs the throw with id still naming the view
        // that was not found, because lookups stop at the first miss.
        missingId: {
            id = R.id.button_add;
            // findChildViewById returns the type the variable declares through an unchecked cast.
            // A view declared in the layout as another class therefore fails with
            // ClassCastException on this assignment, not with the missing-view message.
            ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }

            // Order matters for reporting: with button_dehum and text_msg both absent, only
            // button_dehum is named, because the chain stops at the first null.
            id = R.id.button_dehum;
            ImageButton buttonDehum = ViewBindings.findChildViewById(rootView, id);
            if (buttonDehum == null) {
                break missingId;
            }

            id = R.id.button_lock;
            ImageButton buttonLock = ViewBindings.findChildViewById(rootView, id);
            if (buttonLock == null) {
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

            id = R.id.button_timer;
            ImageButton buttonTimer = ViewBindings.findChildViewById(rootView, id);
            if (buttonTimer == null) {
                break missingId;
            }

            id = R.id.image_dehum;
            ImageView imageDehum = ViewBindings.findChildViewById(rootView, id);
            if (imageDehum == null) {
                break missingId;
            }

            id = R.id.image_fgp_status;
            ImageView imageFgpStatus = ViewBindings.findChildViewById(rootView, id);
            if (imageFgpStatus == null) {
                break missingId;
            }

            id = R.id.image_heat;
            ImageView imageHeat = ViewBindings.findChildViewById(rootView, id);
            if (imageHeat == null) {
                break missingId;
            }

            id = R.id.image_lock;
            ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
            if (imageLock == null) {
                break missingId;
            }

            id = R.id.image_power_off_mask;
            ImageView imagePowerOffMask = ViewBindings.findChildViewById(rootView, id);
            if (imagePowerOffMask == null) {
                break missingId;
            }

            id = R.id.layout_floor_temp;
            LinearLayout layoutFloorTemp = ViewBindings.findChildViewById(rootView, id);
            if (layoutFloorTemp == null) {
                break missingId;
            }

            id = R.id.layout_message;
            MaterialCardView layoutMessage = ViewBindings.findChildViewById(rootView, id);
            if (layoutMessage == null) {
                break missingId;
            }

            id = R.id.text_current_temp;
            TextView textCurrentTemp = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentTemp == null) {
                break missingId;
            }

            id = R.id.text_dehum_time;
            TextView textDehumTime = ViewBindings.findChildViewById(rootView, id);
            if (textDehumTime == null) {
                break missingId;
            }

            id = R.id.text_floor_temp;
            TextView textFloorTemp = ViewBindings.findChildViewById(rootView, id);
            if (textFloorTemp == null) {
                break missingId;
            }

            id = R.id.text_heat;
            TextView textHeat = ViewBindings.findChildViewById(rootView, id);
            if (textHeat == null) {
                break missingId;
            }

            id = R.id.text_msg;
            TextView textMsg = ViewBindings.findChildViewById(rootView, id);
            if (textMsg == null) {
                break missingId;
            }

            id = R.id.text_next_time;
            TextView textNextTime = ViewBindings.findChildViewById(rootView, id);
            if (textNextTime == null) {
                break missingId;
            }

            id = R.id.text_target_temp;
            TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTemp == null) {
                break missingId;
            }

            // R.id.toolbar is also looked up by the share-device-info binding. The search is
            // confined to views under rootView, so each binding finds only its own toolbar.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_temp_tip;
            // Because this is typed View, the lookup can fail only when the view is absent, never
            // because of its class.
            View viewTempTip = ViewBindings.findChildViewById(rootView, id);
            if (viewTempTip == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root and runs only after all twenty-two lookups
            // succeed.
            return new ThermostatControlBinding((ConstraintLayout) rootView, buttonAdd, buttonDehum,
                    buttonLock, buttonPower, buttonReduce, buttonTimer, imageDehum, imageFgpStatus,
                    imageHeat, imageLock, imagePowerOffMask, layoutFloorTemp, layoutMessage,
                    textCurrentTemp, textDehumTime, textFloorTemp, textHeat, textMsg, textNextTime,
                    textTargetTemp, toolbar, viewTempTip);
        }
        // Reached only through a break. getResourceName turns the failed id into its
        // package:type/entry name, e.g. an absent view_temp_tip gives a message ending in
        // id/view_temp_tip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

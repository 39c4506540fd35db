/*
 * Holds typed references to the views of one device control screen layout, so callers reach its
 * buttons, images, text views and containers through fields instead of repeated lookups. Either
 * inflate overload builds the view tree from the layout resource and hands its root to bind. bind
 * looks up every required child by ID in a fixed order and passes them all to the constructor. If
 * any child is absent, bind stops at the first missing ID and throws a NullPointerException naming
 * that resource, so a returned binding always has every field set. The root view must be a
 * ConstraintLayout, because bind casts it to that type.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.FullRecyclerView;

/**
 * Instances are immutable: every field is final and set once in the constructor, so a binding
 * stays tied to the single view tree it was built from, and a fresh tree needs a new inflate or
 * bind call.
 */
public final class DeviceControlBinding implements ViewBinding {

    /**
     * Root of the bound tree and the same object getRoot returns; bind fills it by casting the
     * view it was given, not by an ID lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout bottomSheet;

    @NonNull
    public final ImageButton buttonAdd;

    @NonNull
    public final ImageButton buttonDehum;

    @NonNull
    public final ImageButton buttonLock;

    @NonNull
    public final MaterialButton buttonMessage;

    @NonNull
    public final ImageButton buttonMode;

    @NonNull
    public final ImageButton buttonPower;

    @NonNull
    public final ImageButton buttonReduce;

    @NonNull
    public final ImageView imageFgpStatus;

    @NonNull
    public final ImageView imageHeat;

    @NonNull
    public final ImageView imageLock;

    @NonNull
    public final ImageView imageMode;

    @NonNull
    public final ImageView imagePowerOffMask;

    /**
     * Filled from the view whose ID is layout1, not from an ID matching this field's name, so
     * renaming that ID in the layout means changing the lookup in bind.
     */
    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final LinearLayout layoutControl;

    @NonNull
    public final LinearLayout layoutDataStatus;

    @NonNull
    public final LinearLayout layoutFloorTemp;

    @NonNull
    public final ConstraintLayout layoutHead;

    @NonNull
    public final ConstraintLayout layoutHead2;

    @NonNull
    public final LinearLayout layoutPower0;

    @NonNull
    public final LinearLayout layoutPull;

    @NonNull
    public final LinearLayout layoutTargetTemp0;

    @NonNull
    public final LinearLayout layoutTemp0;

    /**
     * Typed as FullRecyclerView, so the view with ID recycler_view in the layout must be that
     * class or a subclass, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final FullRecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView textDehumTime;

    @NonNull
    public final TextView textFloorTemp;

    @NonNull
    public final TextView textNextTime;

    @NonNull
    public final TextView textPower;

    @NonNull
    public final TextView textPower0;

    @NonNull
    public final TextView textPowerTitle;

    @NonNull
    public final TextView textTargetTemp;

    @NonNull
    public final TextView textTargetTemp0;

    @NonNull
    public final TextView textTemp;

    @NonNull
    public final TextView textTemp0;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores each argument into the field of the same name, and rootView into rootLayout, with no
     * checks. bind is the path that proves every argument non-null, so a direct caller has to
     * supply non-null views from the same tree itself.
     */
    public DeviceControlBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomSheet,
            @NonNull ImageButton buttonAdd, @NonNull ImageButton buttonDehum, @NonNull ImageButton buttonLock,
            @NonNull MaterialButton buttonMessage, @NonNull ImageButton buttonMode, @NonNull ImageButton buttonPower,
            @NonNull ImageButton buttonReduce, @NonNull ImageView imageFgpStatus, @NonNull ImageView imageHeat,
            @NonNull ImageView imageLock, @NonNull ImageView imageMode, @NonNull ImageView imagePowerOffMask,
            @NonNull ConstraintLayout layoutMain, @NonNull LinearLayout layoutControl,
            @NonNull LinearLayout layoutDataStatus, @NonNull LinearLayout layoutFloorTemp,
            @NonNull ConstraintLayout layoutHead, @NonNull ConstraintLayout layoutHead2,
            @NonNull LinearLayout layoutPower0, @NonNull LinearLayout layoutPull,
            @NonNull LinearLayout layoutTargetTemp0, @NonNull LinearLayout layoutTemp0,
            @NonNull FullRecyclerView recyclerView, @NonNull NestedScrollView scrollView,
            @NonNull TextView textDehumTime, @NonNull TextView textFloorTemp, @NonNull TextView textNextTime,
            @NonNull TextView textPower, @NonNull TextView textPower0, @NonNull TextView textPowerTitle,
            @NonNull TextView textTargetTemp, @NonNull TextView textTargetTemp0, @NonNull TextView textTemp,
            @NonNull TextView textTemp0, @NonNull MaterialToolbar toolbar) {
        this.rootLayout = rootView;
        this.bottomSheet = bottomSheet;
        this.buttonAdd = buttonAdd;
        this.buttonDehum = buttonDehum;
        this.buttonLock = buttonLock;
        this.buttonMessage = buttonMessage;
        this.buttonMode = buttonMode;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
        this.imageFgpStatus = imageFgpStatus;
        this.imageHeat = imageHeat;
        this.imageLock = imageLock;
        this.imageMode = imageMode;
        this.imagePowerOffMask = imagePowerOffMask;
        this.layoutMain = layoutMain;
        this.layoutControl = layoutControl;
        this.layoutDataStatus = layoutDataStatus;
        this.layoutFloorTemp = layoutFloorTemp;
        this.layoutHead = layoutHead;
        this.layoutHead2 = layoutHead2;
        this.layoutPower0 = layoutPower0;
        this.layoutPull = layoutPull;
        this.layoutTargetTemp0 = layoutTargetTemp0;
        this.layoutTemp0 = layoutTemp0;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.textDehumTime = textDehumTime;
        this.textFloorTemp = textFloorTemp;
        this.textNextTime = textNextTime;
        this.textPower = textPower;
        this.textPower0 = textPower0;
        this.textPowerTitle = textPowerTitle;
        this.textTargetTemp = textTargetTemp;
        this.textTargetTemp0 = textTargetTemp0;
        this.textTemp = textTemp;
        this.textTemp0 = textTemp0;
        this.toolbar = toolbar;
    }

    /**
     * Satisfies ViewBinding by returning the root captured at construction, typed as
     * ConstraintLayout so callers get the concrete type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching, so layout params that depend on a parent are
     * not applied to the root. The caller must place getRoot into a view hierarchy itself.
     */
    @NonNull
    public static DeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot set to false, passing parent only so the root's layout
     * params are built from it. It then adds the root to parent itself when attachToParent is
     * true, so parent must be non-null in that case. The root is added before bind runs, so if a
     * required ID is missing, the root is already in parent when bind throws.
     */
    @NonNull
    public static DeviceControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_kd5p602, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that already exists, not only one made by inflate. Each field's view
     * is found by ID and kept in a local until every lookup succeeds, so no binding is ever built
     * from a partial set.
     */
    @NonNull
    public static DeviceControlBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID of the
        // lookup that failed, which the error path below turns into a resource name.
        int id;
        // Each lookup follows the same three steps: store the ID in id, look the view up, and
        // break out of this block on null. Breaking skips the constructor call, so control reaches
        // the error code only when some view is missing, and the first missing ID in this order is
        // the one reported. For example, if both button_add and toolbar were absent, only
        // button_add would be named.
        missingId: {
            id = R.id.bottom_sheet;
            LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.button_add;
            ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }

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

            id = R.id.button_message;
            MaterialButton buttonMessage = ViewBindings.findChildViewById(rootView, id);
            if (buttonMessage == null) {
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

            id = R.id.image_mode;
            ImageView imageMode = ViewBindings.findChildViewById(rootView, id);
            if (imageMode == null) {
                break missingId;
            }

            id = R.id.image_power_off_mask;
            ImageView imagePowerOffMask = ViewBindings.findChildViewById(rootView, id);
            if (imagePowerOffMask == null) {
                break missingId;
            }

            id = R.id.layout1;
            ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.layout_control;
            LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
            if (layoutControl == null) {
                break missingId;
            }

            id = R.id.layout_data_status;
            LinearLayout layoutDataStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutDataStatus == null) {
                break missingId;
            }

            id = R.id.layout_floor_temp;
            LinearLayout layoutFloorTemp = ViewBindings.findChildViewById(rootView, id);
            if (layoutFloorTemp == null) {
                break missingId;
            }

            id = R.id.layout_head;
            ConstraintLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
            if (layoutHead == null) {
                break missingId;
            }

            id = R.id.layout_head2;
            ConstraintLayout layoutHead2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutHead2 == null) {
                break missingId;
            }

            id = R.id.layout_power0;
            LinearLayout layoutPower0 = ViewBindings.findChildViewById(rootView, id);
            if (layoutPower0 == null) {
                break missingId;
            }

            id = R.id.layout_pull;
            LinearLayout layoutPull = ViewBindings.findChildViewById(rootView, id);
            if (layoutPull == null) {
                break missingId;
            }

            id = R.id.layout_target_temp0;
            LinearLayout layoutTargetTemp0 = ViewBindings.findChildViewById(rootView, id);
            if (layoutTargetTemp0 == null) {
                break missingId;
            }

            id = R.id.layout_temp0;
            LinearLayout layoutTemp0 = ViewBindings.findChildViewById(rootView, id);
            if (layoutTemp0 == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            FullRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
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

            id = R.id.text_next_time;
            TextView textNextTime = ViewBindings.findChildViewById(rootView, id);
            if (textNextTime == null) {
                break missingId;
            }

            id = R.id.text_power;
            TextView textPower = ViewBindings.findChildViewById(rootView, id);
            if (textPower == null) {
                break missingId;
            }

            id = R.id.text_power0;
            TextView textPower0 = ViewBindings.findChildViewById(rootView, id);
            if (textPower0 == null) {
                break missingId;
            }

            id = R.id.text_power_title;
            TextView textPowerTitle = ViewBindings.findChildViewById(rootView, id);
            if (textPowerTitle == null) {
                break missingId;
            }

            id = R.id.text_target_temp;
            TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTemp == null) {
                break missingId;
            }

            id = R.id.text_target_temp0;
            TextView textTargetTemp0 = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTemp0 == null) {
                break missingId;
            }

            id = R.id.text_temp;
            TextView textTemp = ViewBindings.findChildViewById(rootView, id);
            if (textTemp == null) {
                break missingId;
            }

            id = R.id.text_temp0;
            TextView textTemp0 = ViewBindings.findChildViewById(rootView, id);
            if (textTemp0 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all thirty-six lookups succeeded. The root is cast only here, so a
            // root that is not a ConstraintLayout fails with a ClassCastException even though
            // every child was found. Arguments must follow the constructor's parameter order; many
            // share a type, so a swap would still compile and bind the wrong views.
            return new DeviceControlBinding((ConstraintLayout) rootView, bottomSheet, buttonAdd, buttonDehum,
                    buttonLock, buttonMessage, buttonMode, buttonPower, buttonReduce, imageFgpStatus, imageHeat,
                    imageLock, imageMode, imagePowerOffMask, layoutMain, layoutControl, layoutDataStatus,
                    layoutFloorTemp, layoutHead, layoutHead2, layoutPower0, layoutPull, layoutTargetTemp0,
                    layoutTemp0, recyclerView, scrollView, textDehumTime, textFloorTemp, textNextTime, textPower,
                    textPower0, textPowerTitle, textTargetTemp, textTargetTemp0, textTemp, textTemp0, toolbar);
        }
        // Turns the numeric ID left in id into its full resource name, in package:type/entry form,
        // so the message says which view was missing instead of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception names only the first missing view, so a layout variant lacking several of
        // these IDs needs repeated runs to reveal each one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

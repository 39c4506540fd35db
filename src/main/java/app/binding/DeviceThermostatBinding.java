/*
 * Binds the activity_device_thermostat_kp01c1630 layout, whose root is a CoordinatorLayout, to
 * twenty-six typed child fields. The inflate overloads create the tree and delegate to bind. bind
 * checks each required id in the same order as the fields, then either builds the binding through
 * the constructor or throws on the first missing id. Several fields come in pairs, a full view and
 * one whose name ends in Small. Both members of every pair are required, so a layout must keep
 * both ids.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.FullRecyclerView;

public final class DeviceThermostatBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout because bind casts the inflated root to that class; a different
     * root class fails the cast.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Declared as CardView, so the bottom_sheet view may be a CardView or any subclass of it, such
     * as a MaterialCardView.
     */
    @NonNull
    public final CardView bottomSheet;

    /**
     * Six ImageButton fields follow, one per button id. Each lookup must find an ImageButton or a
     * subclass.
     */
    @NonNull
    public final ImageButton buttonAdd;

    @NonNull
    public final ImageButton buttonLock;

    @NonNull
    public final ImageButton buttonMode;

    @NonNull
    public final ImageButton buttonPower;

    @NonNull
    public final ImageButton buttonReduce;

    @NonNull
    public final ImageButton buttonTimer;

    @NonNull
    public final ImageView imageMode;

    @NonNull
    public final ImageView imageModeSmall;

    @NonNull
    public final ConstraintLayout layoutHead;

    /**
     * Despite its name this is a MaterialCardView, not a layout class, and the lookup for
     * layout_head_background casts to that type.
     */
    @NonNull
    public final MaterialCardView layoutHeadBackground;

    @NonNull
    public final LinearLayout layoutPull;

    /**
     * layoutStatus and layoutStatusSmall are both required; removing either id from the layout
     * makes bind throw.
     */
    @NonNull
    public final ConstraintLayout layoutStatus;

    @NonNull
    public final ConstraintLayout layoutStatusSmall;

    /**
     * Declared with the app's own FullRecyclerView class, so the view under recycler_view must be
     * that class or a subclass of it.
     */
    @NonNull
    public final FullRecyclerView recyclerView;

    /**
     * A NestedScrollView found by id like the other children, separate from the CoordinatorLayout
     * root.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView textCurrentTempSmall;

    @NonNull
    public final TextView textCurrentTempTipSmall;

    @NonNull
    public final TextView textMode;

    @NonNull
    public final TextView textModeSmall;

    @NonNull
    public final TextView textStatus;

    @NonNull
    public final TextView textTargetTemp;

    @NonNull
    public final TextView textTargetTempSmall;

    @NonNull
    public final TextView textTargetTempTitle;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The only field typed as plain View, so its lookup accepts a view of any class.
     */
    @NonNull
    public final View viewTempTip;

    public DeviceThermostatBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull CardView bottomSheet,
        @NonNull ImageButton buttonAdd,
        @NonNull ImageButton buttonLock,
        @NonNull ImageButton buttonMode,
        @NonNull ImageButton buttonPower,
        @NonNull ImageButton buttonReduce,
        @NonNull ImageButton buttonTimer,
        @NonNull ImageView imageMode,
        @NonNull ImageView imageModeSmall,
        @NonNull ConstraintLayout layoutHead,
        @NonNull MaterialCardView layoutHeadBackground,
        @NonNull LinearLayout layoutPull,
        @NonNull ConstraintLayout layoutStatus,
        @NonNull ConstraintLayout layoutStatusSmall,
        @NonNull FullRecyclerView recyclerView,
        @NonNull NestedScrollView scrollView,
        @NonNull TextView textCurrentTempSmall,
        @NonNull TextView textCurrentTempTipSmall,
        @NonNull TextView textMode,
        @NonNull TextView textModeSmall,
        @NonNull TextView textStatus,
        @NonNull TextView textTargetTemp,
        @NonNull TextView textTargetTempSmall,
        @NonNull TextView textTargetTempTitle,
        @NonNull MaterialToolbar toolbar,
        @NonNull View viewTempTip
    ) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.buttonAdd = buttonAdd;
        this.buttonLock = buttonLock;
        this.buttonMode = buttonMode;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
        this.buttonTimer = buttonTimer;
        this.imageMode = imageMode;
        this.imageModeSmall = imageModeSmall;
        this.layoutHead = layoutHead;
        this.layoutHeadBackground = layoutHeadBackground;
        this.layoutPull = layoutPull;
        this.layoutStatus = layoutStatus;
        this.layoutStatusSmall = layoutStatusSmall;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.textCurrentTempSmall = textCurrentTempSmall;
        this.textCurrentTempTipSmall = textCurrentTempTipSmall;
        this.textMode = textMode;
        this.textModeSmall = textModeSmall;
        this.textStatus = textStatus;
        this.textTargetTemp = textTargetTemp;
        this.textTargetTempSmall = textTargetTempSmall;
        this.textTargetTempTitle = textTargetTempTitle;
        this.toolbar = toolbar;
        this.viewTempTip = viewTempTip;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout that bind received, not a child.
        return rootView;
    }

    @NonNull
    public static DeviceThermostatBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root carries no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceThermostatBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attach false returns the layout's own root rather than parent, and bind
        // needs that root.
        View root = inflater.inflate(R.layout.activity_device_thermostat_kp01c1630, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceThermostatBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so at the throw it holds the last id tried, which is the
        // one that failed.
        int id;
        missingId:
        {
            // First of twenty-six lookups, made in the same order as the fields. If bottom_sheet
            // and toolbar are both missing, the error names bottom_sheet.
            id = R.id.bottom_sheet;
            CardView bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.button_add;
            ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }

            id = R.id.button_lock;
            ImageButton buttonLock = ViewBindings.findChildViewById(rootView, id);
            if (buttonLock == null) {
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

            id = R.id.button_timer;
            ImageButton buttonTimer = ViewBindings.findChildViewById(rootView, id);
            if (buttonTimer == null) {
                break missingId;
            }

            id = R.id.image_mode;
            // An ImageView lookup. An ImageButton under image_mode would also pass, since
            // ImageButton extends ImageView.
            ImageView imageMode = ViewBindings.findChildViewById(rootView, id);
            if (imageMode == null) {
                break missingId;
            }

            id = R.id.image_mode_small;
            ImageView imageModeSmall = ViewBindings.findChildViewById(rootView, id);
            if (imageModeSmall == null) {
                break missingId;
            }

            id = R.id.layout_head;
            // layout_head and layout_head_background are each searched from the root, so bind
            // succeeds whether or not the background is nested inside the head.
            ConstraintLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
            if (layoutHead == null) {
                break missingId;
            }

            id = R.id.layout_head_background;
            MaterialCardView layoutHeadBackground = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeadBackground == null) {
                break missingId;
            }

            id = R.id.layout_pull;
            LinearLayout layoutPull = ViewBindings.findChildViewById(rootView, id);
            if (layoutPull == null) {
                break missingId;
            }

            id = R.id.layout_status;
            ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.layout_status_small;
            ConstraintLayout layoutStatusSmall = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusSmall == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // An unchecked cast happens at this assignment. A view of another class under
            // recycler_view throws ClassCastException rather than returning null, so that case
            // never reaches the missing-id message.
            FullRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.text_current_temp_small;
            TextView textCurrentTempSmall = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentTempSmall == null) {
                break missingId;
            }

            id = R.id.text_current_temp_tip_small;
            TextView textCurrentTempTipSmall = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentTempTipSmall == null) {
                break missingId;
            }

            id = R.id.text_mode;
            TextView textMode = ViewBindings.findChildViewById(rootView, id);
            if (textMode == null) {
                break missingId;
            }

            id = R.id.text_mode_small;
            TextView textModeSmall = ViewBindings.findChildViewById(rootView, id);
            if (textModeSmall == null) {
                break missingId;
            }

            id = R.id.text_status;
            TextView textStatus = ViewBindings.findChildViewById(rootView, id);
            if (textStatus == null) {
                break missingId;
            }

            id = R.id.text_target_temp;
            TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTemp == null) {
                break missingId;
            }

            id = R.id.text_target_temp_small;
            TextView textTargetTempSmall = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTempSmall == null) {
                break missingId;
            }

            id = R.id.text_target_temp_title;
            TextView textTargetTempTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTempTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_temp_tip;
            // Last lookup. The search covers the root's descendants, not the root itself, so an id
            // placed on the root would count as missing.
            View viewTempTip = ViewBindings.findChildViewById(rootView, id);
            if (viewTempTip == null) {
                break missingId;
            }

            // Runs only after all twenty-six lookups succeed. Argument order must match the
            // constructor's parameter order: many neighbours share a type, such as textMode and
            // textModeSmall, so a swap would still compile.
            return new DeviceThermostatBinding(
                (CoordinatorLayout) rootView,
                bottomSheet,
                buttonAdd,
                buttonLock,
                buttonMode,
                buttonPower,
                buttonReduce,
                buttonTimer,
                imageMode,
                imageModeSmall,
                layoutHead,
                layoutHeadBackground,
                layoutPull,
                layoutStatus,
                layoutStatusSmall,
                recyclerView,
                scrollView,
                textCurrentTempSmall,
                textCurrentTempTipSmall,
                textMode,
                textModeSmall,
                textStatus,
                textTargetTemp,
                textTargetTempSmall,
                textTargetTempTitle,
                toolbar,
                viewTempTip
            );
        }
        // Example: a layout that has every earlier id but lacks text_target_temp_small reaches
        // here with id set to R.id.text_target_temp_small, and the message ends with
        // "id/text_target_temp_small".
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown although no null was dereferenced, so callers handling
        // the missing-view case must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

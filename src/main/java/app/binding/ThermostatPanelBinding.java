/*
 * Binds a CoordinatorLayout-rooted screen tree to twenty-eight typed child views: image buttons,
 * image views, nested layouts, a scroll view, a FullRecyclerView, text views, a toolbar and a
 * plain View. inflate builds the tree, attaches it to a parent only on request, and calls bind.
 * bind looks up each child by id, in the same order as the fields, and builds the binding only
 * once all of them are present. The first absent id stops the lookups and is reported in a
 * NullPointerException. Callers therefore get either a binding whose every field is non-null or no
 * binding at all.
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

/**
 * All fields are final and are set only by the constructor, so a binding always refers to the
 * views of the single tree it was built from.
 */
public final class ThermostatPanelBinding implements ViewBinding {
    /**
     * This is the top of the tree and the value returned by getRoot. bind casts the given view to
     * CoordinatorLayout, so a layout with a different root fails with ClassCastException before
     * the constructor runs.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Typed as CardView, so bind accepts any view under this id that is a CardView or a subclass
     * of it, MaterialCardView included.
     */
    @NonNull
    public final CardView bottomSheet;

    /**
     * The six image buttons from here to buttonTimer are looked up in this order in bind. That
     * order decides which id a failure reports when more than one of them is missing.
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

    /**
     * Each ImageView field must match the class of its view, or a subclass of it. Otherwise the
     * assignment in bind throws ClassCastException rather than reporting a missing id.
     */
    @NonNull
    public final ImageView imageFire;

    @NonNull
    public final ImageView imageHeat;

    @NonNull
    public final ImageView imageMode;

    @NonNull
    public final ImageView imageModeSmall;

    /**
     * layoutHead, layoutStatus and layoutStatusSmall are each resolved from their own id. A
     * ConstraintLayout must sit under each id for the cast in bind to succeed.
     */
    @NonNull
    public final ConstraintLayout layoutHead;

    /**
     * Declared as MaterialCardView, a narrower type than CardView. A plain CardView under this id
     * would therefore fail the cast in bind, even though bottomSheet accepts one.
     */
    @NonNull
    public final MaterialCardView layoutHeadBackground;

    @NonNull
    public final LinearLayout layoutPull;

    @NonNull
    public final ConstraintLayout layoutStatus;

    @NonNull
    public final ConstraintLayout layoutStatusSmall;

    /**
     * Held as FullRecyclerView, so a view of any other class under this id fails the cast in bind.
     */
    @NonNull
    public final FullRecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The eight TextView fields from here to textUnit share one type. A view placed under the
     * wrong one of their ids would still bind without error.
     */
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
    public final TextView textUnit;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Typed only as View, so any widget under this id satisfies bind. Callers that need a subtype
     * must cast it themselves.
     */
    @NonNull
    public final View viewTempTip;

    /**
     * Takes the twenty-eight children after the root, in the same order as the fields and as
     * bind's lookups. It assigns them without checks, so direct callers must supply non-null views
     * themselves.
     */
    public ThermostatPanelBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView bottomSheet,
            @NonNull ImageButton buttonAdd, @NonNull ImageButton buttonLock, @NonNull ImageButton buttonMode,
            @NonNull ImageButton buttonPower, @NonNull ImageButton buttonReduce, @NonNull ImageButton buttonTimer,
            @NonNull ImageView imageFire, @NonNull ImageView imageHeat, @NonNull ImageView imageMode,
            @NonNull ImageView imageModeSmall, @NonNull ConstraintLayout layoutHead,
            @NonNull MaterialCardView layoutHeadBackground, @NonNull LinearLayout layoutPull,
            @NonNull ConstraintLayout layoutStatus, @NonNull ConstraintLayout layoutStatusSmall,
            @NonNull FullRecyclerView recyclerView, @NonNull NestedScrollView scrollView,
            @NonNull TextView textCurrentTempSmall, @NonNull TextView textCurrentTempTipSmall, @NonNull TextView textMode,
            @NonNull TextView textModeSmall, @NonNull TextView textStatus, @NonNull TextView textTargetTemp,
            @NonNull TextView textTargetTempSmall, @NonNull TextView textUnit, @NonNull MaterialToolbar toolbar,
            @NonNull View viewTempTip) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.buttonAdd = buttonAdd;
        this.buttonLock = buttonLock;
        this.buttonMode = buttonMode;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
        this.buttonTimer = buttonTimer;
        this.imageFire = imageFire;
        this.imageHeat = imageHeat;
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
        this.textUnit = textUnit;
        this.toolbar = toolbar;
        this.viewTempTip = viewTempTip;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for no parent and no attaching. The inflated root then gets no layout params from a
     * parent container.
     */
    @NonNull
    public static ThermostatPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThermostatPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the result as the CoordinatorLayout root rather than the parent. It also
        // avoids adding the same view twice when addView runs below, which would throw
        // IllegalStateException.
        View root = inflater.inflate(R.layout.activity_kp1c1800, parent, false);
        // If the flag is true and parent is null, addView is called on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThermostatPanelBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // The twenty-eight lookups run in field order, and id is set before each one, so a break
        // leaves it at the failing view. For example, if both image_heat and text_unit are absent,
        // id stops at image_heat and text_unit is never searched.
        missingId: {
            id = R.id.bottom_sheet;
            // findChildViewById searches beneath rootView. The root view itself is not matched
            // against these ids.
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

            id = R.id.image_fire;
            ImageView imageFire = ViewBindings.findChildViewById(rootView, id);
            if (imageFire == null) {
                break missingId;
            }

            id = R.id.image_heat;
            ImageView imageHeat = ViewBindings.findChildViewById(rootView, id);
            if (imageHeat == null) {
                break missingId;
            }

            id = R.id.image_mode;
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

            id = R.id.text_unit;
            TextView textUnit = ViewBindings.findChildViewById(rootView, id);
            if (textUnit == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_temp_tip;
            // This lookup matches any View, so it fails only when no view carries the id, never
            // because of the view's type.
            View viewTempTip = ViewBindings.findChildViewById(rootView, id);
            if (viewTempTip == null) {
                break missingId;
            }

            // This line is reached only when all twenty-eight lookups found a view. The argument
            // order must stay aligned with the constructor's parameters: many of them share a
            // type, so a swap would still compile but would bind the wrong views.
            return new ThermostatPanelBinding((CoordinatorLayout) rootView, bottomSheet, buttonAdd, buttonLock,
                    buttonMode, buttonPower, buttonReduce, buttonTimer, imageFire, imageHeat, imageMode, imageModeSmall,
                    layoutHead, layoutHeadBackground, layoutPull, layoutStatus, layoutStatusSmall, recyclerView,
                    scrollView, textCurrentTempSmall, textCurrentTempTipSmall, textMode, textModeSmall, textStatus, textTargetTemp, textTargetTempSmall, textUnit, toolbar, viewTempTip);
        }
        // getResourceName yields the full resource name, such as package:id/text_unit, so the
        // exception message points at the exact layout entry that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is signalled by NullPointerException, with the fixed prefix followed by
        // the id name. Any caller that catches it can read which view was absent from the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

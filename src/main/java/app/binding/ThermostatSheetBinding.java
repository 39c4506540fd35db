/*
 * Inflates a screen layout with a CoordinatorLayout root and binds twenty-six of its descendants
 * into final fields: a CardView, six image buttons, two image views, three ConstraintLayouts, a
 * MaterialCardView, a LinearLayout, a FullRecyclerView, a NestedScrollView, eight text views, a
 * MaterialToolbar and a plain View. Both inflate overloads route through bind. bind resolves every
 * id in a fixed order before the constructor runs, so a returned binding has no null field.
 * Several views come in pairs, such as imageMode and imageModeSmall, and each member of a pair is
 * a separate required lookup.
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
 * Every field is public and final, so screen code reads views straight from the binding. The
 * references cannot be reassigned, but the views they point to remain changeable through them.
 */
public final class ThermostatSheetBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to CoordinatorLayout only after all twenty-six lookups
     * have succeeded.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Declared as CardView. Because MaterialCardView extends CardView, either class under
     * bottom_sheet satisfies the lookup, while any other class makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final CardView bottomSheet;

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
     * Despite its layout prefix, this field is a MaterialCardView, so the view under
     * layout_head_background must be that class or a subclass of it.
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
     * Typed as the app's FullRecyclerView, not as RecyclerView. The view under recycler_view must
     * be that class or a subclass, or bind throws ClassCastException at this lookup.
     */
    @NonNull
    public final FullRecyclerView recyclerView;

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
     * Declared as a plain View, so any view class under view_temp_tip satisfies the lookup and no
     * cast can fail for it; only its absence makes bind throw.
     */
    @NonNull
    public final View viewTempTip;

    /**
     * Takes the views in lookup order and stores each one unchanged. No argument is checked here,
     * so a direct caller must supply non-null views that really belong under rootView.
     */
    public ThermostatSheetBinding(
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
        return rootView;
    }

    /**
     * Creates the layout with no parent and leaves it detached. The root's layout attributes are
     * not resolved against any container until the caller adds the view somewhere.
     */
    @NonNull
    public static ThermostatSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot false, the inflater returns the CoordinatorLayout root itself, which bind
     * needs; with true it would return parent instead. parent, when given, serves only as the
     * source of layout parameters.
     */
    @NonNull
    public static ThermostatSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_kp01c1520, parent, false);
        // Attaching happens before bind, so if a child is missing, the view is already inside
        // parent when bind throws. attachToParent true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs one lookup per field, in declaration order from bottom_sheet to view_temp_tip. A lookup
     * returns null when no descendant of rootView carries the id, and rootView itself is never
     * matched, so an id on the root cannot stand in for a child. Any class mismatch surfaces as
     * ClassCastException at the assignment of that lookup.
     */
    @NonNull
    public static ThermostatSheetBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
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
            ImageView imageMode = ViewBindings.findChildViewById(rootView, id);
            if (imageMode == null) {
                break missingId;
            }

            // Each small variant has its own id and its own lookup. The members of a pair are not
            // interchangeable, and a layout that drops either one fails at its own step.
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

            id = R.id.text_target_temp_title;
            TextView textTargetTempTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTempTitle == null) {
                break missingId;
            }

            // MaterialToolbar extends the AppCompat Toolbar, so a plain Toolbar under this id
            // fails the cast, while a MaterialToolbar or a subclass of it passes.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // view_temp_tip is looked up last, so it is reported missing only when all twenty-five
            // earlier ids are present.
            id = R.id.view_temp_tip;
            View viewTempTip = ViewBindings.findChildViewById(rootView, id);
            if (viewTempTip == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. With eight TextView
            // parameters in a row, swapping two of them here would still compile but would put
            // views into the wrong fields.
            return new ThermostatSheetBinding((CoordinatorLayout) rootView, bottomSheet, buttonAdd,
                    buttonLock, buttonMode, buttonPower, buttonReduce, buttonTimer, imageMode,
                    imageModeSmall, layoutHead, layoutHeadBackground, layoutPull, layoutStatus,
                    layoutStatusSmall, recyclerView, scrollView, textCurrentTempSmall,
                    textCurrentTempTipSmall, textMode, textModeSmall, textStatus, textTargetTemp,
                    textTargetTempSmall, textTargetTempTitle, toolbar, viewTempTip);
        }
        // Converts the numeric id to its full resource name. For example, a missing timer button
        // gives "com.fenmedex.app:id/button_timer".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing ensures that callers never receive a binding with unset fields. The message
        // carries the resource name, and only the first missing id in lookup order is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

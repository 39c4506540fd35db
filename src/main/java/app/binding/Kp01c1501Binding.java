/*
 * Binds the activity_kp01c1501 layout, whose root is a CoordinatorLayout, to twenty-six typed
 * fields. Callers use it to update and listen to those views without calling findViewById. Both
 * inflate overloads inflate the layout without attaching it during inflation, optionally add the
 * root to a parent, and then call bind. bind resolves every child id in field order and returns a
 * populated instance only if all of them exist; otherwise it throws a NullPointerException that
 * names the first absent id. Fields are final and set once in the constructor, so the binding
 * keeps no other state.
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
 * The ids here use snake_case names such as button_add. The thermostat binding has fields with the
 * same names but camelCase ids such as buttonAdd, so code shared between the two cannot assume the
 * same resource ids.
 */
public final class Kp01c1501Binding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to CoordinatorLayout once all lookups succeed. A root
     * of another type throws ClassCastException at that point.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Found by id like every other child. This class only stores the CardView and attaches no
     * behavior to it.
     */
    @NonNull
    public final CardView bottomSheet;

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

    /**
     * imageMode and imageModeSmall are two separate views that both must exist. Setting one does
     * not change the other, so callers that show the mode must update each view they use.
     */
    @NonNull
    public final ImageView imageMode;

    @NonNull
    public final ImageView imageModeSmall;

    @NonNull
    public final ConstraintLayout layoutHead;

    @NonNull
    public final MaterialCardView layoutHeadBackground;

    @NonNull
    public final LinearLayout layoutPull;

    @NonNull
    public final ConstraintLayout layoutStatus;

    @NonNull
    public final ConstraintLayout layoutStatusSmall;

    /**
     * Typed as the app's FullRecyclerView rather than RecyclerView, so the view in the layout must
     * be that class for the assignment in bind to succeed at runtime. This binding sets no adapter
     * on it.
     */
    @NonNull
    public final FullRecyclerView recyclerView;

    /**
     * The NestedScrollView is only stored. Any scroll handling must be set up by the code that
     * uses the binding.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The Small variants of current and target temperature, mode and status duplicate views found
     * elsewhere in the tree. Each has its own id, and bind requires every one of them.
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
    public final TextView textTargetTempTitle;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Held as a plain View, so any widget type with id view_temp_tip satisfies bind. Callers need
     * a cast to use anything beyond the View methods.
     */
    @NonNull
    public final View viewTempTip;

    /**
     * Stores the twenty-six views plus the root with no checks. Only bind guarantees that none of
     * them is null.
     */
    public Kp01c1501Binding(@NonNull CoordinatorLayout rootView, @NonNull CardView bottomSheet,
            @NonNull ImageButton buttonAdd, @NonNull ImageButton buttonFan,
            @NonNull ImageButton buttonLock, @NonNull ImageButton buttonMode,
            @NonNull ImageButton buttonPower, @NonNull ImageButton buttonReduce,
            @NonNull ImageView imageMode, @NonNull ImageView imageModeSmall,
            @NonNull ConstraintLayout layoutHead, @NonNull MaterialCardView layoutHeadBackground,
            @NonNull LinearLayout layoutPull, @NonNull ConstraintLayout layoutStatus,
            @NonNull ConstraintLayout layoutStatusSmall, @NonNull FullRecyclerView recyclerView,
            @NonNull NestedScrollView scrollView, @NonNull TextView textCurrentTempSmall,
            @NonNull TextView textCurrentTempTipSmall, @NonNull TextView textMode,
            @NonNull TextView textModeSmall, @NonNull TextView textStatus,
            @NonNull TextView textTargetTemp, @NonNull TextView textTargetTempSmall,
            @NonNull TextView textTargetTempTitle, @NonNull MaterialToolbar toolbar,
            @NonNull View viewTempTip) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.buttonAdd = buttonAdd;
        this.buttonFan = buttonFan;
        this.buttonLock = buttonLock;
        this.buttonMode = buttonMode;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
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

    /**
     * Returns the stored CoordinatorLayout, narrowing the View return type that ViewBinding
     * declares.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_width and layout_height have no container to
     * form layout params, and the result is not attached anywhere.
     */
    @NonNull
    public static Kp01c1501Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since its addView is called.
     */
    @NonNull
    public static Kp01c1501Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself rather than parent.
        // That is the view bind must search and cast. A non-null parent is still used to build the
        // root's layout params.
        View root = inflater.inflate(R.layout.activity_kp01c1501, parent, false);
        if (attachToParent) {
            // addView(View) reuses the layout params produced during inflation rather than
            // creating defaults.
            parent.addView(root);
        }
        // A lookup failure in bind throws from here even if the root was already added to parent
        // above.
        return bind(root);
    }

    /**
     * Checks all twenty-six ids below rootView, one after another, with
     * ViewBindings.findChildViewById. The final constructor call is reached only when none of them
     * returned null.
     */
    @NonNull
    public static Kp01c1501Binding bind(@NonNull View rootView) {
        // On the first missing view, id holds the ID reported in the exception.
        int id;
        // Each break leaves this block with id set to the lookup that failed. For example, if
        // text_status is absent, the first twenty lookups succeed, id equals R.id.text_status, and
        // the throw below names it.
        missingId: {
            // Searching in this order means only the first absent id is ever reported, even if
            // later ones are missing too.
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

            id = R.id.button_fan;
            ImageButton buttonFan = ViewBindings.findChildViewById(rootView, id);
            if (buttonFan == null) {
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

            // The generic findChildViewById returns whatever type is declared on the left. A view
            // of the wrong class under this id surfaces as ClassCastException here, not as the
            // missing-view exception.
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

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The last lookup. viewTempTip being a plain View means its check can only fail
            // because the id is absent.
            id = R.id.view_temp_tip;
            View viewTempTip = ViewBindings.findChildViewById(rootView, id);
            if (viewTempTip == null) {
                break missingId;
            }

            // Casting the root happens only after every child lookup has passed.
            return new Kp01c1501Binding((CoordinatorLayout) rootView, bottomSheet, buttonAdd,
                    buttonFan, buttonLock, buttonMode, buttonPower, buttonReduce, imageMode,
                    imageModeSmall, layoutHead, layoutHeadBackground, layoutPull, layoutStatus,
                    layoutStatusSmall, recyclerView, scrollView, textCurrentTempSmall,
                    textCurrentTempTipSmall, textMode, textModeSmall, textStatus, textTargetTemp,
                    textTargetTempSmall, textTargetTempTitle, toolbar, viewTempTip);
        }
        // The resource name is in package:id/entry form. The local variable shares its name with
        // the block label but is a separate String.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked and is not caught here, so it reaches whoever called bind or
        // inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of a layout whose root is a CoordinatorLayout: image buttons,
 * text views, plain views, nested layouts, a scroll view, a card, a grid, a FullRecyclerView and a
 * toolbar. Both inflate overloads inflate the layout detached, optionally add it to a parent, and
 * pass the root to bind. bind resolves each child id beneath that root and hands the results to
 * the constructor. The root is exposed twice, as rootView and as coordinatorLayout. A layout
 * missing any required id produces an exception naming it instead of an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.FullRecyclerView;

/**
 * All fields are public and final and are set once in the constructor; getRoot satisfies
 * ViewBinding by returning the stored root.
 */
public final class ThermostatSocketBinding implements ViewBinding {
    /**
     * This field starts the thirty-four child references; thirty-three of them come from id
     * lookups in bind, and one comes from the root itself.
     */
    public final CardView bottomSheet;
    public final ImageButton buttonAdd;
    public final ImageButton buttonHighOrderMode;
    public final ImageButton buttonMode;
    public final ImageButton buttonPower;
    public final ImageButton buttonReduce;
    public final ImageButton buttonTimer;
    public final ImageView imageAnimation;
    public final RelativeLayout layoutAnimation;
    /**
     * Not looked up by id: bind sets it to the root view itself, so when built by bind it refers
     * to the same object as rootView, and changes made through either field are seen through the
     * other.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout layoutControl;
    public final LinearLayout layoutDataStatus;
    public final GridLayout layoutHead;
    public final LinearLayout layoutHeadBackground;
    public final LinearLayout layoutPower0;
    public final LinearLayout layoutPull;
    public final LinearLayout layoutTargetTemp0;
    public final LinearLayout layoutTemp0;
    /**
     * Declared as FullRecyclerView, so the view under recycler_view must be that class or a
     * subclass of it; any other class makes the assignment in bind throw ClassCastException.
     */
    public final FullRecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final TextView textCurrentTemp;
    public final TextView textLock;
    public final TextView textMode;
    public final TextView textNextTime;
    public final TextView textPower;
    public final TextView textPower0;
    public final TextView textTargetTemp;
    public final TextView textTargetTemp0;
    public final TextView textTemp0;
    public final MaterialToolbar toolbar;
    /**
     * These four tip fields are typed only as View, so any view class under their ids is accepted
     * and no cast can fail for them.
     */
    public final View viewPowerTip;
    public final View viewPowerTip0;
    public final View viewTempTip;
    public final View viewTempTip0;
    /**
     * The root that bind searched beneath and that getRoot returns; when built by bind it is the
     * same object as coordinatorLayout.
     */
    public final CoordinatorLayout rootView;

    /**
     * Stores arguments as given, with no null checks. Parameter order must match the call in bind
     * exactly: nine TextView parameters run in a row, and seven of the LinearLayout parameters sit
     * close together, so a swapped pair would compile and silently bind the wrong view.
     */
    public ThermostatSocketBinding(CoordinatorLayout rootView, CardView bottomSheet,
            ImageButton buttonAdd, ImageButton buttonHighOrderMode, ImageButton buttonMode,
            ImageButton buttonPower, ImageButton buttonReduce, ImageButton buttonTimer,
            ImageView imageAnimation, RelativeLayout layoutAnimation,
            CoordinatorLayout coordinatorLayout, LinearLayout layoutControl,
            LinearLayout layoutDataStatus, GridLayout layoutHead, LinearLayout layoutHeadBackground,
            LinearLayout layoutPower0, LinearLayout layoutPull, LinearLayout layoutTargetTemp0,
            LinearLayout layoutTemp0, FullRecyclerView recyclerView, NestedScrollView scrollView,
            TextView textCurrentTemp, TextView textLock, TextView textMode, TextView textNextTime,
            TextView textPower, TextView textPower0, TextView textTargetTemp,
            TextView textTargetTemp0, TextView textTemp0, MaterialToolbar toolbar, View viewPowerTip,
            View viewPowerTip0, View viewTempTip, View viewTempTip0) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.buttonAdd = buttonAdd;
        this.buttonHighOrderMode = buttonHighOrderMode;
        this.buttonMode = buttonMode;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
        this.buttonTimer = buttonTimer;
        this.imageAnimation = imageAnimation;
        this.layoutAnimation = layoutAnimation;
        this.coordinatorLayout = coordinatorLayout;
        this.layoutControl = layoutControl;
        this.layoutDataStatus = layoutDataStatus;
        this.layoutHead = layoutHead;
        this.layoutHeadBackground = layoutHeadBackground;
        this.layoutPower0 = layoutPower0;
        this.layoutPull = layoutPull;
        this.layoutTargetTemp0 = layoutTargetTemp0;
        this.layoutTemp0 = layoutTemp0;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.textCurrentTemp = textCurrentTemp;
        this.textLock = textLock;
        this.textMode = textMode;
        this.textNextTime = textNextTime;
        this.textPower = textPower;
        this.textPower0 = textPower0;
        this.textTargetTemp = textTargetTemp;
        this.textTargetTemp0 = textTargetTemp0;
        this.textTemp0 = textTemp0;
        this.toolbar = toolbar;
        this.viewPowerTip = viewPowerTip;
        this.viewPowerTip0 = viewPowerTip0;
        this.viewTempTip = viewTempTip;
        this.viewTempTip0 = viewTempTip0;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Detached overload. With a null parent no parent-specific layout parameters are applied, and
     * nothing is attached.
     */
    public static ThermostatSocketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot always false, then attaches manually if asked. That way the view
     * handed to bind is the layout's own root, never the parent that LayoutInflater returns when
     * it attaches; the parent is still passed so suitable layout parameters can be built.
     */
    public static ThermostatSocketBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_thermostat_socket_kp2c4, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here, after
        // inflation has already completed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any CoordinatorLayout that holds all thirty-three looked-up ids beneath it, whether
     * or not it came from inflate. Returns a complete binding or throws; it never returns null.
     */
    public static ThermostatSocketBinding bind(View rootView) {
        // Each required child view is looked up in turn; the first missing one ends in the throw below.
        int id;
        // Every failed check breaks out of this labeled block to the lines after it; only when all
        // checks pass does control reach the return inside the block.
        missingId: {
            // id is set before each lookup, so after a break it still holds the id that was
            // absent.
            id = R.id.bottom_sheet;
            // The cast to CardView happens at this assignment, so a view of another class under
            // bottom_sheet throws ClassCastException rather than being reported as missing.
            CardView bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.button_add;
            ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }

            id = R.id.button_high_order_mode;
            ImageButton buttonHighOrderMode = ViewBindings.findChildViewById(rootView, id);
            if (buttonHighOrderMode == null) {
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

            id = R.id.image_animation;
            ImageView imageAnimation = ViewBindings.findChildViewById(rootView, id);
            if (imageAnimation == null) {
                break missingId;
            }

            id = R.id.layout_animation;
            RelativeLayout layoutAnimation = ViewBindings.findChildViewById(rootView, id);
            if (layoutAnimation == null) {
                break missingId;
            }

            // The root is cast here, between the layout_animation and layout_control lookups. A
            // root that is not a CoordinatorLayout throws ClassCastException at this point. A
            // missing id earlier in the order is still reported, but one later in the order is
            // never reached in that case.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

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

            id = R.id.layout_head;
            GridLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
            if (layoutHead == null) {
                break missingId;
            }

            id = R.id.layout_head_background;
            LinearLayout layoutHeadBackground = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeadBackground == null) {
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

            // Only a FullRecyclerView, or a subclass of it, under recycler_view passes this
            // assignment.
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

            id = R.id.text_current_temp;
            TextView textCurrentTemp = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentTemp == null) {
                break missingId;
            }

            id = R.id.text_lock;
            TextView textLock = ViewBindings.findChildViewById(rootView, id);
            if (textLock == null) {
                break missingId;
            }

            id = R.id.text_mode;
            TextView textMode = ViewBindings.findChildViewById(rootView, id);
            if (textMode == null) {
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

            id = R.id.text_temp0;
            TextView textTemp0 = ViewBindings.findChildViewById(rootView, id);
            if (textTemp0 == null) {
                break missingId;
            }

            // Lookup order sets which id is reported when several are absent. For example, with
            // both text_lock and toolbar missing, the break at text_lock comes first, so only
            // text_lock is named.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Typed as View, so the lookups from here to the end of the block can fail only by
            // returning null, never by a class mismatch.
            id = R.id.view_power_tip;
            View viewPowerTip = ViewBindings.findChildViewById(rootView, id);
            if (viewPowerTip == null) {
                break missingId;
            }

            id = R.id.view_power_tip0;
            View viewPowerTip0 = ViewBindings.findChildViewById(rootView, id);
            if (viewPowerTip0 == null) {
                break missingId;
            }

            id = R.id.view_temp_tip;
            View viewTempTip = ViewBindings.findChildViewById(rootView, id);
            if (viewTempTip == null) {
                break missingId;
            }

            id = R.id.view_temp_tip0;
            View viewTempTip0 = ViewBindings.findChildViewById(rootView, id);
            if (viewTempTip0 == null) {
                break missingId;
            }

            // This cast repeats the one done for coordinatorLayout and so cannot fail at this
            // point; the same object is passed both as the root and as the coordinatorLayout
            // argument.
            return new ThermostatSocketBinding((CoordinatorLayout) rootView, bottomSheet, buttonAdd,
                    buttonHighOrderMode, buttonMode, buttonPower, buttonReduce, buttonTimer,
                    imageAnimation, layoutAnimation, coordinatorLayout, layoutControl,
                    layoutDataStatus, layoutHead, layoutHeadBackground, layoutPower0, layoutPull,
                    layoutTargetTemp0, layoutTemp0, recyclerView, scrollView, textCurrentTemp,
                    textLock, textMode, textNextTime, textPower, textPower0, textTargetTemp,
                    textTargetTemp0, textTemp0, toolbar, viewPowerTip, viewPowerTip0, viewTempTip,
                    viewTempTip0);
        }
        // Converts the failing numeric id into its resource name for the message; a missing
        // button_power, for example, gives a name ending in id/button_power.
        String missingId = rootView.getResources().getResourceName(id);
        // bind does not catch this exception, so it reaches callers of bind and of both inflate
        // overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

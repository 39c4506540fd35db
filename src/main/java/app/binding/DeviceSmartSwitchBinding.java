/*
 * Gives typed access to the views of one inflated layout whose root is a LinearLayout, so callers
 * reach its buttons, image views, containers, text view and toolbar through fields instead of
 * repeated id lookups. Both inflate overloads end in bind, which finds each child by resource id
 * beneath the root and passes the results to the constructor. bind can also be called directly on
 * a view that was inflated elsewhere. A layout lacking any required id yields no instance, only an
 * exception naming the first id that was absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

/**
 * All fields are public and final and are set once in the constructor, so the references never
 * change after construction; getRoot meets the ViewBinding contract by returning the stored root.
 */
public final class DeviceSmartSwitchBinding implements ViewBinding {
    /**
     * Thirty-four child references follow, one per R.id lookup in bind. Their order here matches
     * the constructor's parameters after rootView, and the call in bind must keep that order
     * exactly: many neighbouring parameters share a type, so a swapped pair would still compile
     * and silently bind the wrong view.
     */
    public final MaterialButton buttonAllOff;
    public final MaterialButton buttonAllOn;
    public final MaterialButton buttonDelay;
    public final MaterialButton buttonSub21;
    public final MaterialButton buttonSub22;
    public final MaterialButton buttonSub23;
    public final MaterialButton buttonSub31;
    public final MaterialButton buttonSub32;
    public final MaterialButton buttonSub33;
    public final MaterialButton buttonSub34;
    public final MaterialButton buttonSub51;
    public final MaterialButton buttonSub52;
    public final MaterialButton buttonSub53;
    public final MaterialButton buttonSub54;
    public final MaterialButton buttonSub55;
    public final MaterialButton buttonSub56;
    public final MaterialButton buttonTimer;
    /**
     * These five fields are ImageView rather than MaterialButton, so a view of another class under
     * their ids fails the assignment in bind instead of being reported as missing.
     */
    public final ImageView imageSub31;
    public final ImageView imageSub32;
    public final ImageView imageSub51;
    public final ImageView imageSub52;
    public final ImageView imageSub53;
    public final LinearLayout layoutControl;
    /**
     * layoutSwitch is a ConstraintLayout while layoutControl just above is a LinearLayout; each
     * field's declared type fixes which view class bind will accept for that id.
     */
    public final ConstraintLayout layoutSwitch;
    public final TextView textRecent;
    public final MaterialToolbar toolbar;
    public final ConstraintLayout viewSub2;
    public final ConstraintLayout viewSub3;
    public final ConstraintLayout viewSub31;
    public final ConstraintLayout viewSub32;
    public final ConstraintLayout viewSub5;
    public final ConstraintLayout viewSub51;
    public final ConstraintLayout viewSub52;
    public final ConstraintLayout viewSub53;
    /**
     * The root that bind searched beneath. It is not looked up by id itself, and it is what
     * getRoot returns.
     */
    public final LinearLayout rootView;

    /**
     * Stores each argument unchanged, with no null checks. bind calls it only after all
     * thirty-four lookups returned non-null views, so an instance from bind has every field set; a
     * direct call carries no such guarantee.
     */
    public DeviceSmartSwitchBinding(LinearLayout rootView, MaterialButton buttonAllOff,
            MaterialButton buttonAllOn, MaterialButton buttonDelay, MaterialButton buttonSub21,
            MaterialButton buttonSub22, MaterialButton buttonSub23, MaterialButton buttonSub31,
            MaterialButton buttonSub32, MaterialButton buttonSub33, MaterialButton buttonSub34,
            MaterialButton buttonSub51, MaterialButton buttonSub52, MaterialButton buttonSub53,
            MaterialButton buttonSub54, MaterialButton buttonSub55, MaterialButton buttonSub56,
            MaterialButton buttonTimer, ImageView imageSub31, ImageView imageSub32,
            ImageView imageSub51, ImageView imageSub52, ImageView imageSub53,
            LinearLayout layoutControl, ConstraintLayout layoutSwitch, TextView textRecent,
            MaterialToolbar toolbar, ConstraintLayout viewSub2, ConstraintLayout viewSub3,
            ConstraintLayout viewSub31, ConstraintLayout viewSub32, ConstraintLayout viewSub5,
            ConstraintLayout viewSub51, ConstraintLayout viewSub52, ConstraintLayout viewSub53) {
        this.rootView = rootView;
        this.buttonAllOff = buttonAllOff;
        this.buttonAllOn = buttonAllOn;
        this.buttonDelay = buttonDelay;
        this.buttonSub21 = buttonSub21;
        this.buttonSub22 = buttonSub22;
        this.buttonSub23 = buttonSub23;
        this.buttonSub31 = buttonSub31;
        this.buttonSub32 = buttonSub32;
        this.buttonSub33 = buttonSub33;
        this.buttonSub34 = buttonSub34;
        this.buttonSub51 = buttonSub51;
        this.buttonSub52 = buttonSub52;
        this.buttonSub53 = buttonSub53;
        this.buttonSub54 = buttonSub54;
        this.buttonSub55 = buttonSub55;
        this.buttonSub56 = buttonSub56;
        this.buttonTimer = buttonTimer;
        this.imageSub31 = imageSub31;
        this.imageSub32 = imageSub32;
        this.imageSub51 = imageSub51;
        this.imageSub52 = imageSub52;
        this.imageSub53 = imageSub53;
        this.layoutControl = layoutControl;
        this.layoutSwitch = layoutSwitch;
        this.textRecent = textRecent;
        this.toolbar = toolbar;
        this.viewSub2 = viewSub2;
        this.viewSub3 = viewSub3;
        this.viewSub31 = viewSub31;
        this.viewSub32 = viewSub32;
        this.viewSub5 = viewSub5;
        this.viewSub51 = viewSub51;
        this.viewSub52 = viewSub52;
        this.viewSub53 = viewSub53;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Overload for a detached root. It passes a null parent and false, so the inflater applies no
     * parent-specific layout parameters and the root is not added anywhere.
     */
    public static DeviceSmartSwitchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root itself when asked. Otherwise
     * LayoutInflater would return the parent, and bind would search the parent instead of the
     * layout's own root. Passing parent still lets the inflater build layout parameters suited to
     * it.
     */
    public static DeviceSmartSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_smart_switch_kp04c0400, parent, false);
        // If attachToParent is true and parent is null, parent.addView throws
        // NullPointerException, and this happens after the layout has already been inflated.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view, not only one from inflate, provided it is a LinearLayout with all
     * thirty-four ids somewhere beneath it. Returns a fully populated binding or throws; it never
     * returns null.
     */
    public static DeviceSmartSwitchBinding bind(View rootView) {
        // Each required child view is looked up in turn; the first missing one ends in the throw below.
        int id;
        // A failed check breaks out of this labeled block straight to the lines after it. Reaching
        // the return at the end of the block therefore means every lookup succeeded.
        missingId: {
            // id is assigned before each lookup rather than after, so after a break it names
            // exactly the view that was absent.
            id = R.id.button_all_off;
            // findChildViewById is generic and the cast happens at this assignment. A view under
            // this id that is not a MaterialButton therefore throws ClassCastException here rather
            // than the missing-view NullPointerException.
            MaterialButton buttonAllOff = ViewBindings.findChildViewById(rootView, id);
            if (buttonAllOff == null) {
                break missingId;
            }

            id = R.id.button_all_on;
            MaterialButton buttonAllOn = ViewBindings.findChildViewById(rootView, id);
            if (buttonAllOn == null) {
                break missingId;
            }

            id = R.id.button_delay;
            MaterialButton buttonDelay = ViewBindings.findChildViewById(rootView, id);
            if (buttonDelay == null) {
                break missingId;
            }

            id = R.id.button_sub2_1;
            MaterialButton buttonSub21 = ViewBindings.findChildViewById(rootView, id);
            if (buttonSub21 == null) {
                break missingId;
            }

            id = R.id.button_sub2_2;
            MaterialButton buttonSub22 = ViewBindings.findChildViewById(rootView, id);
            if (buttonSub22 == null) {
                break missingId;
            }

            id = R.id.button_sub2_3;
            MaterialButton buttonSub23 = ViewBindings.findChildViewById(rootView, id);
            if (buttonSub23 == null) {
                break missingId;
            }

            id = R.id.button_sub3_1;
            MaterialButton buttonSub31 = ViewBindings.findChildViewById(rootView, id);
            if (buttonSub31 == null) {
                break missingId;
            }

            id = R.id.button_sub3_2;
            MaterialButton buttonSub32 = ViewBindings.findChildViewById(rootView, id);
            if (buttonSub32 == null) {
                break missingId;
            }

            id = R.id.button_sub3_3;
            MaterialButton buttonSub33 = ViewBindings.findChildViewById(rootView, id);
            if (buttonSub33 == null) {
                break missingId;
            }

            id = R.id.button_sub3_4;
            MaterialButton buttonSub34 = ViewBindings.findChildViewById(rootView, id);
            if (buttonSub34 == null) {
                break missingId;
            }

            id = R.id.button_sub5_1;
            MaterialButton buttonSub51 = ViewBindings.findChildViewById(rootView, id);
            if (buttonSub51 == null) {
                break missingId;
            }

            id = R.id.button_sub5_2;
            MaterialButton buttonSub52 = ViewBindings.findChildViewById(rootView, id);
            if (buttonSub52 == null) {
                break missingId;
            }

            id = R.id.button_sub5_3;
            MaterialButton buttonSub53 = ViewBindings.findChildViewById(rootView, id);
            if (buttonSub53 == null) {
                break missingId;
            }

            id = R.id.button_sub5_4;
            MaterialButton buttonSub54 = ViewBindings.findChildViewById(rootView, id);
            if (buttonSub54 == null) {
                break missingId;
            }

            id = R.id.button_sub5_5;
            MaterialButton buttonSub55 = ViewBindings.findChildViewById(rootView, id);
            if (buttonSub55 == null) {
                break missingId;
            }

            id = R.id.button_sub5_6;
            MaterialButton buttonSub56 = ViewBindings.findChildViewById(rootView, id);
            if (buttonSub56 == null) {
                break missingId;
            }

            // Lookup order decides which id is reported when several are absent. For example, if
            // button_delay and button_timer are both missing, the break at button_delay comes
            // first, so only button_delay is named.
            id = R.id.button_timer;
            MaterialButton buttonTimer = ViewBindings.findChildViewById(rootView, id);
            if (buttonTimer == null) {
                break missingId;
            }

            id = R.id.image_sub3_1;
            ImageView imageSub31 = ViewBindings.findChildViewById(rootView, id);
            if (imageSub31 == null) {
                break missingId;
            }

            id = R.id.image_sub3_2;
            ImageView imageSub32 = ViewBindings.findChildViewById(rootView, id);
            if (imageSub32 == null) {
                break missingId;
            }

            id = R.id.image_sub5_1;
            ImageView imageSub51 = ViewBindings.findChildViewById(rootView, id);
            if (imageSub51 == null) {
                break missingId;
            }

            id = R.id.image_sub5_2;
            ImageView imageSub52 = ViewBindings.findChildViewById(rootView, id);
            if (imageSub52 == null) {
                break missingId;
            }

            id = R.id.image_sub5_3;
            ImageView imageSub53 = ViewBindings.findChildViewById(rootView, id);
            if (imageSub53 == null) {
                break missingId;
            }

            // A view under layout_control that is a ConstraintLayout, or one under layout_switch
            // that is a LinearLayout, fails its assignment with ClassCastException.
            id = R.id.layout_control;
            LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
            if (layoutControl == null) {
                break missingId;
            }

            id = R.id.layout_switch;
            ConstraintLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwitch == null) {
                break missingId;
            }

            id = R.id.text_recent;
            TextView textRecent = ViewBindings.findChildViewById(rootView, id);
            if (textRecent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_sub_2;
            ConstraintLayout viewSub2 = ViewBindings.findChildViewById(rootView, id);
            if (viewSub2 == null) {
                break missingId;
            }

            id = R.id.view_sub3;
            ConstraintLayout viewSub3 = ViewBindings.findChildViewById(rootView, id);
            if (viewSub3 == null) {
                break missingId;
            }

            id = R.id.view_sub3_1;
            ConstraintLayout viewSub31 = ViewBindings.findChildViewById(rootView, id);
            if (viewSub31 == null) {
                break missingId;
            }

            id = R.id.view_sub3_2;
            ConstraintLayout viewSub32 = ViewBindings.findChildViewById(rootView, id);
            if (viewSub32 == null) {
                break missingId;
            }

            id = R.id.view_sub5;
            ConstraintLayout viewSub5 = ViewBindings.findChildViewById(rootView, id);
            if (viewSub5 == null) {
                break missingId;
            }

            id = R.id.view_sub5_1;
            ConstraintLayout viewSub51 = ViewBindings.findChildViewById(rootView, id);
            if (viewSub51 == null) {
                break missingId;
            }

            id = R.id.view_sub5_2;
            ConstraintLayout viewSub52 = ViewBindings.findChildViewById(rootView, id);
            if (viewSub52 == null) {
                break missingId;
            }

            id = R.id.view_sub5_3;
            ConstraintLayout viewSub53 = ViewBindings.findChildViewById(rootView, id);
            if (viewSub53 == null) {
                break missingId;
            }

            // The root is cast only here, after all the lookups. If rootView is not a
            // LinearLayout, this throws ClassCastException even though every child was found.
            return new DeviceSmartSwitchBinding((LinearLayout) rootView, buttonAllOff, buttonAllOn,
                    buttonDelay, buttonSub21, buttonSub22, buttonSub23, buttonSub31, buttonSub32,
                    buttonSub33, buttonSub34, buttonSub51, buttonSub52, buttonSub53, buttonSub54,
                    buttonSub55, buttonSub56, buttonTimer, imageSub31, imageSub32, imageSub51,
                    imageSub52, imageSub53, layoutControl, layoutSwitch, textRecent, toolbar,
                    viewSub2, viewSub3, viewSub31, viewSub32, viewSub5, viewSub51, viewSub52,
                    viewSub53);
        }
        // Converts the numeric id into its full resource name so the message is readable; a
        // missing button_delay, for example, gives a name ending in id/button_delay.
        String missingId = rootView.getResources().getResourceName(id);
        // bind does not catch this exception, so it also propagates out of both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

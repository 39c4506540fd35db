/*
 * Binds the activity_device_smart_motor_kp99c0200 layout: a ConstraintLayout root with six image
 * buttons, an image, a card, two LinearLayouts, a prompt ConstraintLayout, three text views and a
 * toolbar, all held in final fields. The inflate overloads build the view tree, and bind resolves
 * every child by id in one fixed order. The "layout" field is the root view itself rather than a
 * looked-up child, so it and rootView refer to the same object. A missing child makes bind throw a
 * NullPointerException naming its id, and no binding is created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class SmartMotorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton buttonBright;

    @NonNull
    public final ImageButton buttonClose;

    @NonNull
    public final ImageButton buttonHalfOpen;

    @NonNull
    public final ImageButton buttonOpen;

    @NonNull
    public final ImageButton buttonSleep;

    @NonNull
    public final ImageButton buttonStop;

    @NonNull
    public final ImageView image;

    /**
     * This is the same object as rootView, as bind assigns it from the cast root rather than from
     * a lookup.
     */
    @NonNull
    public final ConstraintLayout layout;

    /**
     * This is a CardView, distinct from the prompt ConstraintLayout below; code working with the
     * three layout fields must keep their types apart.
     */
    @NonNull
    public final CardView layoutControl;

    @NonNull
    public final LinearLayout layoutNextTime;

    @NonNull
    public final LinearLayout layoutPercent;

    @NonNull
    public final ConstraintLayout layoutPrompt;

    @NonNull
    public final TextView textNextTime;

    @NonNull
    public final TextView textOpenPercent;

    @NonNull
    public final TextView textPercentSet;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The arguments are positional and several share a type (six ImageButtons, three TextViews,
     * two LinearLayouts), so swapping two of them still compiles but binds the wrong views.
     */
    public SmartMotorBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ImageButton buttonBright,
                             @NonNull ImageButton buttonClose,
                             @NonNull ImageButton buttonHalfOpen,
                             @NonNull ImageButton buttonOpen,
                             @NonNull ImageButton buttonSleep,
                             @NonNull ImageButton buttonStop,
                             @NonNull ImageView image,
                             @NonNull ConstraintLayout layout,
                             @NonNull CardView layoutControl,
                             @NonNull LinearLayout layoutNextTime,
                             @NonNull LinearLayout layoutPercent,
                             @NonNull ConstraintLayout layoutPrompt,
                             @NonNull TextView textNextTime,
                             @NonNull TextView textOpenPercent,
                             @NonNull TextView textPercentSet,
                             @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonBright = buttonBright;
        this.buttonClose = buttonClose;
        this.buttonHalfOpen = buttonHalfOpen;
        this.buttonOpen = buttonOpen;
        this.buttonSleep = buttonSleep;
        this.buttonStop = buttonStop;
        this.image = image;
        this.layout = layout;
        this.layoutControl = layoutControl;
        this.layoutNextTime = layoutNextTime;
        this.layoutPercent = layoutPercent;
        this.layoutPrompt = layoutPrompt;
        this.textNextTime = textNextTime;
        this.textOpenPercent = textOpenPercent;
        this.textPercentSet = textPercentSet;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmartMotorBinding inflate(@NonNull LayoutInflater inflater) {
        // This passes no parent, so the root has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartMotorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached so bind receives the layout root. Attaching is
        // manual and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_device_smart_motor_kp99c0200, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmartMotorBinding bind(@NonNull View rootView) {
        // Every lookup stores its id here before searching, so on break it names the missing view.
        int id;
        missingId:
        {
            // There are fifteen id lookups in total, run in the order shown. The first null ends
            // the block, so later views are not checked and only that one id is reported.
            id = R.id.button_bright;
            ImageButton buttonBright = ViewBindings.findChildViewById(rootView, id);
            if (buttonBright == null) {
                break missingId;
            }

            id = R.id.button_close;
            ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.button_half_open;
            ImageButton buttonHalfOpen = ViewBindings.findChildViewById(rootView, id);
            if (buttonHalfOpen == null) {
                break missingId;
            }

            id = R.id.button_open;
            ImageButton buttonOpen = ViewBindings.findChildViewById(rootView, id);
            if (buttonOpen == null) {
                break missingId;
            }

            id = R.id.button_sleep;
            ImageButton buttonSleep = ViewBindings.findChildViewById(rootView, id);
            if (buttonSleep == null) {
                break missingId;
            }

            id = R.id.button_stop;
            ImageButton buttonStop = ViewBindings.findChildViewById(rootView, id);
            if (buttonStop == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // No lookup and no id change happen here. The root is reused as "layout", and the cast
            // throws ClassCastException if the root is not a ConstraintLayout. A later failure
            // still reports its own id, since id is reassigned before each following lookup.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // The lookups resume after the root is reused. A null here reports "layout_control"
            // because id was just set.
            id = R.id.layout_control;
            CardView layoutControl = ViewBindings.findChildViewById(rootView, id);
            if (layoutControl == null) {
                break missingId;
            }

            id = R.id.layout_next_time;
            LinearLayout layoutNextTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutNextTime == null) {
                break missingId;
            }

            id = R.id.layout_percent;
            LinearLayout layoutPercent = ViewBindings.findChildViewById(rootView, id);
            if (layoutPercent == null) {
                break missingId;
            }

            id = R.id.layout_prompt;
            // layout_prompt is a ConstraintLayout child distinct from the root, so it is looked up
            // like any other view.
            ConstraintLayout layoutPrompt = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrompt == null) {
                break missingId;
            }

            id = R.id.text_next_time;
            TextView textNextTime = ViewBindings.findChildViewById(rootView, id);
            if (textNextTime == null) {
                break missingId;
            }

            id = R.id.text_open_percent;
            TextView textOpenPercent = ViewBindings.findChildViewById(rootView, id);
            if (textOpenPercent == null) {
                break missingId;
            }

            id = R.id.text_percent_set;
            TextView textPercentSet = ViewBindings.findChildViewById(rootView, id);
            if (textPercentSet == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All fifteen lookups succeeded. The root appears twice in the argument list, once as
            // rootView and once as layout.
            return new SmartMotorBinding((ConstraintLayout) rootView, buttonBright, buttonClose, buttonHalfOpen,
                    buttonOpen, buttonSleep, buttonStop, image, layout, layoutControl, layoutNextTime, layoutPercent,
                    layoutPrompt, textNextTime, textOpenPercent, textPercentSet, toolbar);
        }
        // This converts the stored int id into its full resource name for the message. A missing
        // toolbar, for example, gives a message ending in ":id/toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Maps the activity_device_thermostat_k5c6 layout to final fields for seven image buttons, six
 * image views, four text views and a toolbar. The ConstraintLayout root is held twice, as rootView
 * and as root. inflate creates the tree and passes its root to bind, which resolves each child by
 * id in a fixed order and returns a complete binding or throws a NullPointerException naming the
 * first missing id. Callers holding an already inflated tree can call bind directly; all fields
 * are set once in the constructor and refer to views of that one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ThermostatK5c6Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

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

    @NonNull
    public final ImageButton buttonTimer;

    @NonNull
    public final ImageView imageFan;

    @NonNull
    public final ImageView imageHot;

    @NonNull
    public final ImageView imageLock;

    @NonNull
    public final ImageView imageMode;

    @NonNull
    public final ImageView imageRefrigeration;

    @NonNull
    public final ImageView imageTimer;

    /**
     * Same object as rootView: bind sets it by casting rootView instead of searching by id, so it
     * is never null once rootView is a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView textCurrentTemp;

    @NonNull
    public final TextView textMode;

    @NonNull
    public final TextView textNextTime;

    @NonNull
    public final TextView textTargetTemp;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Twenty positional parameters repeat many types (seven ImageButtons, six ImageViews, four
     * TextViews, two ConstraintLayouts), so the compiler cannot catch two same-typed arguments
     * exchanged; this order must stay aligned with the assignments below and the call in bind.
     */
    public ThermostatK5c6Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton buttonAdd, @NonNull ImageButton buttonFan,
            @NonNull ImageButton buttonLock, @NonNull ImageButton buttonMode,
            @NonNull ImageButton buttonPower, @NonNull ImageButton buttonReduce,
            @NonNull ImageButton buttonTimer, @NonNull ImageView imageFan,
            @NonNull ImageView imageHot, @NonNull ImageView imageLock,
            @NonNull ImageView imageMode, @NonNull ImageView imageRefrigeration,
            @NonNull ImageView imageTimer, @NonNull ConstraintLayout root,
            @NonNull TextView textCurrentTemp, @NonNull TextView textMode,
            @NonNull TextView textNextTime, @NonNull TextView textTargetTemp,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
        this.buttonFan = buttonFan;
        this.buttonLock = buttonLock;
        this.buttonMode = buttonMode;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
        this.buttonTimer = buttonTimer;
        this.imageFan = imageFan;
        this.imageHot = imageHot;
        this.imageLock = imageLock;
        this.imageMode = imageMode;
        this.imageRefrigeration = imageRefrigeration;
        this.imageTimer = imageTimer;
        this.root = root;
        this.textCurrentTemp = textCurrentTemp;
        this.textMode = textMode;
        this.textNextTime = textNextTime;
        this.textTargetTemp = textTargetTemp;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThermostatK5c6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThermostatK5c6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, not parent, so bind
        // receives the ConstraintLayout it casts; parent still provides layout params.
        View root = inflater.inflate(R.layout.activity_device_thermostat_k5c6, parent, false);
        // parent may be null only when attachToParent is false; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThermostatK5c6Binding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // id is assigned before each search so that, on a break, it names the view that failed;
        // for example, if imageHot is absent, the seven buttons and imageFan have been found, id
        // equals R.id.imageHot, and the message ends with that id's resource name.
        missingId: {
            id = R.id.buttonAdd;
            ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }

            id = R.id.buttonFan;
            ImageButton buttonFan = ViewBindings.findChildViewById(rootView, id);
            if (buttonFan == null) {
                break missingId;
            }

            id = R.id.buttonLock;
            ImageButton buttonLock = ViewBindings.findChildViewById(rootView, id);
            if (buttonLock == null) {
                break missingId;
            }

            id = R.id.buttonMode;
            ImageButton buttonMode = ViewBindings.findChildViewById(rootView, id);
            if (buttonMode == null) {
                break missingId;
            }

            id = R.id.buttonPower;
            ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
            if (buttonPower == null) {
                break missingId;
            }

            id = R.id.buttonReduce;
            ImageButton buttonReduce = ViewBindings.findChildViewById(rootView, id);
            if (buttonReduce == null) {
                break missingId;
            }

            id = R.id.buttonTimer;
            ImageButton buttonTimer = ViewBindings.findChildViewById(rootView, id);
            if (buttonTimer == null) {
                break missingId;
            }

            id = R.id.imageFan;
            ImageView imageFan = ViewBindings.findChildViewById(rootView, id);
            if (imageFan == null) {
                break missingId;
            }

            id = R.id.imageHot;
            ImageView imageHot = ViewBindings.findChildViewById(rootView, id);
            if (imageHot == null) {
                break missingId;
            }

            id = R.id.imageLock;
            ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
            if (imageLock == null) {
                break missingId;
            }

            id = R.id.imageMode;
            ImageView imageMode = ViewBindings.findChildViewById(rootView, id);
            if (imageMode == null) {
                break missingId;
            }

            id = R.id.imageRefrigeration;
            ImageView imageRefrigeration = ViewBindings.findChildViewById(rootView, id);
            if (imageRefrigeration == null) {
                break missingId;
            }

            id = R.id.imageTimer;
            ImageView imageTimer = ViewBindings.findChildViewById(rootView, id);
            if (imageTimer == null) {
                break missingId;
            }

            // Taken directly from rootView rather than looked up, so this step has no missing-view
            // case and id is not updated. A root that is not a ConstraintLayout throws
            // ClassCastException here, before the text views are searched.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.textCurrentTemp;
            TextView textCurrentTemp = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentTemp == null) {
                break missingId;
            }

            id = R.id.textMode;
            TextView textMode = ViewBindings.findChildViewById(rootView, id);
            if (textMode == null) {
                break missingId;
            }

            // This lookup uses the underscored id text_next_time while its neighbours use
            // camelCase ids, so the layout must declare this view under exactly that name.
            id = R.id.text_next_time;
            TextView textNextTime = ViewBindings.findChildViewById(rootView, id);
            if (textNextTime == null) {
                break missingId;
            }

            id = R.id.textTargetTemp;
            TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTemp == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all eighteen id lookups succeed; rootView is cast again here and
            // passed alongside root, so both fields end up referencing the same view.
            return new ThermostatK5c6Binding((ConstraintLayout) rootView, buttonAdd, buttonFan,
                    buttonLock, buttonMode, buttonPower, buttonReduce, buttonTimer, imageFan,
                    imageHot, imageLock, imageMode, imageRefrigeration, imageTimer, root,
                    textCurrentTemp, textMode, textNextTime, textTargetTemp, toolbar);
        }
        // getResourceName turns the integer id into package:type/entry form, so when textMode is
        // the missing view, the message reads like Missing required view with ID: followed by the
        // package name and :id/textMode.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

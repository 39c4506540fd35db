/*
 * Binds the thermostat screen from layout activity_device_thermostat_kp1c4. Under a
 * ConstraintLayout root it holds six ImageButtons, six ImageViews, a RelativeLayout, four
 * TextViews, a MaterialToolbar and one plain View. inflate builds the tree and hands it to bind,
 * which walks nineteen ids in a fixed order and throws on the first absent one, so a binding
 * returned by bind has every field non-null. The fields are final, so binding a new tree means
 * calling bind or inflate again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ThermostatBinding3 implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Field names reorder the words of their ids, e.g. addButton is R.id.buttonAdd and
     * animationLayout is R.id.layout_animation; search the layout by the id used in bind.
     */
    public final ImageView animationWaterValueImage;
    public final ImageButton addButton;
    public final ImageButton fanButton;
    public final ImageButton lockButton;
    public final ImageButton modeButton;
    public final ImageButton powerButton;
    public final ImageButton reduceButton;
    public final ImageView animationImage;
    public final ImageView backgroundImage;
    public final ImageView fanImage;
    public final ImageView lockImage;
    public final ImageView modeImage;
    public final RelativeLayout animationLayout;
    public final TextView currentTempText;
    public final TextView modeText;
    public final TextView nextTimeText;
    public final TextView targetTempText;
    public final MaterialToolbar toolbar;
    /**
     * Typed as plain View, so bind accepts any widget under R.id.viewTempTip, and callers get only
     * View methods unless they cast.
     */
    public final View tempTipView;

    /**
     * These twenty parameters are positional and must match the argument list in bind. Several
     * neighbours share a type, so swapping two ImageButtons or two TextViews would still compile
     * and silently cross the fields.
     */
    public ThermostatBinding3(
            ConstraintLayout rootView,
            ImageView animationWaterValueImage,
            ImageButton addButton,
            ImageButton fanButton,
            ImageButton lockButton,
            ImageButton modeButton,
            ImageButton powerButton,
            ImageButton reduceButton,
            ImageView animationImage,
            ImageView backgroundImage,
            ImageView fanImage,
            ImageView lockImage,
            ImageView modeImage,
            RelativeLayout animationLayout,
            TextView currentTempText,
            TextView modeText,
            TextView nextTimeText,
            TextView targetTempText,
            MaterialToolbar toolbar,
            View tempTipView
    ) {
        this.root = rootView;
        this.animationWaterValueImage = animationWaterValueImage;
        this.addButton = addButton;
        this.fanButton = fanButton;
        this.lockButton = lockButton;
        this.modeButton = modeButton;
        this.powerButton = powerButton;
        this.reduceButton = reduceButton;
        this.animationImage = animationImage;
        this.backgroundImage = backgroundImage;
        this.fanImage = fanImage;
        this.lockImage = lockImage;
        this.modeImage = modeImage;
        this.animationLayout = animationLayout;
        this.currentTempText = currentTempText;
        this.modeText = modeText;
        this.nextTimeText = nextTimeText;
        this.targetTempText = targetTempText;
        this.toolbar = toolbar;
        this.tempTipView = tempTipView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ThermostatBinding3 inflate(LayoutInflater inflater) {
        // Without a parent the root has no container layout params, and the false flag keeps
        // addView from being called on null.
        return inflate(inflater, null, false);
    }

    public static ThermostatBinding3 inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // parent is used only to build layout params during inflation; attaching is a separate
        // step that requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_thermostat_kp1c4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThermostatBinding3 bind(View rootView) {
        // On the first missing view, id still holds its resource id for the error message.
        int id;
        missingId: {
            // For example, if only R.id.toolbar is missing, the seventeen earlier lookups succeed
            // and id is set to R.id.toolbar. The break then skips the constructor call, the
            // message names the toolbar id, and viewTempTip is never looked up.
            id = R.id.animationWaterValue;
            ImageView animationWaterValueImage = ViewBindings.findChildViewById(rootView, id);
            if (animationWaterValueImage == null) {
                break missingId;
            }

            id = R.id.buttonAdd;
            ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.buttonFan;
            ImageButton fanButton = ViewBindings.findChildViewById(rootView, id);
            if (fanButton == null) {
                break missingId;
            }

            // buttonLock and imageLock are separate ids, as are buttonFan with imageFan and
            // buttonMode with imageMode. Each pair binds two distinct views, an ImageButton and an
            // ImageView.
            id = R.id.buttonLock;
            ImageButton lockButton = ViewBindings.findChildViewById(rootView, id);
            if (lockButton == null) {
                break missingId;
            }

            id = R.id.buttonMode;
            ImageButton modeButton = ViewBindings.findChildViewById(rootView, id);
            if (modeButton == null) {
                break missingId;
            }

            id = R.id.buttonPower;
            ImageButton powerButton = ViewBindings.findChildViewById(rootView, id);
            if (powerButton == null) {
                break missingId;
            }

            id = R.id.buttonReduce;
            ImageButton reduceButton = ViewBindings.findChildViewById(rootView, id);
            if (reduceButton == null) {
                break missingId;
            }

            id = R.id.imageAnimation;
            ImageView animationImage = ViewBindings.findChildViewById(rootView, id);
            if (animationImage == null) {
                break missingId;
            }

            id = R.id.imageBackground;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.imageFan;
            ImageView fanImage = ViewBindings.findChildViewById(rootView, id);
            if (fanImage == null) {
                break missingId;
            }

            id = R.id.imageLock;
            ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
            if (lockImage == null) {
                break missingId;
            }

            id = R.id.imageMode;
            ImageView modeImage = ViewBindings.findChildViewById(rootView, id);
            if (modeImage == null) {
                break missingId;
            }

            // This result is assigned to a RelativeLayout. If the layout declares a different
            // container under this id, the assignment throws ClassCastException rather than the
            // NullPointerException below.
            id = R.id.layout_animation;
            RelativeLayout animationLayout = ViewBindings.findChildViewById(rootView, id);
            if (animationLayout == null) {
                break missingId;
            }

            id = R.id.textCurrentTemp;
            TextView currentTempText = ViewBindings.findChildViewById(rootView, id);
            if (currentTempText == null) {
                break missingId;
            }

            id = R.id.textMode;
            TextView modeText = ViewBindings.findChildViewById(rootView, id);
            if (modeText == null) {
                break missingId;
            }

            id = R.id.textNextTime;
            TextView nextTimeText = ViewBindings.findChildViewById(rootView, id);
            if (nextTimeText == null) {
                break missingId;
            }

            id = R.id.textTargetTemp;
            TextView targetTempText = ViewBindings.findChildViewById(rootView, id);
            if (targetTempText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewTempTip;
            View tempTipView = ViewBindings.findChildViewById(rootView, id);
            if (tempTipView == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout for this cast; any other root type
            // fails with ClassCastException after all nineteen lookups have passed.
            return new ThermostatBinding3((ConstraintLayout) rootView, animationWaterValueImage,
                    addButton, fanButton, lockButton, modeButton, powerButton, reduceButton,
                    animationImage, backgroundImage, fanImage, lockImage, modeImage, animationLayout,
                    currentTempText, modeText, nextTimeText, targetTempText, toolbar, tempTipView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Inflates one dialog layout and collects twelve of its child views into final public fields next
 * to the RelativeLayout root: four buttons, an image button, a linear layout, four radio buttons
 * and two radio groups. Both inflate overloads end in bind. bind looks up every child under the
 * root and calls the constructor only after all of them are found, so a returned instance has a
 * reference in every field. A layout that lacks any looked-up id makes bind throw instead of
 * returning an object with gaps.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

/**
 * Instances only hold views: each field is final and set once by the constructor. A binding
 * therefore reflects the view tree as it was when bind ran, and views added or replaced later are
 * not seen through it.
 */
public final class AirCleanerBottomDialogBinding implements ViewBinding {
    /**
     * This is the same view object that bind received, cast to RelativeLayout; getRoot hands it
     * back unchanged.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button buttonAuto;

    @NonNull
    public final Button buttonAutoTimer;

    @NonNull
    public final Button buttonManual;

    @NonNull
    public final Button buttonTimer;

    @NonNull
    public final ImageButton imageButtonBack;

    @NonNull
    public final LinearLayout layoutBack;

    @NonNull
    public final RadioButton radioAuto;

    @NonNull
    public final RadioButton radioAutoTimer;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioGroup radioGroupWindow;

    @NonNull
    public final RadioButton radioManual;

    @NonNull
    public final RadioButton radioTimer;

    /**
     * Stores the given views without checking them. bind is the path that ensures every argument
     * was found under rootView, so a direct call skips that guarantee.
     */
    public AirCleanerBottomDialogBinding(
            @NonNull RelativeLayout rootView,
            @NonNull Button buttonAuto,
            @NonNull Button buttonAutoTimer,
            @NonNull Button buttonManual,
            @NonNull Button buttonTimer,
            @NonNull ImageButton imageButtonBack,
            @NonNull LinearLayout layoutBack,
            @NonNull RadioButton radioAuto,
            @NonNull RadioButton radioAutoTimer,
            @NonNull RadioGroup radioGroup,
            @NonNull RadioGroup radioGroupWindow,
            @NonNull RadioButton radioManual,
            @NonNull RadioButton radioTimer
    ) {
        this.rootView = rootView;
        this.buttonAuto = buttonAuto;
        this.buttonAutoTimer = buttonAutoTimer;
        this.buttonManual = buttonManual;
        this.buttonTimer = buttonTimer;
        this.imageButtonBack = imageButtonBack;
        this.layoutBack = layoutBack;
        this.radioAuto = radioAuto;
        this.radioAutoTimer = radioAutoTimer;
        this.radioGroup = radioGroup;
        this.radioGroupWindow = radioGroupWindow;
        this.radioManual = radioManual;
        this.radioTimer = radioTimer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach. The root's layout attributes from the layout
     * file are therefore not resolved against any container until the caller places the view.
     */
    @NonNull
    public static AirCleanerBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so the inflater returns the layout's own root
     * rather than parent, and bind needs that root. When parent is given, it only supplies layout
     * parameters during inflation.
     */
    @NonNull
    public static AirCleanerBottomDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_device_air_cleaner_k1c3_bottom_dialog, parent, false);
        // Attaching happens before bind runs, so if bind then throws, the view is already inside
        // parent. Passing true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view that is already inflated, not only one from inflate. Lookups search below
     * rootView and never match rootView itself. rootView is cast to RelativeLayout only after
     * every lookup succeeds, so a root of another class fails with ClassCastException rather than
     * with the missing-view message.
     */
    @NonNull
    public static AirCleanerBottomDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            id = R.id.buttonAuto;
            Button buttonAuto = ViewBindings.findChildViewById(rootView, id);
            if (buttonAuto == null) {
                break missingId;
            }

            id = R.id.buttonAutoTimer;
            Button buttonAutoTimer = ViewBindings.findChildViewById(rootView, id);
            if (buttonAutoTimer == null) {
                break missingId;
            }

            id = R.id.buttonManual;
            Button buttonManual = ViewBindings.findChildViewById(rootView, id);
            if (buttonManual == null) {
                break missingId;
            }

            id = R.id.buttonTimer;
            Button buttonTimer = ViewBindings.findChildViewById(rootView, id);
            if (buttonTimer == null) {
                break missingId;
            }

            id = R.id.imageButtonBack;
            ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonBack == null) {
                break missingId;
            }

            id = R.id.layoutBack;
            LinearLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
            if (layoutBack == null) {
                break missingId;
            }

            id = R.id.radioAuto;
            RadioButton radioAuto = ViewBindings.findChildViewById(rootView, id);
            if (radioAuto == null) {
                break missingId;
            }

            id = R.id.radioAutoTimer;
            RadioButton radioAutoTimer = ViewBindings.findChildViewById(rootView, id);
            if (radioAutoTimer == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.radioGroupWindow;
            RadioGroup radioGroupWindow = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupWindow == null) {
                break missingId;
            }

            id = R.id.radioManual;
            RadioButton radioManual = ViewBindings.findChildViewById(rootView, id);
            if (radioManual == null) {
                break missingId;
            }

            id = R.id.radioTimer;
            RadioButton radioTimer = ViewBindings.findChildViewById(rootView, id);
            if (radioTimer == null) {
                break missingId;
            }

            return new AirCleanerBottomDialogBinding((RelativeLayout) rootView, buttonAuto,
                    buttonAutoTimer, buttonManual, buttonTimer, imageButtonBack, layoutBack,
                    radioAuto, radioAutoTimer, radioGroup, radioGroupWindow, radioManual,
                    radioTimer);
        }
        // For example, a layout without the back button reports
        // "com.fenmedex.app:id/imageButtonBack". When several ids are missing, only the first one in
        // lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        // The block label and this local variable share the name missingId; Java keeps labels and
        // variables in separate namespaces, so they do not clash. Throwing here, rather than
        // returning null, keeps the @NonNull promise on the return type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

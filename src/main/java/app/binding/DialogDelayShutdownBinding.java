/*
 * Binds the views of the view_dialog_kp04c0400_delay_shutdown layout: two buttons, two number
 * pickers and four text views under a LinearLayout root. inflate builds the layout and hands its
 * root to bind. bind looks up the eight children by ID, stops at the first one absent and throws
 * with its resource name. The fields are final, so a binding keeps the same view references for
 * its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class DialogDelayShutdownBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final Button okButton;

    /**
     * picker1 and picker2 map to number_picker1 and number_picker2, in that order. Both are
     * NumberPickers, so swapping them in the constructor call would compile and silently swap the
     * two pickers.
     */
    @NonNull
    public final NumberPicker picker1;

    @NonNull
    public final NumberPicker picker2;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments of the same type, the two pickers and the four text views, can be swapped without
     * a compile error. Their order must therefore match the assignments below and the call in
     * bind.
     */
    public DialogDelayShutdownBinding(@NonNull LinearLayout rootLayout,
            @NonNull Button closeButton, @NonNull Button okButton, @NonNull NumberPicker picker1,
            @NonNull NumberPicker picker2, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView messageText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.okButton = okButton;
        this.picker1 = picker1;
        this.picker2 = picker2;
        this.firstText = firstText;
        this.secondText = secondText;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogDelayShutdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDelayShutdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root, which bind needs; parent only
        // supplies layout params. parent must be non-null when attachToParent is true, because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.view_dialog_kp04c0400_delay_shutdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDelayShutdownBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its ID so it can be reported.
        int id;
        // Each lookup sets id first, so a break leaves it naming the missing view. For example,
        // with text2 absent, text_message and text_title are never searched.
        missingId: {
            id = R.id.button_close;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.button_ok;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.number_picker1;
            // A view found under number_picker1 that is not a NumberPicker throws
            // ClassCastException at this assignment; only a missing view reaches the null check.
            NumberPicker picker1 = ViewBindings.findChildViewById(rootView, id);
            if (picker1 == null) {
                break missingId;
            }

            id = R.id.number_picker2;
            NumberPicker picker2 = ViewBindings.findChildViewById(rootView, id);
            if (picker2 == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Runs only after all eight views are found; the root must be a LinearLayout for this
            // cast to succeed.
            return new DialogDelayShutdownBinding((LinearLayout) rootView, closeButton, okButton,
                    picker1, picker2, firstText, secondText, messageText, titleText);
        }
        // The numeric ID becomes its resource name, so the NullPointerException says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

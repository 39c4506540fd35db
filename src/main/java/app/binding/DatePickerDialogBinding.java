/*
 * Wraps a date picker dialog layout in a holder that exposes its close and ok buttons, the picker
 * and two text views. inflate calls bind, which first casts the root to LinearLayout and then
 * finds the five child views in a fixed order. bind stops at the first missing view and throws a
 * NullPointerException naming its ID. The root appears twice in the holder, as rootView and as
 * container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

/**
 * Holds the views of the view_dialog_date_picker layout.
 *
 * @see DatePickerDialogBinding#inflate(LayoutInflater)
 * @see DatePickerDialogBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see DatePickerDialogBinding#bind(View)
 */
public final class DatePickerDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The same LinearLayout object as rootView, not a child found by ID; a change made through
     * either field affects the one root view.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final Button okButton;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the seven references unchecked; two LinearLayout and two TextView parameters share a
     * type, so swapped arguments would compile and bind the wrong views.
     */
    public DatePickerDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
                                    @NonNull Button closeButton, @NonNull Button okButton,
                                    @NonNull DatePicker datePicker, @NonNull TextView actionText,
                                    @NonNull TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.closeButton = closeButton;
        this.okButton = okButton;
        this.datePicker = datePicker;
        this.actionText = actionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a root with no parent layout parameters that is attached to nothing; the caller
        // places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; the view joins parent only through the
        // addView below, and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_dialog_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatePickerDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // even if every child exists.
            LinearLayout container = (LinearLayout) rootView;

            // Lookups run close, ok, picker, action text, title; when several views are missing,
            // the earliest in this order is the one reported.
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

            id = R.id.date_picker;
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.text_action;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This second cast repeats the first on the same object and cannot fail once the first
            // has succeeded.
            return new DatePickerDialogBinding((LinearLayout) rootView, container, closeButton,
                    okButton, datePicker, actionText, titleText);
        }
        // id still holds the ID of the failed lookup because each step assigns it before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the view_dialog_linkage_set dialog layout: a LinearLayout root with close and OK buttons,
 * a NumberPicker and three TextViews. Both inflate overloads feed bind, which finds these six
 * children by id and also stores the root a second time as container. A child that cannot be found
 * stops bind with a NullPointerException naming its id, so any binding returned has all eight
 * fields set.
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

public final class LinkageSetDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * container is always the same view as root, because bind fills both from rootView.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Button buttonClose;

    @NonNull
    public final Button buttonOk;

    @NonNull
    public final NumberPicker numberPicker;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView textAction;

    @NonNull
    public final TextView textTitle;

    public LinkageSetDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
                                    @NonNull Button buttonClose, @NonNull Button buttonOk,
                                    @NonNull NumberPicker numberPicker, @NonNull TextView text1,
                                    @NonNull TextView textAction, @NonNull TextView textTitle) {
        this.root = rootView;
        this.container = container;
        this.buttonClose = buttonClose;
        this.buttonOk = buttonOk;
        this.numberPicker = numberPicker;
        this.text1 = text1;
        this.textAction = textAction;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinkageSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the dialog content is inflated detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkageSetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the dialog root; the optional addView
        // below attaches it and needs parent to be non-null.
        View root = inflater.inflate(R.layout.view_dialog_linkage_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinkageSetDialogBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported below.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any id is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.button_close;
            Button buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.button_ok;
            Button buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.number_picker;
            NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
            if (numberPicker == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text_action;
            TextView textAction = ViewBindings.findChildViewById(rootView, id);
            if (textAction == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new LinkageSetDialogBinding((LinearLayout) rootView, container, buttonClose,
                    buttonOk, numberPicker, text1, textAction, textTitle);
        }
        // Reached only when a break leaves the block. id then holds the first unresolved child,
        // e.g. number_picker if both buttons were found but the picker was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

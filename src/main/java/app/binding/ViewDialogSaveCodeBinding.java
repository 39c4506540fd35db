/*
 * Holds the two EditText fields of the view_dialog_save_code layout, editModel and textBrand,
 * under a LinearLayout root. Either inflate overload inflates the layout and passes its root to
 * bind, which requires edit_model and then text_brand to be present before it constructs the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewDialogSaveCodeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText editModel;

    /**
     * Typed as EditText despite the text prefix; bind therefore requires the view with ID
     * text_brand to be an EditText or a subclass.
     */
    @NonNull
    public final EditText textBrand;

    public ViewDialogSaveCodeBinding(@NonNull LinearLayout rootView,
            @NonNull EditText editModel, @NonNull EditText textBrand) {
        this.rootView = rootView;
        this.editModel = editModel;
        this.textBrand = textBrand;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogSaveCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached to any view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogSaveCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_dialog_save_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogSaveCodeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.edit_model;
            EditText editModel = ViewBindings.findChildViewById(rootView, id);
            if (editModel == null) {
                break missingId;
            }

            id = R.id.text_brand;
            EditText textBrand = ViewBindings.findChildViewById(rootView, id);
            if (textBrand == null) {
                break missingId;
            }

            return new ViewDialogSaveCodeBinding((LinearLayout) rootView, editModel, textBrand);
        }
        // Reached only by a break; id then names the lookup that returned null, for example
        // text_brand when edit_model was found but text_brand was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

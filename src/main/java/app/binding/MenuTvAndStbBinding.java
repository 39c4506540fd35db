/*
 * Binds a small menu layout with a LinearLayout root and three MaterialButton children. inflate
 * creates the tree and passes its root to bind. bind looks the three buttons up by id and throws
 * if any is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class MenuTvAndStbBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MaterialButton textCancel;

    public final MaterialButton textDelete;

    public final MaterialButton textEdit;

    public MenuTvAndStbBinding(LinearLayout rootView, MaterialButton textCancel,
            MaterialButton textDelete, MaterialButton textEdit) {
        this.rootView = rootView;
        this.textCancel = textCancel;
        this.textDelete = textDelete;
        this.textEdit = textEdit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is neither attached nor given parent layout params.
     */
    public static MenuTvAndStbBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MenuTvAndStbBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned. An attachToParent of true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_menu_tv_and_stb_my_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MenuTvAndStbBinding bind(View rootView) {
        int id;
        // Checks text_cancel, then text_delete, then text_edit. The first null result breaks out
        // with id still set to that view, so if all three are missing, only text_cancel is
        // reported.
        missingId: {
            id = R.id.text_cancel;
            MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.text_delete;
            MaterialButton textDelete = ViewBindings.findChildViewById(rootView, id);
            if (textDelete == null) {
                break missingId;
            }

            id = R.id.text_edit;
            MaterialButton textEdit = ViewBindings.findChildViewById(rootView, id);
            if (textEdit == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws.
            return new MenuTvAndStbBinding((LinearLayout) rootView, textCancel, textDelete,
                    textEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

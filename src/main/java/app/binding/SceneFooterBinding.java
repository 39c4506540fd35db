/*
 * Binds a footer layout made of a LinearLayout root and one add button. inflate builds the tree
 * and calls bind, which finds the button by id or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class SceneFooterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonAdd;

    public SceneFooterBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonAdd) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout params and must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_scene_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneFooterBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the only way out of this block is a missing button_add, so any
        // exception names that id.
        missingId: {
            id = R.id.button_add;
            MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new SceneFooterBinding((LinearLayout) rootView, buttonAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

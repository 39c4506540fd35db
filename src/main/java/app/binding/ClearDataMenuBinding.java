/*
 * Binds the clear-data menu layout, a LinearLayout root with two MaterialButton children, to final
 * fields. Either inflate overload creates the layout and passes its root to bind. bind looks both
 * buttons up and returns an instance only if both exist; otherwise it throws with the resource
 * name of the missing id.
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

public final class ClearDataMenuBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MaterialButton buttonStatisticsClear;

    public final MaterialButton textCancel;

    public ClearDataMenuBinding(LinearLayout rootView,
            MaterialButton buttonStatisticsClear, MaterialButton textCancel) {
        this.rootView = rootView;
        this.buttonStatisticsClear = buttonStatisticsClear;
        this.textCancel = textCancel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Overload for a detached view: a null parent means the root's layout attributes get no parent
     * to apply to, and because attachToParent is false, addView is never reached.
     */
    public static ClearDataMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ClearDataMenuBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_menu_clear_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ClearDataMenuBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // button_statistics_clear is checked before text_cancel, so when both are absent the
            // exception names button_statistics_clear.
            id = R.id.button_statistics_clear;
            MaterialButton buttonStatisticsClear = ViewBindings.findChildViewById(rootView, id);
            if (buttonStatisticsClear == null) {
                break missingId;
            }

            id = R.id.text_cancel;
            MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            // The cast assumes the view passed to bind is this layout's LinearLayout root. Any
            // other view class fails here, after both lookups have succeeded.
            return new ClearDataMenuBinding((LinearLayout) rootView, buttonStatisticsClear,
                    textCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

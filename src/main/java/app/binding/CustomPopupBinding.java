/*
 * Binds a popup layout holding four MaterialButtons under a LinearLayout root and exposes them as
 * final fields. inflate builds the layout, either detached or attached to a parent, and passes its
 * root to bind. bind resolves the four ids one after another and returns an instance only when all
 * four are found. A missing view ends binding with a NullPointerException whose message carries
 * that view's resource name.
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

public final class CustomPopupBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MaterialButton textCancel;

    public final MaterialButton textChangeName;

    public final MaterialButton textCustomButton;

    public final MaterialButton textStudy;

    public CustomPopupBinding(LinearLayout rootView, MaterialButton textCancel,
            MaterialButton textChangeName, MaterialButton textCustomButton,
            MaterialButton textStudy) {
        this.rootView = rootView;
        this.textCancel = textCancel;
        this.textChangeName = textChangeName;
        this.textCustomButton = textCustomButton;
        this.textStudy = textStudy;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CustomPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the root is added with
     * parent.addView after inflation rather than by the inflater.
     */
    public static CustomPopupBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_air_contioner_socket_custom_popwindows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomPopupBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The ids here mix camelCase and snake_case, and each must match this layout's
            // declaration exactly. An R.id that is declared only in some other layout still
            // compiles but returns null here and triggers the missing-view exception.
            id = R.id.textCancel;
            MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.textChangeName;
            MaterialButton textChangeName = ViewBindings.findChildViewById(rootView, id);
            if (textChangeName == null) {
                break missingId;
            }

            id = R.id.text_custom_button;
            MaterialButton textCustomButton = ViewBindings.findChildViewById(rootView, id);
            if (textCustomButton == null) {
                break missingId;
            }

            id = R.id.textStudy;
            MaterialButton textStudy = ViewBindings.findChildViewById(rootView, id);
            if (textStudy == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. All four are MaterialButtons, so
            // swapping two would compile and silently bind the wrong button to a field.
            return new CustomPopupBinding((LinearLayout) rootView, textCancel, textChangeName,
                    textCustomButton, textStudy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

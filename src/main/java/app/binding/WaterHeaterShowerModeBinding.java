/*
 * Binds the three Button children of the view_water_heater_k4c2_select_shower_mode layout, under a
 * LinearLayout root, to final fields. The inflate methods inflate that layout and pass the root to
 * bind. bind looks up the buttons by ID in order and throws naming the first absent one instead of
 * returning a binding with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class WaterHeaterShowerModeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonAdultBathing;

    @NonNull
    public final Button buttonChildrenBathing;

    @NonNull
    public final Button buttonOldManBathing;

    public WaterHeaterShowerModeBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonAdultBathing, @NonNull Button buttonChildrenBathing,
            @NonNull Button buttonOldManBathing) {
        this.rootView = rootView;
        this.buttonAdultBathing = buttonAdultBathing;
        this.buttonChildrenBathing = buttonChildrenBathing;
        this.buttonOldManBathing = buttonOldManBathing;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WaterHeaterShowerModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout parameters are built for the root.
        return inflate(inflater, null, false);
    }

    /**
     * The parent only decides the type of the root's layout parameters; addView attaches the root
     * afterwards, so bind receives the inflated root. A true attachToParent needs a non-null
     * parent.
     */
    @NonNull
    public static WaterHeaterShowerModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_water_heater_k4c2_select_shower_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WaterHeaterShowerModeBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out skips the return and reaches the throw with id still set to the failed
        // lookup. For example, if buttonAdultBathing is found and buttonChildrenBathing is not,
        // the message names buttonChildrenBathing and buttonOldManBathing is never looked up.
        missingId: {
            id = R.id.buttonAdultBathing;
            Button buttonAdultBathing = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdultBathing == null) {
                break missingId;
            }

            id = R.id.buttonChildrenBathing;
            Button buttonChildrenBathing = ViewBindings.findChildViewById(rootView, id);
            if (buttonChildrenBathing == null) {
                break missingId;
            }

            id = R.id.buttonOldManBathing;
            Button buttonOldManBathing = ViewBindings.findChildViewById(rootView, id);
            if (buttonOldManBathing == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; any other type throws ClassCastException
            // here.
            return new WaterHeaterShowerModeBinding((LinearLayout) rootView, buttonAdultBathing,
                    buttonChildrenBathing, buttonOldManBathing);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a LinearLayout-rooted tree to four typed children: a CustomHorizontalPicker, an inner
 * LinearLayout and two TextViews. Both inflate paths end in bind. bind resolves the children by id
 * in a fixed order and builds the binding only when all four exist. Otherwise it throws a
 * NullPointerException that names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;
import com.fenmedex.app.widget.CustomHorizontalPicker;

public final class TempPickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomHorizontalPicker horizontalPicker;

    @NonNull
    public final LinearLayout layoutTargetTemp;

    @NonNull
    public final TextView textCancel;

    @NonNull
    public final TextView textOk;

    /**
     * Assigns the references without checks, so code that calls this constructor directly, instead
     * of through bind, must supply non-null views itself.
     */
    public TempPickerBinding(@NonNull LinearLayout rootView, @NonNull CustomHorizontalPicker horizontalPicker,
            @NonNull LinearLayout layoutTargetTemp, @NonNull TextView textCancel, @NonNull TextView textOk) {
        this.rootView = rootView;
        this.horizontalPicker = horizontalPicker;
        this.layoutTargetTemp = layoutTargetTemp;
        this.textCancel = textCancel;
        this.textOk = textOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TempPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TempPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, so its result is always the layout root. When
        // attaching is requested, addView does it once; asking the inflater to attach as well
        // would add the same child twice.
        View root = inflater.inflate(R.layout.view_pop_thermostat_kp1c3_set_temp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TempPickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // The lookup order is picker, target layout, cancel, ok. For example, with textCancel and
        // textOk both absent, id ends as textCancel and textOk is never searched.
        missingId: {
            id = R.id.horizontal_picker;
            // If the view under this id is not a CustomHorizontalPicker, the implicit cast on
            // assignment throws ClassCastException instead of reaching the missing-id path.
            CustomHorizontalPicker horizontalPicker = ViewBindings.findChildViewById(rootView, id);
            if (horizontalPicker == null) {
                break missingId;
            }

            id = R.id.layoutTargetTemp;
            LinearLayout layoutTargetTemp = ViewBindings.findChildViewById(rootView, id);
            if (layoutTargetTemp == null) {
                break missingId;
            }

            id = R.id.textCancel;
            TextView textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.textOk;
            TextView textOk = ViewBindings.findChildViewById(rootView, id);
            if (textOk == null) {
                break missingId;
            }

            // This line is reached only after all four lookups succeed. The root cast throws
            // ClassCastException if the top view is not a LinearLayout.
            return new TempPickerBinding((LinearLayout) rootView, horizontalPicker, layoutTargetTemp, textCancel,
                    textOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

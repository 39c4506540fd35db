/*
 * Wraps the view_app_month_picker layout, a LinearLayout root holding one DatePicker, in an object
 * that keeps both views. inflate creates the layout and delegates to bind, which throws and names
 * the id when the picker is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class AppMonthPickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DatePicker datePicker;

    public AppMonthPickerBinding(@NonNull LinearLayout rootView,
            @NonNull DatePicker datePicker) {
        this.rootView = rootView;
        this.datePicker = datePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the XML have no container to be
        // resolved against, so they are dropped when inflating.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached. When attachToParent is true the root is added to parent
        // afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_app_month_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppMonthPickerBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id so it can be reported by name.
        int id;
        missingId: {
            id = R.id.datePicker;
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            // This is reached only once the picker exists. A root that is not a LinearLayout fails
            // at this cast with ClassCastException.
            return new AppMonthPickerBinding((LinearLayout) rootView, datePicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

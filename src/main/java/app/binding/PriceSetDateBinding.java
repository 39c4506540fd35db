/*
 * Wraps R.layout.view_dialog_price_set_date: a LinearLayout root with cancel and complete buttons
 * and two DatePickers. inflate creates the tree and passes it to bind, which resolves all four
 * children by id and builds the binding, or throws on the first missing one. Unlike the snake_case
 * ids in the other layouts, this layout's ids are camel-case and match the field names exactly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class PriceSetDateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonComplete;

    @NonNull
    public final DatePicker datePickerEnd;

    @NonNull
    public final DatePicker datePickerStart;

    /**
     * The end picker comes before the start picker in both the parameters and the lookups. Since
     * both are DatePickers, swapping the arguments would still compile and reverse the two dates.
     */
    public PriceSetDateBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
            @NonNull Button buttonComplete, @NonNull DatePicker datePickerEnd,
            @NonNull DatePicker datePickerStart) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonComplete = buttonComplete;
        this.datePickerEnd = datePickerEnd;
        this.datePickerStart = datePickerStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PriceSetDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach set to false, so the root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PriceSetDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_dialog_price_set_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceSetDateBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.buttonCancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.buttonComplete;
            Button buttonComplete = ViewBindings.findChildViewById(rootView, id);
            if (buttonComplete == null) {
                break missingId;
            }

            id = R.id.datePickerEnd;
            DatePicker datePickerEnd = ViewBindings.findChildViewById(rootView, id);
            if (datePickerEnd == null) {
                break missingId;
            }

            // Checked last, so if both pickers are missing the error names datePickerEnd.
            id = R.id.datePickerStart;
            DatePicker datePickerStart = ViewBindings.findChildViewById(rootView, id);
            if (datePickerStart == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException for any other
            // root type.
            return new PriceSetDateBinding((LinearLayout) rootView, buttonCancel, buttonComplete,
                    datePickerEnd, datePickerStart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

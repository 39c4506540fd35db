/*
 * Binds the electricity price setup screen: a LinearLayout root holding a toolbar, a location row
 * with its text, a radio group with two price options, and a next button. inflate creates the
 * layout and forwards its root to bind. bind finds the seven child views by id and returns a
 * binding only when all of them exist. A missing id stops binding with a NullPointerException that
 * names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ElectricityPriceSetBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button buttonNext;

    public final LinearLayout layoutLocation;

    /**
     * The group and the two RadioButtons are bound independently. bind checks only that each id
     * exists somewhere under the root, not that the buttons sit inside this group.
     */
    public final RadioGroup radioGroup;

    public final RadioButton radioPeakValleyPrice;

    public final RadioButton radioSinglePrice;

    public final TextView textLocation;

    public final MaterialToolbar toolbar;

    public ElectricityPriceSetBinding(LinearLayout rootView, Button buttonNext,
            LinearLayout layoutLocation, RadioGroup radioGroup,
            RadioButton radioPeakValleyPrice, RadioButton radioSinglePrice,
            TextView textLocation, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.layoutLocation = layoutLocation;
        this.radioGroup = radioGroup;
        this.radioPeakValleyPrice = radioPeakValleyPrice;
        this.radioSinglePrice = radioSinglePrice;
        this.textLocation = textLocation;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached overload: a null parent with attachToParent false leaves the root unattached and
     * without parent-derived layout parameters.
     */
    public static ElectricityPriceSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach, so the returned view is always the layout root. A
     * true attachToParent with a null parent fails at addView.
     */
    public static ElectricityPriceSetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_electricity_price_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ElectricityPriceSetBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The lookup order, from buttonNext first to toolbar last, decides which id the
            // exception names when several are absent.
            id = R.id.buttonNext;
            Button buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.layoutLocation;
            LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
            if (layoutLocation == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.radioPeakValleyPrice;
            RadioButton radioPeakValleyPrice = ViewBindings.findChildViewById(rootView, id);
            if (radioPeakValleyPrice == null) {
                break missingId;
            }

            id = R.id.radioSinglePrice;
            RadioButton radioSinglePrice = ViewBindings.findChildViewById(rootView, id);
            if (radioSinglePrice == null) {
                break missingId;
            }

            id = R.id.textLocation;
            TextView textLocation = ViewBindings.findChildViewById(rootView, id);
            if (textLocation == null) {
                break missingId;
            }

            // R.id.toolbar is one id shared by every layout that declares it. Here it resolves
            // only among this root's descendants, so a toolbar elsewhere in the window is not
            // picked up.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Cast to LinearLayout after all seven lookups pass. A root of another class fails
            // here instead of at a lookup.
            return new ElectricityPriceSetBinding((LinearLayout) rootView, buttonNext, layoutLocation,
                    radioGroup, radioPeakValleyPrice, radioSinglePrice, textLocation, toolbar);
        }
        // The message carries the resource name of the first absent id, in package:id/entry form,
        // such as one ending in id/radioSinglePrice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

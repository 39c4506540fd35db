/*
 * Binds a parameter-settings screen with a confirm button, six numeric-style EditText inputs, six
 * matching SwitchCompat toggles and a toolbar. The inflate overloads load the layout and pass its
 * root to bind. bind resolves the fourteen children by id in a fixed order, throwing for the first
 * one absent, and also records the root a second time as inputLayout. Once built, an instance's
 * fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class FreshAirParamSetBinding implements ViewBinding {
    /**
     * The same object as inputLayout, because bind derives both from the one root view.
     */
    public final LinearLayout root;

    public final Button okButton;

    /**
     * Each EditText below is paired by name with a SwitchCompat further down. The binding itself
     * creates no link between them, so any pairing logic belongs to the caller.
     */
    public final EditText ch2oInput;

    public final EditText co2Input;

    public final EditText humidityInput;

    public final EditText pm25Input;

    public final EditText temperatureInput;

    public final EditText tvocInput;

    /**
     * Not found by id: bind casts the root view itself into this field, so inputLayout == root
     * always holds for instances bind creates.
     */
    public final LinearLayout inputLayout;

    public final SwitchCompat ch2oSwitch;

    public final SwitchCompat co2Switch;

    public final SwitchCompat humiditySwitch;

    public final SwitchCompat pm25Switch;

    public final SwitchCompat temperatureSwitch;

    public final SwitchCompat tvocSwitch;

    public final MaterialToolbar toolbar;

    /**
     * Argument order matches bind's return statement. Many parameters share the EditText and
     * SwitchCompat types, so a misordered call would compile silently.
     */
    public FreshAirParamSetBinding(
            LinearLayout root,
            Button okButton,
            EditText ch2oInput,
            EditText co2Input,
            EditText humidityInput,
            EditText pm25Input,
            EditText temperatureInput,
            EditText tvocInput,
            LinearLayout inputLayout,
            SwitchCompat ch2oSwitch,
            SwitchCompat co2Switch,
            SwitchCompat humiditySwitch,
            SwitchCompat pm25Switch,
            SwitchCompat temperatureSwitch,
            SwitchCompat tvocSwitch,
            MaterialToolbar toolbar
    ) {
        this.root = root;
        this.okButton = okButton;
        this.ch2oInput = ch2oInput;
        this.co2Input = co2Input;
        this.humidityInput = humidityInput;
        this.pm25Input = pm25Input;
        this.temperatureInput = temperatureInput;
        this.tvocInput = tvocInput;
        this.inputLayout = inputLayout;
        this.ch2oSwitch = ch2oSwitch;
        this.co2Switch = co2Switch;
        this.humiditySwitch = humiditySwitch;
        this.pm25Switch = pm25Switch;
        this.temperatureSwitch = temperatureSwitch;
        this.tvocSwitch = tvocSwitch;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FreshAirParamSetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller is responsible for placing the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FreshAirParamSetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // A non-null parent only supplies layout params here, because the addView below does any
        // attaching. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_fresh_air_system_k9c5_param_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FreshAirParamSetBinding bind(@NonNull View rootView) {
        // Keeps the id being resolved so that, after a break, it names the view that was not
        // found.
        int id;
        // Every null check breaks to the code after this block, and only the full set of fourteen
        // successful lookups reaches the return.
        missingId:
        {
            // Order matters for reporting: a missing ok button is reported even if every input and
            // switch is also absent.
            id = R.id.buttonOkParameter;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.editTextCh2o;
            EditText ch2oInput = ViewBindings.findChildViewById(rootView, id);
            if (ch2oInput == null) {
                break missingId;
            }

            id = R.id.editTextCo2;
            EditText co2Input = ViewBindings.findChildViewById(rootView, id);
            if (co2Input == null) {
                break missingId;
            }

            id = R.id.editTextHumidity;
            EditText humidityInput = ViewBindings.findChildViewById(rootView, id);
            if (humidityInput == null) {
                break missingId;
            }

            id = R.id.editTextPm25;
            EditText pm25Input = ViewBindings.findChildViewById(rootView, id);
            if (pm25Input == null) {
                break missingId;
            }

            id = R.id.editTextTemperature;
            EditText temperatureInput = ViewBindings.findChildViewById(rootView, id);
            if (temperatureInput == null) {
                break missingId;
            }

            id = R.id.editTextTvoc;
            EditText tvocInput = ViewBindings.findChildViewById(rootView, id);
            if (tvocInput == null) {
                break missingId;
            }

            // Cast happens between the input and switch lookups, so a non-LinearLayout root throws
            // ClassCastException only after the six EditText lookups have succeeded, before any
            // switch is looked up.
            LinearLayout inputLayout = (LinearLayout) rootView;

            // The switches are looked up after the inputs, so a layout missing both an input and a
            // switch reports the input's id.
            id = R.id.switchCh2o;
            SwitchCompat ch2oSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ch2oSwitch == null) {
                break missingId;
            }

            id = R.id.switchCo2;
            SwitchCompat co2Switch = ViewBindings.findChildViewById(rootView, id);
            if (co2Switch == null) {
                break missingId;
            }

            id = R.id.switchHumidity;
            SwitchCompat humiditySwitch = ViewBindings.findChildViewById(rootView, id);
            if (humiditySwitch == null) {
                break missingId;
            }

            id = R.id.switchPm25;
            SwitchCompat pm25Switch = ViewBindings.findChildViewById(rootView, id);
            if (pm25Switch == null) {
                break missingId;
            }

            id = R.id.switchTemperature;
            SwitchCompat temperatureSwitch = ViewBindings.findChildViewById(rootView, id);
            if (temperatureSwitch == null) {
                break missingId;
            }

            id = R.id.switchTvoc;
            SwitchCompat tvocSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvocSwitch == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Casts rootView again for root, giving the same reference already held in
            // inputLayout.
            return new FreshAirParamSetBinding((LinearLayout) rootView, okButton, ch2oInput, co2Input, humidityInput, pm25Input, temperatureInput, tvocInput, inputLayout, ch2oSwitch, co2Switch, humiditySwitch, pm25Switch, temperatureSwitch, tvocSwitch, toolbar);
        }
        // Example: if switchTvoc is missing but everything earlier exists, id equals
        // R.id.switchTvoc and the message ends with :id/switchTvoc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_device_thermostat_kp1c6_msg_detail layout: a LinearLayout root with a relieve
 * button, content and date text views, and a toolbar. The one-argument inflate delegates to the
 * three-argument form, which inflates and calls bind. bind resolves the four children by id in a
 * fixed order, and a missing one stops it with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ThermostatMsgDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonRelieve;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final MaterialToolbar toolbar;

    public ThermostatMsgDetailBinding(@NonNull LinearLayout rootView,
                                      @NonNull Button buttonRelieve,
                                      @NonNull TextView textContent,
                                      @NonNull TextView textDate,
                                      @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonRelieve = buttonRelieve;
        this.textContent = textContent;
        this.textDate = textDate;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThermostatMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is built without container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThermostatMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always returns the unattached layout root here, which bind relies on. A
        // requested attach is done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_thermostat_kp1c6_msg_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThermostatMsgDetailBinding bind(@NonNull View rootView) {
        // id holds the id currently being looked up, so after a break it identifies the missing
        // view.
        int id;
        missingId:
        {
            // These ids use camelCase names such as buttonRelieve and textContent, and those are
            // the names an exception message will show.
            id = R.id.buttonRelieve;
            Button buttonRelieve = ViewBindings.findChildViewById(rootView, id);
            if (buttonRelieve == null) {
                break missingId;
            }

            id = R.id.textContent;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            id = R.id.textDate;
            TextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }

            // The toolbar is checked last, so a missing toolbar is reported only when the three
            // earlier views were all found.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All four children were found here, and the root must be a LinearLayout for the cast
            // to succeed.
            return new ThermostatMsgDetailBinding((LinearLayout) rootView, buttonRelieve, textContent, textDate, toolbar);
        }
        // getResourceName gives the full resource name of the missing id, which makes the
        // exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

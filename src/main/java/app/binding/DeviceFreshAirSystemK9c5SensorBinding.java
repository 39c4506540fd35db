/*
 * Inflates the layout or binds an existing root. bind checks four child ids in turn and builds the
 * holder only when all are found; otherwise it throws, naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

/**
 * Holds the views of the activity_device_fresh_air_system_k9c5_sensor layout (the K9C5 outdoor
 * sensor screen).
 */
public final class DeviceFreshAirSystemK9c5SensorBinding implements ViewBinding {
    /**
     * Public here, so it can be read directly as well as through getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout addLayout;

    @NonNull
    public final Button delete;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout layoutSn;

    /**
     * The constructor is public, so a caller can also build one from views it found itself,
     * without bind's checks.
     */
    public DeviceFreshAirSystemK9c5SensorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addLayout,
            @NonNull Button delete, @NonNull EditText editText, @NonNull LinearLayout layoutSn) {
        this.rootView = rootView;
        this.addLayout = addLayout;
        this.delete = delete;
        this.editText = editText;
        this.layoutSn = layoutSn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceFreshAirSystemK9c5SensorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one, and nothing attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceFreshAirSystemK9c5SensorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here leaves attaching to the next lines, which throw NullPointerException
        // when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_device_fresh_air_system_k9c5_sensor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceFreshAirSystemK9c5SensorBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each break jumps past the return to the throw, with id left at the lookup
        // that failed, for example R.id.edit_text if the text field is missing.
        missingId:
        {
            id = R.id.addLayout;
            LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
            if (addLayout == null) {
                break missingId;
            }

            id = R.id.delete;
            Button delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.layoutSn;
            LinearLayout layoutSn = ViewBindings.findChildViewById(rootView, id);
            if (layoutSn == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; any other root type throws ClassCastException.
            return new DeviceFreshAirSystemK9c5SensorBinding((LinearLayout) rootView, addLayout, delete, editText,
                    layoutSn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

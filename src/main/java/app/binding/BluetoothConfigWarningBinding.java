/*
 * Wraps the root LinearLayout of the fragment_bluetooth_config_warning layout so callers can
 * inflate or bind it and get it back through getRoot. The layout has no child views to look up, so
 * binding only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenmedex.app.R;

public final class BluetoothConfigWarningBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public BluetoothConfigWarningBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BluetoothConfigWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested, so bind always
        // receives this layout's own root rather than the parent. The parent still lets the
        // inflater build layout params for that root.
        View root = inflater.inflate(R.layout.fragment_bluetooth_config_warning, parent, false);
        if (attachToParent) {
            // Attaching by hand needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BluetoothConfigWarningBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given view is not a LinearLayout.
        return new BluetoothConfigWarningBinding((LinearLayout) rootView);
    }
}

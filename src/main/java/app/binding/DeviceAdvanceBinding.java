/*
 * Binds the views of a settings screen that has cancel and save buttons, a linkage row with its
 * text and a reverse switch, plus a toolbar. The inflate overloads create the layout and hand its
 * root to bind. bind resolves six children by id and fails fast with the name of the first missing
 * one. The resulting instance is immutable and exposes each view as a public final field.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceAdvanceBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Set only through the constructor, which bind calls once all six lookups have succeeded. This
     * holds for every view field below as well.
     */
    public final Button cancelButton;

    public final Button saveButton;

    public final LinearLayout linkageLayout;

    /**
     * Held as SwitchCompat, so the view with id switch_linkage_reverse must be a SwitchCompat or a
     * subclass, otherwise the generic lookup assignment fails with ClassCastException.
     */
    public final SwitchCompat reverseSwitch;

    public final TextView linkageText;

    public final MaterialToolbar toolbar;

    public DeviceAdvanceBinding(
            LinearLayout root,
            Button cancelButton,
            Button saveButton,
            LinearLayout linkageLayout,
            SwitchCompat reverseSwitch,
            TextView linkageText,
            MaterialToolbar toolbar
    ) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.linkageLayout = linkageLayout;
        this.reverseSwitch = reverseSwitch;
        this.linkageText = linkageText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DeviceAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for when no container is involved, for example when calling
        // setContentView with the result's root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceAdvanceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, if given, only shapes layout params here, because attaching is done
        // separately below. attachToParent true with a null parent would fail at addView.
        View root = inflater.inflate(R.layout.activity_device_kp1c1720_advance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceAdvanceBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup jumps past the return to the code that builds the error message, with id
        // left at the failing value.
        missingId:
        {
            // The order here fixes which id is reported when more than one view is missing. With
            // no cancel button, the others are never looked up.
            id = R.id.button_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.layout_linkage_set;
            LinearLayout linkageLayout = ViewBindings.findChildViewById(rootView, id);
            if (linkageLayout == null) {
                break missingId;
            }

            id = R.id.switch_linkage_reverse;
            SwitchCompat reverseSwitch = ViewBindings.findChildViewById(rootView, id);
            if (reverseSwitch == null) {
                break missingId;
            }

            id = R.id.text_linkage_set;
            TextView linkageText = ViewBindings.findChildViewById(rootView, id);
            if (linkageText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all six views were found. The root cast throws ClassCastException
            // if the layout's top view is not a LinearLayout.
            return new DeviceAdvanceBinding((LinearLayout) rootView, cancelButton, saveButton, linkageLayout, reverseSwitch, linkageText, toolbar);
        }
        // getResourceName turns the numeric id into its package-qualified name, for example ending
        // in :id/toolbar when only the toolbar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

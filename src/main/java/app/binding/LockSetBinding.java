/*
 * Binds a layout whose LinearLayout root holds a RadioGroup and two RadioButtons, giving typed
 * access to them. The inflate overloads inflate the layout and pass the root to bind. bind looks
 * up the three views by ID and throws a NullPointerException naming the first one missing, so a
 * returned binding always has all three.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class LockSetBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton rbLockOff;

    @NonNull
    public final RadioButton rbLockOn;

    /**
     * Stores the views as given and does not check that the two buttons sit inside radioGroup;
     * only the layout decides that.
     */
    public LockSetBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup,
            @NonNull RadioButton rbLockOff, @NonNull RadioButton rbLockOn) {
        this.rootLayout = rootView;
        this.radioGroup = radioGroup;
        this.rbLockOff = rbLockOff;
        this.rbLockOn = rbLockOn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LockSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the root to parent only when attachToParent is true, so parent must be non-null in that
     * case. Otherwise parent only supplies layout params for the root.
     */
    @NonNull
    public static LockSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_dialog_lock_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LockSetBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up so the failure path after the labeled block can name it.
        // radio_group is checked first, then rb_lock_off, then rb_lock_on.
        int id;
        missingId: {
            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rb_lock_off;
            RadioButton rbLockOff = ViewBindings.findChildViewById(rootView, id);
            if (rbLockOff == null) {
                break missingId;
            }

            id = R.id.rb_lock_on;
            RadioButton rbLockOn = ViewBindings.findChildViewById(rootView, id);
            if (rbLockOn == null) {
                break missingId;
            }

            return new LockSetBinding((LinearLayout) rootView, radioGroup, rbLockOff, rbLockOn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates a layout with a LinearLayout root and binds fifteen views under it: two buttons, six
 * EditText fields, six LinearLayout rows and a toolbar. Both inflate overloads reach bind, which
 * looks up ids one by one in a fixed order. bind constructs the binding only when every lookup
 * succeeds and otherwise throws a NullPointerException naming the first missing id. The fields and
 * rows are numbered one to six, with nameEdit1 to nameEdit6 found at edit_name1 to edit_name6 and
 * rowLayout1 to rowLayout6 at layout1 to layout6.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Each numbered field is a separate final reference with no array or list tying them together, so
 * code that treats the six entries alike has to name each field.
 */
public final class SmartSwitchNameSetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final EditText nameEdit1;

    @NonNull
    public final EditText nameEdit2;

    @NonNull
    public final EditText nameEdit3;

    @NonNull
    public final EditText nameEdit4;

    @NonNull
    public final EditText nameEdit5;

    @NonNull
    public final EditText nameEdit6;

    /**
     * The row fields are read from the ids layout1 to layout6, whose names carry no row prefix.
     */
    @NonNull
    public final LinearLayout rowLayout1;

    @NonNull
    public final LinearLayout rowLayout2;

    @NonNull
    public final LinearLayout rowLayout3;

    @NonNull
    public final LinearLayout rowLayout4;

    @NonNull
    public final LinearLayout rowLayout5;

    @NonNull
    public final LinearLayout rowLayout6;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Sixteen parameters in a fixed order matching the field list; several share a type (six
     * EditText, seven LinearLayout counting the root), so swapping two arguments compiles without
     * error, and calls must keep this order.
     */
    public SmartSwitchNameSetBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
                                      @NonNull Button saveButton, @NonNull EditText nameEdit1,
                                      @NonNull EditText nameEdit2, @NonNull EditText nameEdit3,
                                      @NonNull EditText nameEdit4, @NonNull EditText nameEdit5,
                                      @NonNull EditText nameEdit6, @NonNull LinearLayout rowLayout1,
                                      @NonNull LinearLayout rowLayout2, @NonNull LinearLayout rowLayout3,
                                      @NonNull LinearLayout rowLayout4, @NonNull LinearLayout rowLayout5,
                                      @NonNull LinearLayout rowLayout6, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.nameEdit1 = nameEdit1;
        this.nameEdit2 = nameEdit2;
        this.nameEdit3 = nameEdit3;
        this.nameEdit4 = nameEdit4;
        this.nameEdit5 = nameEdit5;
        this.nameEdit6 = nameEdit6;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmartSwitchNameSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartSwitchNameSetBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the layout root; attaching
        // afterwards needs a non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_device_smart_switch_kp04c0400_name_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be used on an already inflated tree; ids are read in the order buttons, fields,
     * rows, toolbar, and a view of the wrong class at an id fails the typed assignment with
     * ClassCastException.
     */
    @NonNull
    public static SmartSwitchNameSetBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with its id kept for the error below.
        int id;
        missingId:
        {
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

            // Among the six numbered lookups, the lowest missing number is the one reported: if
            // edit_name3 and edit_name5 are both absent, id stops at edit_name3 and the message
            // names it.
            id = R.id.edit_name1;
            EditText nameEdit1 = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit1 == null) {
                break missingId;
            }

            id = R.id.edit_name2;
            EditText nameEdit2 = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit2 == null) {
                break missingId;
            }

            id = R.id.edit_name3;
            EditText nameEdit3 = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit3 == null) {
                break missingId;
            }

            id = R.id.edit_name4;
            EditText nameEdit4 = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit4 == null) {
                break missingId;
            }

            id = R.id.edit_name5;
            EditText nameEdit5 = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit5 == null) {
                break missingId;
            }

            id = R.id.edit_name6;
            EditText nameEdit6 = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit6 == null) {
                break missingId;
            }

            // The row lookups start only after all six fields are found, so a missing row is
            // reported only for a tree in which every edit_name id exists.
            id = R.id.layout1;
            LinearLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout1 == null) {
                break missingId;
            }

            id = R.id.layout2;
            LinearLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout2 == null) {
                break missingId;
            }

            id = R.id.layout3;
            LinearLayout rowLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout3 == null) {
                break missingId;
            }

            id = R.id.layout4;
            LinearLayout rowLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout4 == null) {
                break missingId;
            }

            id = R.id.layout5;
            LinearLayout rowLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout5 == null) {
                break missingId;
            }

            id = R.id.layout6;
            LinearLayout rowLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout6 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Argument order here must match the constructor's parameters exactly; the cast to
            // LinearLayout comes last, after all fifteen lookups.
            return new SmartSwitchNameSetBinding((LinearLayout) rootView, cancelButton, saveButton,
                    nameEdit1, nameEdit2, nameEdit3, nameEdit4, nameEdit5, nameEdit6, rowLayout1,
                    rowLayout2, rowLayout3, rowLayout4, rowLayout5, rowLayout6, toolbar);
        }
        // getResourceName gives the full resource name of whichever id stopped the search, for
        // example the one for layout4 if that row is the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

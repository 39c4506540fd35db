/*
 * Binds a layout with a name field, an add button, ok and cancel buttons, a toolbar and a
 * FullRecyclerView list. inflate hands the root to bind, which finds six children by ID in a fixed
 * order and builds the holder once all of them exist. Otherwise bind throws NullPointerException
 * naming the first missing ID. Because the list field is typed as FullRecyclerView, the layout
 * must declare that class at R.id.recycler_action.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.FullRecyclerView;

/**
 * Holds the views of the activity_one_touch_details layout.
 *
 * @see OneTouchDetailsBinding#inflate(LayoutInflater)
 * @see OneTouchDetailsBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see OneTouchDetailsBinding#bind(View)
 */
public final class OneTouchDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * An ImageButton, while cancel and ok are plain Buttons, so it is looked up and stored as a
     * different widget type.
     */
    @NonNull
    public final ImageButton addButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button okButton;

    @NonNull
    public final EditText nameEdit;

    /**
     * Declared as FullRecyclerView, not RecyclerView; the generic result of findChildViewById is
     * cast to this type at its assignment in bind, so a layout that uses another list class fails
     * there with ClassCastException.
     */
    @NonNull
    public final FullRecyclerView actionList;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Assigns the references unchecked; cancelButton and okButton share a type, so swapping those
     * two arguments would go unnoticed by the compiler.
     */
    public OneTouchDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addButton,
                                   @NonNull Button cancelButton, @NonNull Button okButton,
                                   @NonNull EditText nameEdit, @NonNull FullRecyclerView actionList,
                                   @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.nameEdit = nameEdit;
        this.actionList = actionList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneTouchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a root with no parent layout parameters that is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneTouchDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs layout parameters; attaching happens through addView below and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_one_touch_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneTouchDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookup order is add, cancel, ok, name, list, toolbar; when several views are absent,
            // the earliest in this order is reported.
            id = R.id.button_add;
            ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.button_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.button_ok;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.edit_name;
            EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit == null) {
                break missingId;
            }

            id = R.id.recycler_action;
            FullRecyclerView actionList = ViewBindings.findChildViewById(rootView, id);
            if (actionList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed; a root that is not a LinearLayout then
            // throws ClassCastException.
            return new OneTouchDetailsBinding((LinearLayout) rootView, addButton, cancelButton,
                    okButton, nameEdit, actionList, toolbar);
        }
        // If, say, only the name field is missing, the first three lookups pass and the message
        // names R.id.edit_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the activity_add_house layout. inflate loads the layout and
 * passes its root to bind. bind looks up each required child by id and either builds the binding
 * or throws naming the first id it could not find. The instance holds only final view references,
 * and getRoot hands back the same LinearLayout that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class AddHouseBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns this object.
     */
    public final LinearLayout root;
    public final Button buttonAddRoom;
    public final Button buttonCancel;
    public final Button buttonSave;
    public final EditText editHouseName;
    public final ListView listView;
    public final MaterialToolbar toolbar;

    /**
     * Stores the references without checking them; bind is the path that finds and null-checks
     * every child before calling this.
     */
    public AddHouseBinding(LinearLayout root, Button buttonAddRoom, Button buttonCancel, Button buttonSave, EditText editHouseName, ListView listView, MaterialToolbar toolbar) {
        this.root = root;
        this.buttonAddRoom = buttonAddRoom;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.editHouseName = editHouseName;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static AddHouseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater with attachToRoot false, so the new view gets layout
     * params suited to that parent but is not yet added to it. addView runs only when
     * attachToParent is true, and in that case parent must be non-null.
     */
    public static AddHouseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_add_house, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AddHouseBinding bind(View rootView) {
        // Holds the id of the lookup in progress. When a lookup returns null the nested ifs fall
        // through with id still set to that view, and the code below reports it.
        int id;
        {
            id = R.id.button_add_room;
            Button buttonAddRoom = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddRoom != null) {
                id = R.id.button_cancel;
                Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
                if (buttonCancel != null) {
                    id = R.id.button_save;
                    Button buttonSave = ViewBindings.findChildViewById(rootView, id);
                    if (buttonSave != null) {
                        id = R.id.edit_house_name;
                        EditText editHouseName = ViewBindings.findChildViewById(rootView, id);
                        if (editHouseName != null) {
                            id = R.id.listView;
                            ListView listView = ViewBindings.findChildViewById(rootView, id);
                            if (listView != null) {
                                id = R.id.toolbar;
                                MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    return new AddHouseBinding((LinearLayout) rootView, buttonAddRoom, buttonCancel, buttonSave, editHouseName, listView, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name. Lookups stop at the
        // first gap, so if button_cancel and toolbar are both absent, the message names
        // button_cancel only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

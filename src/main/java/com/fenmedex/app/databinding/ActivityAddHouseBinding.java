/*
 * Binds the activity_add_house layout. inflate creates the view tree from that layout, and bind
 * collects six children under the LinearLayout root: three buttons, a name field, a list and a
 * toolbar. Lookups run in a fixed order and stop at the first id that is not found; that id's
 * resource name then goes into the thrown NullPointerException. A finished binding holds only
 * final references, fixed when bind succeeds.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityAddHouseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button addRoomButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText houseNameEdit;

  @NonNull
  public final ListView listView;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityAddHouseBinding(@NonNull LinearLayout rootView, @NonNull Button addRoomButton,
      @NonNull Button cancelButton, @NonNull Button saveButton,
      @NonNull EditText houseNameEdit, @NonNull ListView listView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addRoomButton = addRoomButton;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.houseNameEdit = houseNameEdit;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root receives no LayoutParams from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. If it were true, the inflater
    // would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_add_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddHouseBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_add_room;
      // R.id values are shared across layouts; for example, button_cancel and button_save are also
      // bound in ActivityAddRoomDetailsBinding. The search here is confined to the subtree under
      // rootView, so only this layout's copy is found.
      Button addRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (addRoomButton == null) {
        break missingId;
      }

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

      id = R.id.edit_house_name;
      EditText houseNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (houseNameEdit == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Any other root type throws
      // ClassCastException before the binding exists.
      return new ActivityAddHouseBinding((LinearLayout) rootView, addRoomButton, cancelButton,
          saveButton, houseNameEdit, listView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

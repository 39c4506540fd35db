/*
 * Binds a layout whose root is a LinearLayout to typed references for two buttons, an image
 * button, a RecyclerView and a toolbar. inflate expands the layout and hands the root to bind.
 * bind checks each id in turn, constructs the binding only when all are found, and otherwise
 * throws, naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceInfraredAcTimerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button buttonCancel;

  public final Button buttonOk;

  public final ImageButton imageButtonAdd;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public DeviceInfraredAcTimerBinding(LinearLayout rootView,
      Button buttonCancel, Button buttonOk, ImageButton imageButtonAdd,
      RecyclerView recyclerView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.imageButtonAdd = imageButtonAdd;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceInfraredAcTimerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceInfraredAcTimerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_infrared_ac_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceInfraredAcTimerBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The ids use underscore names such as button_cancel, while the fields are camel case. The
      // lookup goes by id, so the layout must use these exact id names.
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.image_button_add;
      ImageButton imageButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast succeeds only when the root passed in is a LinearLayout. Any other root type
      // throws ClassCastException after all five lookups have passed.
      return new DeviceInfraredAcTimerBinding((LinearLayout) rootView, buttonCancel, buttonOk,
          imageButtonAdd, recyclerView, toolbar);
    }
    // The message carries the name in package:id/entry form. For example, if the list is absent it
    // ends in :id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_device_infrared_gateway_perfect_subdev_info
 * layout. These are a save button, two EditText fields, a header LinearLayout, an ImageView and a
 * MaterialToolbar under a LinearLayout root. Callers go through inflate, which builds the view
 * tree and passes it to bind, or they call bind on a view already inflated. bind resolves each
 * child in a fixed order and throws a NullPointerException naming the first id it cannot find, so
 * a returned instance has all six children set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class InfraredSubdevInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText editDeviceName;

  @NonNull
  public final EditText editDeviceSn;

  /**
   * A LinearLayout child found by its own id; it is a separate view from rootView, which is also a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final MaterialToolbar toolbar;

  public InfraredSubdevInfoBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSave,
      @NonNull EditText editDeviceName, @NonNull EditText editDeviceSn,
      @NonNull LinearLayout header, @NonNull ImageView imageAdd,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editDeviceName = editDeviceName;
    this.editDeviceSn = editDeviceSn;
    this.header = header;
    this.imageAdd = imageAdd;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout_
   * attributes are not applied.
   */
  @NonNull
  public static InfraredSubdevInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredSubdevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is this layout's root; attaching, if asked, happens
    // below through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_infrared_gateway_perfect_subdev_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredSubdevInfoBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // id holds the id of the lookup in progress, so breaking out carries the first missing view's
    // id to the code after the block.
    missingId: {
      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.edit_device_name;
      EditText editDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (editDeviceName == null) {
        break missingId;
      }

      id = R.id.edit_device_sn;
      EditText editDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (editDeviceSn == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_add;
      ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all six children found; the cast requires the layout's outer element to
      // be a LinearLayout.
      return new InfraredSubdevInfoBinding((LinearLayout) rootView, buttonSave, editDeviceName,
          editDeviceSn, header, imageAdd, toolbar);
    }
    // The resource name replaces the bare integer in the message, for example a name ending in
    // id/edit_device_sn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the infrared add-control-type layout in final fields. inflate builds the view
 * tree and hands its root to bind. bind looks up two buttons, two recycler views and a toolbar by
 * id, returning a binding only when all five exist and throwing otherwise. The binding holds
 * references only; the views stay in their own tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class InfraredAddControlTypeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button buttonCancel;

  public final Button buttonSave;

  public final RecyclerView recyclerAdded;

  public final RecyclerView recyclerNotAdded;

  public final MaterialToolbar toolbar;

  public InfraredAddControlTypeBinding(LinearLayout rootView,
      Button buttonCancel, Button buttonSave,
      RecyclerView recyclerAdded, RecyclerView recyclerNotAdded,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.recyclerAdded = recyclerAdded;
    this.recyclerNotAdded = recyclerNotAdded;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InfraredAddControlTypeBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with no attach, giving a detached root whose layout params come from
    // the layout itself.
    return inflate(inflater, null, false);
  }

  public static InfraredAddControlTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_infrared_add_control_type, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly. inflate
    // itself is always told not to attach, so the root is added once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfraredAddControlTypeBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      // Both recycler lookups must succeed. If recycler_not_added is missing, the three earlier
      // views are found, id holds recycler_not_added at the break, and the exception names it.
      id = R.id.recycler_added;
      RecyclerView recyclerAdded = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAdded == null) {
        break missingId;
      }

      id = R.id.recycler_not_added;
      RecyclerView recyclerNotAdded = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotAdded == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new InfraredAddControlTypeBinding((LinearLayout) rootView, buttonCancel, buttonSave,
          recyclerAdded, recyclerNotAdded, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

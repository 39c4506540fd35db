/*
 * Binds the infrared gateway type selection layout, a LinearLayout root with a list and a toolbar.
 * inflate creates the tree and passes it to bind, which looks up recycler_view then toolbar and
 * returns a binding holding both. If either view is absent, bind throws and names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class InfraredGatewaySelectTypeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public InfraredGatewaySelectTypeBinding(LinearLayout rootView,
      RecyclerView recyclerView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InfraredGatewaySelectTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InfraredGatewaySelectTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root, then attaches it
    // separately when asked. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_device_infrared_gateway_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfraredGatewaySelectTypeBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // Reached only when both lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new InfraredGatewaySelectTypeBinding((LinearLayout) rootView, recyclerView, toolbar);
    }
    // id is recycler_view if the list was absent, otherwise toolbar; its resource name is put in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_device_smart_config_v2, holding a done button, a ListView and a toolbar under a
 * FrameLayout root. inflate creates the tree and hands it to bind, which resolves the three
 * children by id in order. bind returns a binding only when all three exist and otherwise throws
 * an exception naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class SmartConfigV2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final ListView listView;

  @NonNull
  public final MaterialToolbar toolbar;

  public SmartConfigV2Binding(@NonNull FrameLayout rootView, @NonNull Button buttonDone,
      @NonNull ListView listView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartConfigV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartConfigV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView below is called on it without a
    // check.
    View root = inflater.inflate(R.layout.activity_device_smart_config_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartConfigV2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the view that was not found.
    missingId: {
      // These ids use camelCase (buttonDone, listView), so the field names match the ids exactly
      // here.
      id = R.id.buttonDone;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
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

      // The cast requires the layout's root element to be a FrameLayout, the type returned by
      // getRoot.
      return new SmartConfigV2Binding((FrameLayout) rootView, buttonDone, listView, toolbar);
    }
    // This line is reached only through a break. The resource name of id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

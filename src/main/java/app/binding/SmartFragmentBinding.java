/*
 * Binds the fragment_smart layout, a LinearLayout root holding a content container, a status bar
 * placeholder frame, a tab strip and a toolbar. inflate builds the tree and hands it to bind,
 * which checks four ids in order. bind either returns a binding holding the four views or throws
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;

public final class SmartFragmentBinding implements ViewBinding {
  /**
   * Named root, unlike the rootView fields of the other bindings; getRoot returns this field.
   */
  public final LinearLayout root;

  public final FrameLayout container;

  public final FrameLayout fakeStatusBar;

  public final TabLayout tabLayout;

  public final MaterialToolbar toolbar;

  public SmartFragmentBinding(LinearLayout root, FrameLayout container, FrameLayout fakeStatusBar,
      TabLayout tabLayout, MaterialToolbar toolbar) {
    this.root = root;
    this.container = container;
    this.fakeStatusBar = fakeStatusBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Callers always pass parent and the attach flag explicitly. A null parent with false gives a
   * detached root, while true requires a non-null parent for addView.
   */
  public static SmartFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SmartFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      FrameLayout fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new SmartFragmentBinding((LinearLayout) rootView, container, fakeStatusBar, tabLayout,
          toolbar);
    }
    // id holds the first failing lookup; if container and toolbar are both absent, the message
    // names container because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

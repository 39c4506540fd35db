/*
 * Binds the feedback web screen layout: a LinearLayout root with a close button, a toolbar and a
 * FrameLayout meant to hold a web view fragment. Views reach the instance only through bind, which
 * either inflate overload calls after inflating. bind resolves all three children or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class FeedbackWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only the FrameLayout is held here; this binding adds nothing to it.
   */
  @NonNull
  public final FrameLayout webViewFragmentContainer;

  public FeedbackWebBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClose,
      @NonNull MaterialToolbar toolbar, @NonNull FrameLayout webViewFragmentContainer) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.toolbar = toolbar;
    this.webViewFragmentContainer = webViewFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; any attaching is done below so bind
    // still receives that root.
    View root = inflater.inflate(R.layout.activity_feedback_web, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackWebBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any null lookup breaks out to the error path with id left on the missing view.
    missingId: {
      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view_fragment_container;
      FrameLayout webViewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewFragmentContainer == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new FeedbackWebBinding((LinearLayout) rootView, buttonClose, toolbar,
          webViewFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without web_view_fragment_container fails here with that id's full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_share_device_share layout: a FrameLayout and
 * a RecyclerView under a LinearLayout root. inflate builds the tree and passes it to bind. bind
 * returns a binding only when both children are found and otherwise throws a NullPointerException
 * naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ShareDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout popupview;

  @NonNull
  public final RecyclerView recycleView;

  public ShareDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout popupview, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.popupview = popupview;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_share_device_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDeviceBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // The first failed lookup breaks out with its id still in id; popupview is checked before
    // recycleView.
    missingId: {
      id = R.id.popupview;
      FrameLayout popupview = ViewBindings.findChildViewById(rootView, id);
      if (popupview == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Both children exist; rootView must be a LinearLayout for this cast, or it throws
      // ClassCastException.
      return new ShareDeviceBinding((LinearLayout) rootView, popupview, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

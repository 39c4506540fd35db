/*
 * Binds one screen layout, whose root is a LinearLayout, to typed fields for an image, a
 * RelativeLayout, a frame container and a toolbar. Both inflate methods end in bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up the four children in a fixed order
 * and builds the holder only if each one is present; otherwise it throws, naming the first absent
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class AppConfigNewDeviceV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageGuideView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final FrameLayout layoutFragment;

  @NonNull
  public final MaterialToolbar toolbar;

  public AppConfigNewDeviceV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageGuideView, @NonNull RelativeLayout layout,
      @NonNull FrameLayout layoutFragment, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.imageGuideView = imageGuideView;
    this.layout = layout;
    this.layoutFragment = layoutFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are dropped and the returned tree is
   * attached to nothing.
   */
  @NonNull
  public static AppConfigNewDeviceV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppConfigNewDeviceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the new root rather than the
    // parent, which bind needs. Passing parent still lets the root take its layout params from it.
    // An attachToParent of true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_app_config_new_device_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppConfigNewDeviceV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still in id.
    int id;
    missingId: {
      id = R.id.image_guide_view;
      ImageView imageGuideView = ViewBindings.findChildViewById(rootView, id);
      if (imageGuideView == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_fragment;
      FrameLayout layoutFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppConfigNewDeviceV2Binding((LinearLayout) rootView, imageGuideView, layout,
          layoutFragment, toolbar);
    }
    // Example: if image_guide_view exists but layout does not, id still equals R.id.layout, so the
    // message names that resource and toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to activity_app_pet_camera_gallery: a LinearLayout root holding two buttons,
 * an inner LinearLayout and a toolbar. inflate builds and optionally attaches the tree, then bind
 * resolves each child by id. bind either returns the binding or throws, naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class PetCameraGalleryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button buttonPicture;

  public final Button buttonVideo;

  /**
   * A separate LinearLayout below the root; findChildViewById searches only the root's
   * descendants, so the root itself could never satisfy this lookup.
   */
  public final LinearLayout layoutFrame;

  public final MaterialToolbar toolbar;

  public PetCameraGalleryBinding(LinearLayout rootView, Button buttonPicture,
      Button buttonVideo, LinearLayout layoutFrame,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonPicture = buttonPicture;
    this.buttonVideo = buttonVideo;
    this.layoutFrame = layoutFrame;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PetCameraGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PetCameraGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_pet_camera_gallery, parent, false);
    if (attachToParent) {
      // Adding after inflation, rather than letting the inflater attach, keeps root equal to the
      // layout's own top view instead of the parent, which the LinearLayout cast in bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PetCameraGalleryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonPicture;
      Button buttonPicture = ViewBindings.findChildViewById(rootView, id);
      if (buttonPicture == null) {
        break missingId;
      }

      id = R.id.buttonVideo;
      Button buttonVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideo == null) {
        break missingId;
      }

      id = R.id.layoutFrame;
      // The result is cast to the local's type on assignment, so a view with this id that is not a
      // LinearLayout throws ClassCastException instead of taking the break.
      LinearLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PetCameraGalleryBinding((LinearLayout) rootView, buttonPicture, buttonVideo,
          layoutFrame, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

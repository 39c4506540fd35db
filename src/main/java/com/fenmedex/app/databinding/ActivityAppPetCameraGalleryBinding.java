/*
 * Binds the activity_app_pet_camera_gallery layout, rooted at a LinearLayout, into typed
 * references to a toolbar, a picture button, a video button and a frame layout. inflate creates
 * the view tree and passes it to bind. bind finds each child by id and throws a
 * NullPointerException naming the first missing one; otherwise it returns the binding, whose
 * getRoot callers display.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityAppPetCameraGalleryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button buttonPicture;

  @NonNull
  public final Button buttonVideo;

  @NonNull
  public final LinearLayout layoutFrame;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Two Button arguments sit side by side, so swapping buttonPicture and buttonVideo still
   * compiles but wires them backwards; keep the order matching the call in bind.
   */
  public ActivityAppPetCameraGalleryBinding(@NonNull LinearLayout root,
      @NonNull Button buttonPicture, @NonNull Button buttonVideo,
      @NonNull LinearLayout layoutFrame, @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.buttonPicture = buttonPicture;
    this.buttonVideo = buttonVideo;
    this.layoutFrame = layoutFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAppPetCameraGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPetCameraGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only shapes the root's layout params.
    // Attaching, if asked for, happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_pet_camera_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPetCameraGalleryBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its id can be reported.
    int id;
    // Lookups run in field-name order and stop at the first miss, leaving its id in id for the
    // message below.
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
      LinearLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAppPetCameraGalleryBinding((LinearLayout) rootView, buttonPicture,
          buttonVideo, layoutFrame, toolbar);
    }
    // The name is reported in package:type/entry form, for example ending in :id/layoutFrame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

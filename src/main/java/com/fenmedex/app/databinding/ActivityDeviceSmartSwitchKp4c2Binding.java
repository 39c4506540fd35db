/*
 * Binds the views of a screen with three matching groups, each made of a RelativeLayout, an image
 * and a lamp image, plus a toolbar, into final typed fields. inflate creates the tree from its
 * layout resource and hands the root to bind. bind searches for each of the ten required ids in
 * turn and either builds the binding or throws NullPointerException naming the first id it did not
 * find. Because bind casts the root to LinearLayout, any layout used here must keep a LinearLayout
 * root.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceSmartSwitchKp4c2Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns this reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView imageButtonLamp1;

  @NonNull
  public final ImageView imageButtonLamp2;

  @NonNull
  public final ImageView imageButtonLamp3;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns the given references without validation; only bind checks that each view exists.
   */
  public ActivityDeviceSmartSwitchKp4c2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView imageButtonLamp1, @NonNull ImageView imageButtonLamp2,
      @NonNull ImageView imageButtonLamp3, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layout2, @NonNull RelativeLayout layout3,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.imageButtonLamp1 = imageButtonLamp1;
    this.imageButtonLamp2 = imageButtonLamp2;
    this.imageButtonLamp3 = imageButtonLamp3;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSmartSwitchKp4c2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes have nothing to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSmartSwitchKp4c2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by inflate itself, because with attach true it would return the
    // parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.activity_device_smart_switch_kp4c2, parent, false);
    // A true attachToParent with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSmartSwitchKp4c2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A break from any check leaves this block with id set to the id that was not found.
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      // Each id must match an android:id in the layout exactly as written, mixed naming styles
      // included, or this lookup returns null.
      id = R.id.imageButtonLamp1;
      ImageView imageButtonLamp1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLamp1 == null) {
        break missingId;
      }

      id = R.id.imageButtonLamp2;
      ImageView imageButtonLamp2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLamp2 == null) {
        break missingId;
      }

      id = R.id.imageButtonLamp3;
      ImageView imageButtonLamp3 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLamp3 == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      // Because the toolbar is looked up last, its absence is reported only when all nine earlier
      // views were found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityDeviceSmartSwitchKp4c2Binding((LinearLayout) rootView, image1, image2,
          image3, imageButtonLamp1, imageButtonLamp2, imageButtonLamp3, layout1, layout2, layout3,
          toolbar);
    }
    // The message holds the full resource name of the first missing id in lookup order, for
    // example the package prefix followed by id/image2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

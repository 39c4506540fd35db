/*
 * Binds the activity_add_share_device_qrcode layout. Its ConstraintLayout root holds a close
 * image, three LinearLayout areas, a text view and a ZXingView from the cn.bingoogolapple QR code
 * package. inflate creates the tree from the layout and passes its root to bind, which finds the
 * six children in order and builds the binding from them. A missing child stops the search and is
 * reported by resource name in a NullPointerException.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.fenmedex.app.R;

public final class ActivityAddShareDeviceQrcodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout handsInputLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout photoSelectLayout;

  @NonNull
  public final TextView textInputText;

  /**
   * The ZXingView is only referenced here; this class does not start the camera or scanning.
   */
  @NonNull
  public final ZXingView zxingView;

  public ActivityAddShareDeviceQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull LinearLayout handsInputLayout,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout photoSelectLayout,
      @NonNull TextView textInputText, @NonNull ZXingView zxingView) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.handsInputLayout = handsInputLayout;
    this.contentLayout = contentLayout;
    this.photoSelectLayout = photoSelectLayout;
    this.textInputText = textInputText;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddShareDeviceQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no LayoutParams derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddShareDeviceQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // the parent while still returning the root itself, which bind needs to cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_add_share_device_qrcode, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddShareDeviceQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ZXingClose;
      // Ids are checked in this order. If ZXingClose is absent, the other five are never looked
      // up.
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.handsInputShareCode;
      LinearLayout handsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (handsInputLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.photoSeleteCode;
      LinearLayout photoSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectLayout == null) {
        break missingId;
      }

      id = R.id.textInputCode;
      TextView textInputText = ViewBindings.findChildViewById(rootView, id);
      if (textInputText == null) {
        break missingId;
      }

      id = R.id.zx_view;
      ZXingView zxingView = ViewBindings.findChildViewById(rootView, id);
      if (zxingView == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this cast requires the layout's top element to be
      // a ConstraintLayout; any other type throws ClassCastException.
      return new ActivityAddShareDeviceQrcodeBinding((ConstraintLayout) rootView, closeImage,
          handsInputLayout, contentLayout, photoSelectLayout, textInputText, zxingView);
    }
    // For example, com.fenmedex.app:id/zx_view when the scanner view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

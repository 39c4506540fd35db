/*
 * Holds the root LinearLayout of the view_kp5c3_sub_device_timer_add layout and its single add
 * image button. Both inflate forms end in bind, which finds imageButtonAdd by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class SubDeviceTimerAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonAdd;

  public SubDeviceTimerAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonAdd) {
    this.rootView = rootView;
    this.imageButtonAdd = imageButtonAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubDeviceTimerAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubDeviceTimerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching is done by addView, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_kp5c3_sub_device_timer_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubDeviceTimerAddBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the id recorded before the break is always imageButtonAdd, so any
    // failure message names it.
    missingId: {
      id = R.id.imageButtonAdd;
      ImageButton imageButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAdd == null) {
        break missingId;
      }

      // The cast assumes the root element is a LinearLayout.
      return new SubDeviceTimerAddBinding((LinearLayout) rootView, imageButtonAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

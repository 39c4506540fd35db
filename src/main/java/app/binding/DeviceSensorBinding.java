/*
 * Binds the sensor screen layout, exposing its toolbar and two text views as typed final fields
 * under a LinearLayout root. Both inflate overloads end in bind, which looks the three children up
 * by id, throws on the first missing one and otherwise wraps them with the cast root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceSensorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textHum;

  @NonNull
  public final TextView textTemp;

  @NonNull
  public final MaterialToolbar toolbar;

  public DeviceSensorBinding(@NonNull LinearLayout rootView, @NonNull TextView textHum,
      @NonNull TextView textTemp, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.textHum = textHum;
    this.textTemp = textTemp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is only attached later by addView when attachToParent is true, so the inflater here
    // uses parent solely for layout params.
    View root = inflater.inflate(R.layout.activity_device_sensor_kp7c3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSensorBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still set for the error below.
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are absent: with both textHum and
      // toolbar missing, the message names textHum.
      id = R.id.textHum;
      TextView textHum = ViewBindings.findChildViewById(rootView, id);
      if (textHum == null) {
        break missingId;
      }

      id = R.id.textTemp;
      TextView textTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTemp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views, so every field of the new
      // binding is set.
      return new DeviceSensorBinding((LinearLayout) rootView, textHum, textTemp, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

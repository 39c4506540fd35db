/*
 * Gives typed, final references to the root and seven children of one inflated layout: a toolbar,
 * cancel and save buttons, and two row layouts, each with a text label. Callers can call inflate,
 * which builds the view tree and passes its root to bind, or they can call bind on a tree they
 * already have. bind either returns a binding with every field filled or throws
 * NullPointerException naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class AirFreshSetBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final LinearLayout fanLayout;

  @NonNull
  public final LinearLayout powerLayout;

  @NonNull
  public final TextView fanText;

  @NonNull
  public final TextView powerText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the views exactly as given, with no lookup or null check; only bind verifies that each
   * child exists.
   */
  public AirFreshSetBinding2(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button saveButton, @NonNull LinearLayout fanLayout,
      @NonNull LinearLayout powerLayout, @NonNull TextView fanText, @NonNull TextView powerText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.fanLayout = fanLayout;
    this.powerLayout = powerLayout;
    this.fanText = fanText;
    this.powerText = powerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirFreshSetBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirFreshSetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here; a non-null parent still supplies layout params, and the
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_device_kp1c8810_air_fresh_set, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirFreshSetBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps past this block with id still holding the ID that just failed; the return at
    // the block's end means a full match never reaches the throw.
    missingId: {
      id = R.id.button_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.layout_fan;
      LinearLayout fanLayout = ViewBindings.findChildViewById(rootView, id);
      if (fanLayout == null) {
        break missingId;
      }

      id = R.id.layout_power;
      LinearLayout powerLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerLayout == null) {
        break missingId;
      }

      id = R.id.text_fan;
      TextView fanText = ViewBindings.findChildViewById(rootView, id);
      if (fanText == null) {
        break missingId;
      }

      id = R.id.text_power;
      TextView powerText = ViewBindings.findChildViewById(rootView, id);
      if (powerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root class throws ClassCastException at
      // this cast.
      return new AirFreshSetBinding2((LinearLayout) rootView, cancelButton, saveButton, fanLayout,
          powerLayout, fanText, powerText, toolbar);
    }
    // Example: with button_cancel present but button_save absent, the second check breaks, id is
    // R.id.button_save, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

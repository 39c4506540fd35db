/*
 * Wraps the inflated activity_ap_config_device layout in an immutable object holding typed
 * references to its root LinearLayout and seven required child views. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child by id and either
 * constructs the binding or throws. bind can also be called directly on a view that is already
 * inflated.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ApConfigDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final LottieAnimationView scanAnimation;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the references without checks; bind is the path that guarantees each one is non-null
   * and found under the same root.
   */
  public ApConfigDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button stopButton,
      @NonNull LinearLayout messageLayout, @NonNull LottieAnimationView scanAnimation,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView countDownText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.stopButton = stopButton;
    this.messageLayout = messageLayout;
    this.scanAnimation = scanAnimation;
    this.firstText = firstText;
    this.secondText = secondText;
    this.countDownText = countDownText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApConfigDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApConfigDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets the parent supply layout parameters
    // during inflation, while attachment stays under the caller's flag. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ap_config_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApConfigDeviceBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Example: if button_stop is found but layout_message is not, id still holds
    // R.id.layout_message at the break. The message then names that view, and the remaining five
    // lookups are skipped.
    missingId: {
      id = R.id.button_stop;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.scan_animation;
      LottieAnimationView scanAnimation = ViewBindings.findChildViewById(rootView, id);
      if (scanAnimation == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.text_count_down;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ApConfigDeviceBinding((LinearLayout) rootView, stopButton, messageLayout,
          scanAnimation, firstText, secondText, countDownText, toolbar);
    }
    // Turns the integer id into its package-qualified resource name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

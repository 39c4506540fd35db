/*
 * Binds the activity_device_water_heater_k4c2 layout into an immutable object holding its root
 * LinearLayout and eighteen required children: six ImageButtons, six ImageViews, five TextViews
 * and a MaterialToolbar. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up the children one by one in a fixed order and constructs the binding only when every one
 * is found. On the first missing child, bind throws NullPointerException carrying that child's
 * resource name and skips the remaining lookups, so it never returns a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Implements ViewBinding, so getRoot serves wherever the library expects a binding's root view.
 */
public final class WaterHeaterBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot returns this exact instance.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final ImageButton heatModeButton;

  @NonNull
  public final ImageButton powerButton;

  @NonNull
  public final ImageButton reduceButton;

  @NonNull
  public final ImageButton showerModeButton;

  @NonNull
  public final ImageButton timerButton;

  @NonNull
  public final ImageView modeImage;

  @NonNull
  public final ImageView rssiImage;

  @NonNull
  public final ImageView showerModeImage;

  @NonNull
  public final ImageView temp1Image;

  @NonNull
  public final ImageView temp2Image;

  @NonNull
  public final ImageView tempLevelImage;

  @NonNull
  public final TextView heatStatusText;

  @NonNull
  public final TextView heatTempText;

  @NonNull
  public final TextView innerTempText;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final TextView showerModeText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The parameter order matches the lookup order in bind, grouped by widget type; the constructor
   * itself does no null checks.
   */
  public WaterHeaterBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addButton,
      @NonNull ImageButton heatModeButton, @NonNull ImageButton powerButton,
      @NonNull ImageButton reduceButton, @NonNull ImageButton showerModeButton,
      @NonNull ImageButton timerButton, @NonNull ImageView modeImage,
      @NonNull ImageView rssiImage, @NonNull ImageView showerModeImage,
      @NonNull ImageView temp1Image, @NonNull ImageView temp2Image,
      @NonNull ImageView tempLevelImage, @NonNull TextView heatStatusText,
      @NonNull TextView heatTempText, @NonNull TextView innerTempText, @NonNull TextView modeText,
      @NonNull TextView showerModeText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.heatModeButton = heatModeButton;
    this.powerButton = powerButton;
    this.reduceButton = reduceButton;
    this.showerModeButton = showerModeButton;
    this.timerButton = timerButton;
    this.modeImage = modeImage;
    this.rssiImage = rssiImage;
    this.showerModeImage = showerModeImage;
    this.temp1Image = temp1Image;
    this.temp2Image = temp2Image;
    this.tempLevelImage = tempLevelImage;
    this.heatStatusText = heatStatusText;
    this.heatTempText = heatTempText;
    this.innerTempText = innerTempText;
    this.modeText = modeText;
    this.showerModeText = showerModeText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Declared with the LinearLayout return type, so callers get the root without casting.
    return rootView;
  }

  @NonNull
  public static WaterHeaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterHeaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater uses the parent only for layout parameters. The
    // addView below attaches under the caller's flag, and throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_device_water_heater_k4c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterHeaterBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Each lookup is typed by its assignment. A view under buttonAdd that is not an ImageButton
      // therefore throws ClassCastException instead of reaching the missing-view path.
      id = R.id.buttonAdd;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.buttonHeatMode;
      ImageButton heatModeButton = ViewBindings.findChildViewById(rootView, id);
      if (heatModeButton == null) {
        break missingId;
      }

      // buttonPower and toolbar are ids that other layouts in this package also bind. The lookup
      // searches only inside rootView, so only this layout's views can match.
      id = R.id.buttonPower;
      ImageButton powerButton = ViewBindings.findChildViewById(rootView, id);
      if (powerButton == null) {
        break missingId;
      }

      id = R.id.buttonReduce;
      ImageButton reduceButton = ViewBindings.findChildViewById(rootView, id);
      if (reduceButton == null) {
        break missingId;
      }

      id = R.id.buttonShowerMode;
      ImageButton showerModeButton = ViewBindings.findChildViewById(rootView, id);
      if (showerModeButton == null) {
        break missingId;
      }

      id = R.id.buttonTimer;
      ImageButton timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      id = R.id.imageMode;
      ImageView modeImage = ViewBindings.findChildViewById(rootView, id);
      if (modeImage == null) {
        break missingId;
      }

      id = R.id.imageRssi;
      ImageView rssiImage = ViewBindings.findChildViewById(rootView, id);
      if (rssiImage == null) {
        break missingId;
      }

      id = R.id.imageShowerMode;
      ImageView showerModeImage = ViewBindings.findChildViewById(rootView, id);
      if (showerModeImage == null) {
        break missingId;
      }

      id = R.id.imageTemp1;
      ImageView temp1Image = ViewBindings.findChildViewById(rootView, id);
      if (temp1Image == null) {
        break missingId;
      }

      id = R.id.imageTemp2;
      ImageView temp2Image = ViewBindings.findChildViewById(rootView, id);
      if (temp2Image == null) {
        break missingId;
      }

      id = R.id.imageTempLevel;
      ImageView tempLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (tempLevelImage == null) {
        break missingId;
      }

      // Example: if imageTempLevel exists but textHeatStatus does not, twelve lookups succeed and
      // the break leaves id equal to R.id.textHeatStatus. The message names that view even when
      // later views are also missing.
      id = R.id.textHeatStatus;
      TextView heatStatusText = ViewBindings.findChildViewById(rootView, id);
      if (heatStatusText == null) {
        break missingId;
      }

      id = R.id.textHeatTemp;
      TextView heatTempText = ViewBindings.findChildViewById(rootView, id);
      if (heatTempText == null) {
        break missingId;
      }

      id = R.id.textInnerTemp;
      TextView innerTempText = ViewBindings.findChildViewById(rootView, id);
      if (innerTempText == null) {
        break missingId;
      }

      id = R.id.textMode;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.textShowerMode;
      TextView showerModeText = ViewBindings.findChildViewById(rootView, id);
      if (showerModeText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast throws ClassCastException unless
      // rootView is a LinearLayout.
      return new WaterHeaterBinding((LinearLayout) rootView, addButton, heatModeButton, powerButton,
          reduceButton, showerModeButton, timerButton, modeImage, rssiImage, showerModeImage,
          temp1Image, temp2Image, tempLevelImage, heatStatusText, heatTempText, innerTempText,
          modeText, showerModeText, toolbar);
    }
    // Resolves the failing id to its package-qualified resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a thermostat control screen with six image buttons, six status images, three texts, a
 * temperature tip view and a toolbar under a ConstraintLayout root. Both inflate overloads end in
 * bind, which checks seventeen child ids in order and builds the binding only when all of them
 * resolve. The layout field is not looked up: it is the root itself, so root and layout refer to
 * the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ThermostatBinding7 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final ImageButton fanButton;

  @NonNull
  public final ImageButton lockButton;

  @NonNull
  public final ImageButton modeButton;

  @NonNull
  public final ImageButton powerButton;

  @NonNull
  public final ImageButton reduceButton;

  @NonNull
  public final ImageView fanImage;

  @NonNull
  public final ImageView hotImage;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final ImageView modeImage;

  @NonNull
  public final ImageView refrigerationImage;

  @NonNull
  public final ImageView timerImage;

  /**
   * Same object as root: bind assigns it from the cast rootView rather than from an id lookup, so
   * changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView currentTempText;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final TextView targetTempText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tempTipView;

  /**
   * Accepts root and layout separately, although bind passes the same view for both; a direct
   * caller of this constructor could pass different views.
   */
  public ThermostatBinding7(@NonNull ConstraintLayout root, @NonNull ImageButton addButton,
      @NonNull ImageButton fanButton, @NonNull ImageButton lockButton,
      @NonNull ImageButton modeButton, @NonNull ImageButton powerButton,
      @NonNull ImageButton reduceButton, @NonNull ImageView fanImage, @NonNull ImageView hotImage,
      @NonNull ImageView lockImage, @NonNull ImageView modeImage,
      @NonNull ImageView refrigerationImage, @NonNull ImageView timerImage,
      @NonNull ConstraintLayout layout, @NonNull TextView currentTempText,
      @NonNull TextView modeText, @NonNull TextView targetTempText,
      @NonNull MaterialToolbar toolbar, @NonNull View tempTipView) {
    this.root = root;
    this.addButton = addButton;
    this.fanButton = fanButton;
    this.lockButton = lockButton;
    this.modeButton = modeButton;
    this.powerButton = powerButton;
    this.reduceButton = reduceButton;
    this.fanImage = fanImage;
    this.hotImage = hotImage;
    this.lockImage = lockImage;
    this.modeImage = modeImage;
    this.refrigerationImage = refrigerationImage;
    this.timerImage = timerImage;
    this.layout = layout;
    this.currentTempText = currentTempText;
    this.modeText = modeText;
    this.targetTempText = targetTempText;
    this.toolbar = toolbar;
    this.tempTipView = tempTipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ThermostatBinding7 inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand; attachToParent true requires a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_thermostat_k5c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatBinding7 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Seventeen lookups run in declaration order, and a null result breaks out with id left at
    // that view's id. The message names only the first missing view: for example buttonFan, if
    // both buttonFan and textMode are absent.
    missingId: {
      id = R.id.buttonAdd;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.buttonFan;
      ImageButton fanButton = ViewBindings.findChildViewById(rootView, id);
      if (fanButton == null) {
        break missingId;
      }

      id = R.id.buttonLock;
      ImageButton lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = R.id.buttonMode;
      ImageButton modeButton = ViewBindings.findChildViewById(rootView, id);
      if (modeButton == null) {
        break missingId;
      }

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

      id = R.id.imageFan;
      ImageView fanImage = ViewBindings.findChildViewById(rootView, id);
      if (fanImage == null) {
        break missingId;
      }

      id = R.id.imageHot;
      ImageView hotImage = ViewBindings.findChildViewById(rootView, id);
      if (hotImage == null) {
        break missingId;
      }

      id = R.id.imageLock;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.imageMode;
      ImageView modeImage = ViewBindings.findChildViewById(rootView, id);
      if (modeImage == null) {
        break missingId;
      }

      id = R.id.imageRefrigeration;
      ImageView refrigerationImage = ViewBindings.findChildViewById(rootView, id);
      if (refrigerationImage == null) {
        break missingId;
      }

      id = R.id.imageTimer;
      ImageView timerImage = ViewBindings.findChildViewById(rootView, id);
      if (timerImage == null) {
        break missingId;
      }

      // This cast runs after the twelve button and image lookups and before the text lookups. A
      // root that is not a ConstraintLayout therefore throws ClassCastException here, even if a
      // later text id is also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The three texts are required just like the buttons; a layout without one of them fails at
      // its lookup.
      id = R.id.textCurrentTemp;
      TextView currentTempText = ViewBindings.findChildViewById(rootView, id);
      if (currentTempText == null) {
        break missingId;
      }

      id = R.id.textMode;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.textTargetTemp;
      TextView targetTempText = ViewBindings.findChildViewById(rootView, id);
      if (targetTempText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // viewTempTip is the last check, so it is named only when every earlier view exists.
      id = R.id.viewTempTip;
      View tempTipView = ViewBindings.findChildViewById(rootView, id);
      if (tempTipView == null) {
        break missingId;
      }

      // root and layout receive the same view, since layout was taken from rootView above.
      return new ThermostatBinding7((ConstraintLayout) rootView, addButton, fanButton, lockButton,
          modeButton, powerButton, reduceButton, fanImage, hotImage, lockImage, modeImage,
          refrigerationImage, timerImage, layout, currentTempText, modeText, targetTempText,
          toolbar, tempTipView);
    }
    // Reached only through a break; getResourceName supplies the readable id name carried by the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_device_infrared_ac_kd7p2 layout, a screen of image buttons for power, mode,
 * fan, swing and raising or lowering a value, plus text fields and icons that show state, to typed
 * final fields. inflate builds the view tree and hands it to bind. bind looks up eighteen children
 * by id and adds the root itself as the layout field before calling the constructor. No binding is
 * created unless every lookup succeeds and the root is a LinearLayout, and the fields are never
 * reassigned. A missing child is reported through an exception that names its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class InfraredAcBinding2 implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot; it is the same instance as the layout
   * field.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A GridLayout from the androidx gridlayout library, not android.widget.GridLayout, so the
   * layout must declare that class for the assignment in bind to succeed.
   */
  @NonNull
  public final GridLayout activityLayout;

  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final ImageButton buttonDownSwing;

  @NonNull
  public final ImageButton buttonFan;

  @NonNull
  public final ImageButton buttonMode;

  @NonNull
  public final ImageButton buttonPower;

  @NonNull
  public final ImageButton buttonReduce;

  @NonNull
  public final ImageView imageAnimation;

  @NonNull
  public final RelativeLayout layoutAnimation;

  /**
   * Unlike the other fields this is not a child: bind sets it from the root itself, so layout and
   * rootView always refer to one object.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView modeIcon;

  @NonNull
  public final ImageView smallWind;

  @NonNull
  public final ImageView smallWindSpeed;

  @NonNull
  public final TextView textDelayShutdown;

  @NonNull
  public final TextView textLock;

  @NonNull
  public final TextView textNextTime;

  @NonNull
  public final TextView textTargetTemp;

  @NonNull
  public final TextView textViewMode;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes every view ready-made and validates none, so only bind guarantees that layout equals
   * rootView and that each child belongs to this layout.
   */
  public InfraredAcBinding2(@NonNull LinearLayout rootView, @NonNull GridLayout activityLayout,
      @NonNull ImageButton buttonAdd, @NonNull ImageButton buttonDownSwing,
      @NonNull ImageButton buttonFan, @NonNull ImageButton buttonMode,
      @NonNull ImageButton buttonPower, @NonNull ImageButton buttonReduce,
      @NonNull ImageView imageAnimation, @NonNull RelativeLayout layoutAnimation,
      @NonNull LinearLayout layout, @NonNull ImageView modeIcon, @NonNull ImageView smallWind,
      @NonNull ImageView smallWindSpeed, @NonNull TextView textDelayShutdown,
      @NonNull TextView textLock, @NonNull TextView textNextTime, @NonNull TextView textTargetTemp,
      @NonNull TextView textViewMode, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.buttonAdd = buttonAdd;
    this.buttonDownSwing = buttonDownSwing;
    this.buttonFan = buttonFan;
    this.buttonMode = buttonMode;
    this.buttonPower = buttonPower;
    this.buttonReduce = buttonReduce;
    this.imageAnimation = imageAnimation;
    this.layoutAnimation = layoutAnimation;
    this.layout = layout;
    this.modeIcon = modeIcon;
    this.smallWind = smallWind;
    this.smallWindSpeed = smallWindSpeed;
    this.textDelayShutdown = textDelayShutdown;
    this.textLock = textLock;
    this.textNextTime = textNextTime;
    this.textTargetTemp = textTargetTemp;
    this.textViewMode = textViewMode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfraredAcBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredAcBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater's return value as the layout's own root, which bind
    // needs; passing parent still lets the inflater give that root suitable layout params.
    View root = inflater.inflate(R.layout.activity_device_infrared_ac_kd7p2, parent, false);
    // attachToParent true with a null parent fails at addView, so callers attaching must pass a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredAcBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first id to return null is the one reported. For
      // example, if buttonFan were missing, activityLayout, buttonAdd and buttonDownSwing are
      // found, id becomes R.id.buttonFan and the block is left before buttonMode is looked up.
      id = R.id.activityLayout;
      GridLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonDownSwing;
      ImageButton buttonDownSwing = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownSwing == null) {
        break missingId;
      }

      id = R.id.buttonFan;
      ImageButton buttonFan = ViewBindings.findChildViewById(rootView, id);
      if (buttonFan == null) {
        break missingId;
      }

      id = R.id.buttonMode;
      ImageButton buttonMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonMode == null) {
        break missingId;
      }

      id = R.id.buttonPower;
      ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.buttonReduce;
      ImageButton buttonReduce = ViewBindings.findChildViewById(rootView, id);
      if (buttonReduce == null) {
        break missingId;
      }

      id = R.id.imageAnimation;
      ImageView imageAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imageAnimation == null) {
        break missingId;
      }

      // This id is snake_case while its neighbours are camelCase; each lookup uses the exact R.id
      // name, so a field rename must follow the resource name as written.
      id = R.id.layout_animation;
      RelativeLayout layoutAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnimation == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A root that is not a LinearLayout therefore
      // throws ClassCastException here, once the first nine children have been found, and a later
      // missing id is never reached or reported.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.modeIcon;
      ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeIcon == null) {
        break missingId;
      }

      id = R.id.smallWind;
      ImageView smallWind = ViewBindings.findChildViewById(rootView, id);
      if (smallWind == null) {
        break missingId;
      }

      id = R.id.smallWindSpeed;
      ImageView smallWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (smallWindSpeed == null) {
        break missingId;
      }

      id = R.id.textDelayShutdown;
      TextView textDelayShutdown = ViewBindings.findChildViewById(rootView, id);
      if (textDelayShutdown == null) {
        break missingId;
      }

      id = R.id.textLock;
      TextView textLock = ViewBindings.findChildViewById(rootView, id);
      if (textLock == null) {
        break missingId;
      }

      id = R.id.textNextTime;
      TextView textNextTime = ViewBindings.findChildViewById(rootView, id);
      if (textNextTime == null) {
        break missingId;
      }

      id = R.id.textTargetTemp;
      TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTargetTemp == null) {
        break missingId;
      }

      id = R.id.textViewMode;
      TextView textViewMode = ViewBindings.findChildViewById(rootView, id);
      if (textViewMode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The first argument repeats the cast at the layout step, so the constructor receives the
      // same instance twice, as rootView and as layout.
      return new InfraredAcBinding2((LinearLayout) rootView, activityLayout, buttonAdd,
          buttonDownSwing, buttonFan, buttonMode, buttonPower, buttonReduce, imageAnimation,
          layoutAnimation, layout, modeIcon, smallWind, smallWindSpeed, textDelayShutdown,
          textLock, textNextTime, textTargetTemp, textViewMode, toolbar);
    }
    // On a break, id holds the failed lookup's value. An id that is absent from the resources
    // makes getResourceName throw Resources.NotFoundException instead of building this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of one inflated layout so callers can reach each control
 * without their own lookups. An instance comes from inflate, which inflates the layout and passes
 * its root to bind, or from bind called directly on a view that is already inflated. bind resolves
 * 24 child views by id and hands them to the constructor, which only stores them in final fields,
 * so an instance never changes after it is built. If a layout lacks any of these ids, bind throws
 * instead of returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing the
 * concrete layout class or its fields.
 */
public final class DeviceAromatherapyBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it receives to that class, so the layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonDensity;

  @NonNull
  public final ImageButton buttonPower;

  @NonNull
  public final Button buttonSpread;

  @NonNull
  public final Button buttonTimer;

  @NonNull
  public final ImageView imageDensity;

  @NonNull
  public final ImageView imagePauseBackground;

  @NonNull
  public final ImageView imageRemainLiquid;

  @NonNull
  public final ImageView imageWorkBackground;

  @NonNull
  public final RelativeLayout layoutDensity;

  @NonNull
  public final RelativeLayout layoutLiquid;

  @NonNull
  public final RelativeLayout layoutPauseTime;

  @NonNull
  public final RelativeLayout layoutPower;

  @NonNull
  public final RelativeLayout layoutWorkTime;

  @NonNull
  public final TextView textCurrentPauseTime;

  @NonNull
  public final TextView textCurrentWorkTime;

  @NonNull
  public final TextView textDensity;

  @NonNull
  public final TextView textPauseTime;

  @NonNull
  public final TextView textRemainLiquid;

  @NonNull
  public final TextView textRunTime;

  @NonNull
  public final TextView textRunTimeTips;

  @NonNull
  public final TextView textTimerPeriod;

  @NonNull
  public final TextView textWorkTime;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Declared as a plain View, so whatever widget carries this id is accepted with no narrower
   * class check.
   */
  @NonNull
  public final View viewTimerInfo;

  /**
   * Stores the views exactly as given and checks nothing itself; bind is where each view's
   * presence and class are checked before this runs.
   */
  public DeviceAromatherapyBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDensity,
      @NonNull ImageButton buttonPower, @NonNull Button buttonSpread, @NonNull Button buttonTimer,
      @NonNull ImageView imageDensity, @NonNull ImageView imagePauseBackground,
      @NonNull ImageView imageRemainLiquid, @NonNull ImageView imageWorkBackground,
      @NonNull RelativeLayout layoutDensity, @NonNull RelativeLayout layoutLiquid,
      @NonNull RelativeLayout layoutPauseTime, @NonNull RelativeLayout layoutPower,
      @NonNull RelativeLayout layoutWorkTime, @NonNull TextView textCurrentPauseTime,
      @NonNull TextView textCurrentWorkTime, @NonNull TextView textDensity,
      @NonNull TextView textPauseTime, @NonNull TextView textRemainLiquid,
      @NonNull TextView textRunTime, @NonNull TextView textRunTimeTips,
      @NonNull TextView textTimerPeriod, @NonNull TextView textWorkTime,
      @NonNull MaterialToolbar toolbar, @NonNull View viewTimerInfo) {
    this.rootView = rootView;
    this.buttonDensity = buttonDensity;
    this.buttonPower = buttonPower;
    this.buttonSpread = buttonSpread;
    this.buttonTimer = buttonTimer;
    this.imageDensity = imageDensity;
    this.imagePauseBackground = imagePauseBackground;
    this.imageRemainLiquid = imageRemainLiquid;
    this.imageWorkBackground = imageWorkBackground;
    this.layoutDensity = layoutDensity;
    this.layoutLiquid = layoutLiquid;
    this.layoutPauseTime = layoutPauseTime;
    this.layoutPower = layoutPower;
    this.layoutWorkTime = layoutWorkTime;
    this.textCurrentPauseTime = textCurrentPauseTime;
    this.textCurrentWorkTime = textCurrentWorkTime;
    this.textDensity = textDensity;
    this.textPauseTime = textPauseTime;
    this.textRemainLiquid = textRemainLiquid;
    this.textRunTime = textRunTime;
    this.textRunTimeTips = textRunTimeTips;
    this.textTimerPeriod = textTimerPeriod;
    this.textWorkTime = textWorkTime;
    this.toolbar = toolbar;
    this.viewTimerInfo = viewTimerInfo;
  }

  /**
   * Returns the view bind received, which is the freshly inflated layout root when the instance
   * came from inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAromatherapyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAromatherapyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the call returns the
    // layout's own root rather than the parent, which is what bind needs to cast. A non-null
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_device_aromatherapy_k1c4, parent, false);
    // Passing attachToParent as true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout whose descendants carry all the ids below; a root of another class
   * makes the cast on return throw ClassCastException.
   */
  @NonNull
  public static DeviceAromatherapyBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found; for example, if buttonDensity is found but buttonPower is not, the exception names
      // the buttonPower id.
      id = R.id.buttonDensity;
      // findChildViewById is generic, so assigning to a Button local checks the found view's
      // class; a view of another type with this id throws ClassCastException instead of yielding
      // null.
      Button buttonDensity = ViewBindings.findChildViewById(rootView, id);
      if (buttonDensity == null) {
        break missingId;
      }

      id = R.id.buttonPower;
      ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.buttonSpread;
      Button buttonSpread = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpread == null) {
        break missingId;
      }

      id = R.id.buttonTimer;
      Button buttonTimer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimer == null) {
        break missingId;
      }

      id = R.id.imageDensity;
      ImageView imageDensity = ViewBindings.findChildViewById(rootView, id);
      if (imageDensity == null) {
        break missingId;
      }

      id = R.id.image_pause_background;
      ImageView imagePauseBackground = ViewBindings.findChildViewById(rootView, id);
      if (imagePauseBackground == null) {
        break missingId;
      }

      id = R.id.imageRemainLiquid;
      ImageView imageRemainLiquid = ViewBindings.findChildViewById(rootView, id);
      if (imageRemainLiquid == null) {
        break missingId;
      }

      id = R.id.image_work_background;
      ImageView imageWorkBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkBackground == null) {
        break missingId;
      }

      id = R.id.layout_density;
      RelativeLayout layoutDensity = ViewBindings.findChildViewById(rootView, id);
      if (layoutDensity == null) {
        break missingId;
      }

      id = R.id.layout_liquid;
      RelativeLayout layoutLiquid = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiquid == null) {
        break missingId;
      }

      id = R.id.layout_pause_time;
      RelativeLayout layoutPauseTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutPauseTime == null) {
        break missingId;
      }

      id = R.id.layoutPower;
      RelativeLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutPower == null) {
        break missingId;
      }

      id = R.id.layout_work_time;
      RelativeLayout layoutWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkTime == null) {
        break missingId;
      }

      id = R.id.text_current_pause_time;
      TextView textCurrentPauseTime = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentPauseTime == null) {
        break missingId;
      }

      id = R.id.text_current_work_time;
      TextView textCurrentWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentWorkTime == null) {
        break missingId;
      }

      id = R.id.textDensity;
      TextView textDensity = ViewBindings.findChildViewById(rootView, id);
      if (textDensity == null) {
        break missingId;
      }

      id = R.id.text_pause_time;
      TextView textPauseTime = ViewBindings.findChildViewById(rootView, id);
      if (textPauseTime == null) {
        break missingId;
      }

      id = R.id.textRemainLiquid;
      TextView textRemainLiquid = ViewBindings.findChildViewById(rootView, id);
      if (textRemainLiquid == null) {
        break missingId;
      }

      id = R.id.textRunTime;
      TextView textRunTime = ViewBindings.findChildViewById(rootView, id);
      if (textRunTime == null) {
        break missingId;
      }

      id = R.id.textRunTimeTips;
      TextView textRunTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (textRunTimeTips == null) {
        break missingId;
      }

      id = R.id.textTimerPeriod;
      TextView textTimerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textTimerPeriod == null) {
        break missingId;
      }

      id = R.id.text_work_time;
      TextView textWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (textWorkTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup; because checks run in this fixed order, only the first missing id is ever
      // reported even when several are absent.
      id = R.id.viewTimerInfo;
      View viewTimerInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewTimerInfo == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. Arguments must follow the constructor's
      // parameter order exactly, because many parameters share a type and a swapped pair would
      // still compile.
      return new DeviceAromatherapyBinding((LinearLayout) rootView, buttonDensity, buttonPower,
          buttonSpread, buttonTimer, imageDensity, imagePauseBackground, imageRemainLiquid,
          imageWorkBackground, layoutDensity, layoutLiquid, layoutPauseTime, layoutPower,
          layoutWorkTime, textCurrentPauseTime, textCurrentWorkTime, textDensity, textPauseTime,
          textRemainLiquid, textRunTime, textRunTimeTips, textTimerPeriod, textWorkTime, toolbar,
          viewTimerInfo);
    }
    // Converts the numeric id left in id into its full resource name, in the package:type/entry
    // form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the @NonNull promise on every field: no binding is ever built with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

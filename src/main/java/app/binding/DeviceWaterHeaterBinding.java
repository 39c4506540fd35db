/*
 * Binds the activity_device_water_heater_k4c1 layout, whose root is a FrameLayout, to 18 typed
 * child views: text views, plain Buttons and one MaterialButton, an ImageView, a LinearLayout, a
 * RelativeLayout and a MaterialToolbar. Either inflate overload builds the tree and passes its
 * root to bind, which resolves the ids one at a time in a fixed order. All 18 must resolve for a
 * binding to be made; the first that does not aborts with a NullPointerException carrying that
 * id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class DeviceWaterHeaterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView errorText1;

  @NonNull
  public final TextView errorText2;

  @NonNull
  public final TextView errorText3;

  @NonNull
  public final TextView errorText4;

  @NonNull
  public final ImageView tankImage;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button levelButton;

  @NonNull
  public final Button tempDownButton;

  @NonNull
  public final MaterialButton tempUpButton;

  @NonNull
  public final Button timerButton;

  @NonNull
  public final LinearLayout waterMessageLayout;

  @NonNull
  public final RelativeLayout tankLayout;

  @NonNull
  public final TextView currentTempText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView offTimeText;

  @NonNull
  public final TextView onTimeText;

  @NonNull
  public final TextView setTempText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the 19 view references as given, with no checks. The guarantee that all were found under
   * one root comes only from bind.
   */
  public DeviceWaterHeaterBinding(@NonNull FrameLayout rootView, @NonNull TextView errorText1,
      @NonNull TextView errorText2, @NonNull TextView errorText3, @NonNull TextView errorText4,
      @NonNull ImageView tankImage, @NonNull Button closeButton, @NonNull Button levelButton,
      @NonNull Button tempDownButton, @NonNull MaterialButton tempUpButton,
      @NonNull Button timerButton, @NonNull LinearLayout waterMessageLayout,
      @NonNull RelativeLayout tankLayout, @NonNull TextView currentTempText,
      @NonNull TextView levelText, @NonNull TextView offTimeText, @NonNull TextView onTimeText,
      @NonNull TextView setTempText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.errorText1 = errorText1;
    this.errorText2 = errorText2;
    this.errorText3 = errorText3;
    this.errorText4 = errorText4;
    this.tankImage = tankImage;
    this.closeButton = closeButton;
    this.levelButton = levelButton;
    this.tempDownButton = tempDownButton;
    this.tempUpButton = tempUpButton;
    this.timerButton = timerButton;
    this.waterMessageLayout = waterMessageLayout;
    this.tankLayout = tankLayout;
    this.currentTempText = currentTempText;
    this.levelText = levelText;
    this.offTimeText = offTimeText;
    this.onTimeText = onTimeText;
    this.setTempText = setTempText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceWaterHeaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root is free-standing and the caller
    // adds it wherever it is shown, for instance via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceWaterHeaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent instead of the new root. The root is
    // then added manually when attachToParent is true, which fails with NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.activity_device_water_heater_k4c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceWaterHeaterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw; the constructor
    // is reached only after all 18 lookups found a view.
    missingId: {
      // The ids imageViewError1 to imageViewError4 are read into TextView fields. The cast from
      // the declared type throws ClassCastException if a view found under one of these ids is not
      // a TextView.
      id = R.id.imageViewError1;
      TextView errorText1 = ViewBindings.findChildViewById(rootView, id);
      if (errorText1 == null) {
        break missingId;
      }

      id = R.id.imageViewError2;
      TextView errorText2 = ViewBindings.findChildViewById(rootView, id);
      if (errorText2 == null) {
        break missingId;
      }

      id = R.id.imageViewError3;
      TextView errorText3 = ViewBindings.findChildViewById(rootView, id);
      if (errorText3 == null) {
        break missingId;
      }

      id = R.id.imageViewError4;
      TextView errorText4 = ViewBindings.findChildViewById(rootView, id);
      if (errorText4 == null) {
        break missingId;
      }

      id = R.id.imageView_tank;
      ImageView tankImage = ViewBindings.findChildViewById(rootView, id);
      if (tankImage == null) {
        break missingId;
      }

      id = R.id.key_close;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.key_level;
      Button levelButton = ViewBindings.findChildViewById(rootView, id);
      if (levelButton == null) {
        break missingId;
      }

      id = R.id.key_temp_down;
      Button tempDownButton = ViewBindings.findChildViewById(rootView, id);
      if (tempDownButton == null) {
        break missingId;
      }

      id = R.id.key_temp_up;
      // This lookup alone is typed MaterialButton while the other key_ ids use Button, so the view
      // under key_temp_up must be a MaterialButton or a ClassCastException is thrown.
      MaterialButton tempUpButton = ViewBindings.findChildViewById(rootView, id);
      if (tempUpButton == null) {
        break missingId;
      }

      id = R.id.key_timer;
      Button timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      id = R.id.linearLayout_water_message;
      LinearLayout waterMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterMessageLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout_tank;
      RelativeLayout tankLayout = ViewBindings.findChildViewById(rootView, id);
      if (tankLayout == null) {
        break missingId;
      }

      // The five text views from textViewCurrentTemperature to textViewSettedTemperature are
      // looked up in this order. If, say, textViewLevel and textViewOnTime are both missing, only
      // textViewLevel is reported.
      id = R.id.textViewCurrentTemperature;
      TextView currentTempText = ViewBindings.findChildViewById(rootView, id);
      if (currentTempText == null) {
        break missingId;
      }

      id = R.id.textViewLevel;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.textViewOffTime;
      TextView offTimeText = ViewBindings.findChildViewById(rootView, id);
      if (offTimeText == null) {
        break missingId;
      }

      id = R.id.textViewOnTime;
      TextView onTimeText = ViewBindings.findChildViewById(rootView, id);
      if (onTimeText == null) {
        break missingId;
      }

      id = R.id.textViewSettedTemperature;
      TextView setTempText = ViewBindings.findChildViewById(rootView, id);
      if (setTempText == null) {
        break missingId;
      }

      // toolbar is the 18th and last lookup; reaching the return below means every id resolved.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to FrameLayout restricts bind to trees with a FrameLayout root. Anything
      // else throws ClassCastException even after all lookups succeeded.
      return new DeviceWaterHeaterBinding((FrameLayout) rootView, errorText1, errorText2,
          errorText3, errorText4, tankImage, closeButton, levelButton, tempDownButton, tempUpButton,
          timerButton, waterMessageLayout, tankLayout, currentTempText, levelText, offTimeText,
          onTimeText, setTempText, toolbar);
    }
    // The int left in id is turned into its package:type/name form, so the message names the first
    // missing view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

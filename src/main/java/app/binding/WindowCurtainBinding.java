/*
 * Binds a window-and-curtain control layout under a FrameLayout root. It holds a toolbar, the
 * buttons buttonCurtain, buttonPower, buttonTimer and buttonWindow, an image and a text each for
 * window and curtain, and a RadioGroup. Four RadioButtons sit beside it: radioAuto, radioManual,
 * radioTimer and radioTimerAuto. inflate builds the tree, and bind finds all fourteen children in
 * a fixed order, throwing a NullPointerException naming the first id it cannot find. The binding
 * holds only references; checking a radio button, setting images and adding listeners are left to
 * the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class WindowCurtainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button buttonCurtain;

  @NonNull
  public final Button buttonPower;

  @NonNull
  public final Button buttonTimer;

  @NonNull
  public final Button buttonWindow;

  @NonNull
  public final ImageView imageCurtain;

  @NonNull
  public final ImageView imageWindow;

  @NonNull
  public final RadioButton radioAuto;

  /**
   * Looked up separately from the four RadioButtons, and this class does not check that they are
   * its children. Single-choice behaviour therefore depends on the layout nesting them inside it.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioManual;

  @NonNull
  public final RadioButton radioTimer;

  @NonNull
  public final RadioButton radioTimerAuto;

  @NonNull
  public final TextView textCurtain;

  @NonNull
  public final TextView textWindow;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Fifteen parameters with repeated types (four Buttons, four RadioButtons, two ImageViews, two
   * TextViews). An argument swapped between slots of the same type still compiles, so keep this
   * order matching the call in bind.
   */
  public WindowCurtainBinding(@NonNull FrameLayout rootView, @NonNull Button buttonCurtain,
      @NonNull Button buttonPower, @NonNull Button buttonTimer, @NonNull Button buttonWindow,
      @NonNull ImageView imageCurtain, @NonNull ImageView imageWindow,
      @NonNull RadioButton radioAuto, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioManual, @NonNull RadioButton radioTimer,
      @NonNull RadioButton radioTimerAuto, @NonNull TextView textCurtain,
      @NonNull TextView textWindow, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCurtain = buttonCurtain;
    this.buttonPower = buttonPower;
    this.buttonTimer = buttonTimer;
    this.buttonWindow = buttonWindow;
    this.imageCurtain = imageCurtain;
    this.imageWindow = imageWindow;
    this.radioAuto = radioAuto;
    this.radioGroup = radioGroup;
    this.radioManual = radioManual;
    this.radioTimer = radioTimer;
    this.radioTimerAuto = radioTimerAuto;
    this.textCurtain = textCurtain;
    this.textWindow = textWindow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowCurtainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the method returns the layout root rather than the parent; when
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_window_and_curtain_k11c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowCurtainBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in the listed order. If radioGroup were missing, id would still be
    // R.id.radioGroup at the break. The first seven views would already have been found and the
    // last six never searched, so the message names radioGroup.
    missingId: {
      id = R.id.buttonCurtain;
      Button buttonCurtain = ViewBindings.findChildViewById(rootView, id);
      if (buttonCurtain == null) {
        break missingId;
      }

      id = R.id.buttonPower;
      Button buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.buttonTimer;
      Button buttonTimer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimer == null) {
        break missingId;
      }

      id = R.id.buttonWindow;
      Button buttonWindow = ViewBindings.findChildViewById(rootView, id);
      if (buttonWindow == null) {
        break missingId;
      }

      id = R.id.imageCurtain;
      ImageView imageCurtain = ViewBindings.findChildViewById(rootView, id);
      if (imageCurtain == null) {
        break missingId;
      }

      id = R.id.imageWindow;
      ImageView imageWindow = ViewBindings.findChildViewById(rootView, id);
      if (imageWindow == null) {
        break missingId;
      }

      id = R.id.radioAuto;
      RadioButton radioAuto = ViewBindings.findChildViewById(rootView, id);
      if (radioAuto == null) {
        break missingId;
      }

      // The radioGroup lookup falls between the RadioButtons in alphabetical order; the order only
      // decides which id is reported when several are missing.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioManual;
      RadioButton radioManual = ViewBindings.findChildViewById(rootView, id);
      if (radioManual == null) {
        break missingId;
      }

      id = R.id.radioTimer;
      RadioButton radioTimer = ViewBindings.findChildViewById(rootView, id);
      if (radioTimer == null) {
        break missingId;
      }

      id = R.id.radioTimerAuto;
      RadioButton radioTimerAuto = ViewBindings.findChildViewById(rootView, id);
      if (radioTimerAuto == null) {
        break missingId;
      }

      id = R.id.textCurtain;
      TextView textCurtain = ViewBindings.findChildViewById(rootView, id);
      if (textCurtain == null) {
        break missingId;
      }

      id = R.id.textWindow;
      TextView textWindow = ViewBindings.findChildViewById(rootView, id);
      if (textWindow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a LinearLayout or any other root type throws
      // ClassCastException here.
      return new WindowCurtainBinding((FrameLayout) rootView, buttonCurtain, buttonPower,
          buttonTimer, buttonWindow, imageCurtain, imageWindow, radioAuto, radioGroup, radioManual,
          radioTimer, radioTimerAuto, textCurtain, textWindow, toolbar);
    }
    // Reached only after a break; turns id into its package:id/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the air-cleaner layout to typed view references. inflate expands the layout and passes its
 * root to bind. bind looks up each required child by id in a fixed order and stops at the first
 * one that is absent, so the constructor runs only when every view exists. Callers then use the
 * public final fields and getRoot instead of calling findViewById again. The object holds nothing
 * but these references, and they belong to the one hierarchy it was built from, so a fresh
 * inflation needs a fresh binding.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class DeviceAirCleanerBinding implements ViewBinding {
  /**
   * Root of the hierarchy. bind casts the view it is given to FrameLayout, so a layout whose top
   * element is another type fails with ClassCastException, and only after every child lookup has
   * passed.
   */
  public final FrameLayout rootView;

  public final Button buttonCleaner;

  public final Button buttonLight;

  public final Button buttonMode;

  public final Button buttonWater;

  public final GifImageView gifImageLight;

  public final GifImageView gifImageWater;

  public final ImageView imageArgMsg;

  public final ImageView imageLight;

  public final ImageView imageWater;

  public final RadioButton radioAuto;

  /**
   * Found by its own id, like the radio buttons. bind only checks that each id exists under the
   * root, not that the buttons sit inside this group.
   */
  public final RadioGroup radioGroup;

  public final RadioButton radioQuiet;

  public final RadioButton radioSleep;

  public final RadioButton radioStrong;

  public final RadioButton radioTimer;

  public final TextView textAirHum;

  public final TextView textAirTemp;

  public final TextView textLightMax;

  public final TextView textPm25;

  public final TextView textSoilHum;

  public final TextView textSoilTemp;

  public final TextView textWaterMax;

  public final MaterialToolbar toolbar;

  /**
   * Stores each reference as given, with no null checks. bind is the path that guarantees every
   * argument is non-null, so code that calls this constructor directly must ensure that itself.
   */
  public DeviceAirCleanerBinding(FrameLayout rootView, Button buttonCleaner,
      Button buttonLight, Button buttonMode, Button buttonWater,
      GifImageView gifImageLight, GifImageView gifImageWater,
      ImageView imageArgMsg, ImageView imageLight, ImageView imageWater,
      RadioButton radioAuto, RadioGroup radioGroup,
      RadioButton radioQuiet, RadioButton radioSleep,
      RadioButton radioStrong, RadioButton radioTimer,
      TextView textAirHum, TextView textAirTemp, TextView textLightMax,
      TextView textPm25, TextView textSoilHum, TextView textSoilTemp,
      TextView textWaterMax, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCleaner = buttonCleaner;
    this.buttonLight = buttonLight;
    this.buttonMode = buttonMode;
    this.buttonWater = buttonWater;
    this.gifImageLight = gifImageLight;
    this.gifImageWater = gifImageWater;
    this.imageArgMsg = imageArgMsg;
    this.imageLight = imageLight;
    this.imageWater = imageWater;
    this.radioAuto = radioAuto;
    this.radioGroup = radioGroup;
    this.radioQuiet = radioQuiet;
    this.radioSleep = radioSleep;
    this.radioStrong = radioStrong;
    this.radioTimer = radioTimer;
    this.textAirHum = textAirHum;
    this.textAirTemp = textAirTemp;
    this.textLightMax = textLightMax;
    this.textPm25 = textPm25;
    this.textSoilHum = textSoilHum;
    this.textSoilTemp = textSoilTemp;
    this.textWaterMax = textWaterMax;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout. The result is the same object the
   * constructor received.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * decides where to attach it.
   */
  public static DeviceAirCleanerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceAirCleanerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent still supplies layout params for the root, while the
    // separate addView keeps attaching under the flag. parent must be non-null when attachToParent
    // is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_air_cleaner_k1c3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because a required id is missing, a root attached just above stays in parent,
    // since addView has already run.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, not only on a root from inflate. A
   * missing view is reported as an exception, never as a null field.
   */
  public static DeviceAirCleanerBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each passing check falls through to the next. A break skips past the return to the error
    // path below, with id still holding the id that failed, so the first missing view in this
    // order is the one reported.
    missingId: {
      id = R.id.buttonCleaner;
      Button buttonCleaner = ViewBindings.findChildViewById(rootView, id);
      if (buttonCleaner == null) {
        break missingId;
      }

      id = R.id.buttonLight;
      Button buttonLight = ViewBindings.findChildViewById(rootView, id);
      if (buttonLight == null) {
        break missingId;
      }

      id = R.id.buttonMode;
      Button buttonMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonMode == null) {
        break missingId;
      }

      id = R.id.buttonWater;
      Button buttonWater = ViewBindings.findChildViewById(rootView, id);
      if (buttonWater == null) {
        break missingId;
      }

      id = R.id.gifImageLight;
      GifImageView gifImageLight = ViewBindings.findChildViewById(rootView, id);
      if (gifImageLight == null) {
        break missingId;
      }

      id = R.id.gifImageWater;
      GifImageView gifImageWater = ViewBindings.findChildViewById(rootView, id);
      if (gifImageWater == null) {
        break missingId;
      }

      id = R.id.imageArgMsg;
      ImageView imageArgMsg = ViewBindings.findChildViewById(rootView, id);
      if (imageArgMsg == null) {
        break missingId;
      }

      id = R.id.imageLight;
      ImageView imageLight = ViewBindings.findChildViewById(rootView, id);
      if (imageLight == null) {
        break missingId;
      }

      id = R.id.imageWater;
      ImageView imageWater = ViewBindings.findChildViewById(rootView, id);
      if (imageWater == null) {
        break missingId;
      }

      id = R.id.radioAuto;
      RadioButton radioAuto = ViewBindings.findChildViewById(rootView, id);
      if (radioAuto == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioQuiet;
      RadioButton radioQuiet = ViewBindings.findChildViewById(rootView, id);
      if (radioQuiet == null) {
        break missingId;
      }

      id = R.id.radioSleep;
      RadioButton radioSleep = ViewBindings.findChildViewById(rootView, id);
      if (radioSleep == null) {
        break missingId;
      }

      id = R.id.radioStrong;
      RadioButton radioStrong = ViewBindings.findChildViewById(rootView, id);
      if (radioStrong == null) {
        break missingId;
      }

      id = R.id.radioTimer;
      RadioButton radioTimer = ViewBindings.findChildViewById(rootView, id);
      if (radioTimer == null) {
        break missingId;
      }

      id = R.id.textAirHum;
      TextView textAirHum = ViewBindings.findChildViewById(rootView, id);
      if (textAirHum == null) {
        break missingId;
      }

      id = R.id.textAirTemp;
      TextView textAirTemp = ViewBindings.findChildViewById(rootView, id);
      if (textAirTemp == null) {
        break missingId;
      }

      id = R.id.textLightMax;
      TextView textLightMax = ViewBindings.findChildViewById(rootView, id);
      if (textLightMax == null) {
        break missingId;
      }

      id = R.id.textPm25;
      TextView textPm25 = ViewBindings.findChildViewById(rootView, id);
      if (textPm25 == null) {
        break missingId;
      }

      id = R.id.textSoilHum;
      TextView textSoilHum = ViewBindings.findChildViewById(rootView, id);
      if (textSoilHum == null) {
        break missingId;
      }

      id = R.id.textSoilTemp;
      TextView textSoilTemp = ViewBindings.findChildViewById(rootView, id);
      if (textSoilTemp == null) {
        break missingId;
      }

      id = R.id.textWaterMax;
      TextView textWaterMax = ViewBindings.findChildViewById(rootView, id);
      if (textWaterMax == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The arguments must follow the
      // constructor's parameter order exactly, because many neighbouring parameters share a type
      // and a swapped pair would still compile.
      return new DeviceAirCleanerBinding((FrameLayout) rootView, buttonCleaner, buttonLight,
          buttonMode, buttonWater, gifImageLight, gifImageWater, imageArgMsg, imageLight,
          imageWater, radioAuto, radioGroup, radioQuiet, radioSleep, radioStrong, radioTimer,
          textAirHum, textAirTemp, textLightMax, textPm25, textSoilHum, textSoilTemp, textWaterMax,
          toolbar);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if textPm25 is
    // absent the message ends in :id/textPm25, which points straight at the missing element in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

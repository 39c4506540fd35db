/*
 * Wires an air-cleaner activity's layout into that activity's fields and click handlers. The
 * constructor looks up each required view by id in the source view and stores it on the target. It
 * also attaches debouncing click listeners to four buttons, and each listener calls the matching
 * handler on the target. The binding keeps the target and those four views so that unbind can
 * later null every target field and detach the listeners. The constructor runs on the UI thread
 * after the layout is inflated, and unbind may be called only once per binding.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

public class ActivityDeviceAirCleanerK1C3_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call
   * and throw.
   */
  private ActivityDeviceAirCleanerK1C3 target;

  /**
   * The four button views are kept apart from the target's typed fields so that unbind can still
   * remove their click listeners after it has nulled those fields.
   */
  private View viewButtonMode;

  private View viewButtonCleaner;

  private View viewButtonLight;

  private View viewButtonWater;

  @UiThread
  public ActivityDeviceAirCleanerK1C3_ViewBinding(ActivityDeviceAirCleanerK1C3 target, View source) {
    this.target = target;

    // A reused scratch variable: each button is first found as a plain View, then cast into the
    // target field, then saved for later listener removal.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // A layout missing any of these ids therefore fails here at bind time, not later with a null
    // field.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTextPm25 = Utils.findRequiredViewAsType(source, R.id.textPm25, "field 'mTextPm25'", TextView.class);
    target.mTextAirTemp = Utils.findRequiredViewAsType(source, R.id.textAirTemp, "field 'mTextAirTemp'", TextView.class);
    target.mTextAirHum = Utils.findRequiredViewAsType(source, R.id.textAirHum, "field 'mTextAirHum'", TextView.class);
    target.mTextLightMax = Utils.findRequiredViewAsType(source, R.id.textLightMax, "field 'mTextLightMax'", TextView.class);
    target.mTextSoilTemp = Utils.findRequiredViewAsType(source, R.id.textSoilTemp, "field 'mTextSoilTemp'", TextView.class);
    target.mTextSoilHum = Utils.findRequiredViewAsType(source, R.id.textSoilHum, "field 'mTextSoilHum'", TextView.class);
    target.mTextWaterMax = Utils.findRequiredViewAsType(source, R.id.textWaterMax, "field 'mTextWaterMax'", TextView.class);
    // The description names both the field and the handler, so an error for a missing buttonMode
    // id says which binding needed it.
    view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClick'");
    target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
    viewButtonMode = view;
    // Forwards clicks to onButtonModeClick through ButterKnife's DebouncingOnClickListener, which
    // ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonModeClick();
      }
    });
    // Same pattern as the mode button: look up, cast, keep the view, and forward clicks to
    // onButtonCleanerClick.
    view = Utils.findRequiredView(source, R.id.buttonCleaner, "field 'mButtonCleaner' and method 'onButtonCleanerClick'");
    target.mButtonCleaner = Utils.castView(view, R.id.buttonCleaner, "field 'mButtonCleaner'", Button.class);
    viewButtonCleaner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCleanerClick();
      }
    });
    // Same pattern, with clicks forwarded to onButtonLightClick.
    view = Utils.findRequiredView(source, R.id.buttonLight, "field 'mButtonLight' and method 'onButtonLightClick'");
    target.mButtonLight = Utils.castView(view, R.id.buttonLight, "field 'mButtonLight'", Button.class);
    viewButtonLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLightClick();
      }
    });
    // Same pattern, with clicks forwarded to onButtonWaterClick.
    view = Utils.findRequiredView(source, R.id.buttonWater, "field 'mButtonWater' and method 'onButtonWaterClick'");
    target.mButtonWater = Utils.castView(view, R.id.buttonWater, "field 'mButtonWater'", Button.class);
    viewButtonWater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonWaterClick();
      }
    });
    // The radio buttons are bound as plain fields with no listener, so any selection handling is
    // left to the target.
    target.mRadioStrong = Utils.findRequiredViewAsType(source, R.id.radioStrong, "field 'mRadioStrong'", RadioButton.class);
    target.mRadioQuiet = Utils.findRequiredViewAsType(source, R.id.radioQuiet, "field 'mRadioQuiet'", RadioButton.class);
    target.mRadioSleep = Utils.findRequiredViewAsType(source, R.id.radioSleep, "field 'mRadioSleep'", RadioButton.class);
    target.mRadioTimer = Utils.findRequiredViewAsType(source, R.id.radioTimer, "field 'mRadioTimer'", RadioButton.class);
    target.mRadioAuto = Utils.findRequiredViewAsType(source, R.id.radioAuto, "field 'mRadioAuto'", RadioButton.class);
    // Water and light each have a GIF view and a static image view, bound as separate fields.
    target.mGifImageWater = Utils.findRequiredViewAsType(source, R.id.gifImageWater, "field 'mGifImageWater'", GifImageView.class);
    target.mImageWater = Utils.findRequiredViewAsType(source, R.id.imageWater, "field 'mImageWater'", ImageView.class);
    target.mGifImageLight = Utils.findRequiredViewAsType(source, R.id.gifImageLight, "field 'mGifImageLight'", GifImageView.class);
    target.mImageLight = Utils.findRequiredViewAsType(source, R.id.imageLight, "field 'mImageLight'", ImageView.class);
    target.mImageArgMsg = Utils.findRequiredViewAsType(source, R.id.imageArgMsg, "field 'mImageArgMsg'", ImageView.class);
  }

  /**
   * Releases the target's views and detaches the button listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceAirCleanerK1C3 target = this.target;
    // A second unbind throws instead of passing quietly, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a partly finished unbind counts as done.
    this.target = null;

    target.mRadioGroup = null;
    target.mTextPm25 = null;
    target.mTextAirTemp = null;
    target.mTextAirHum = null;
    target.mTextLightMax = null;
    target.mTextSoilTemp = null;
    target.mTextSoilHum = null;
    target.mTextWaterMax = null;
    target.mButtonMode = null;
    target.mButtonCleaner = null;
    target.mButtonLight = null;
    target.mButtonWater = null;
    target.mRadioStrong = null;
    target.mRadioQuiet = null;
    target.mRadioSleep = null;
    target.mRadioTimer = null;
    target.mRadioAuto = null;
    target.mGifImageWater = null;
    target.mImageWater = null;
    target.mGifImageLight = null;
    target.mImageLight = null;
    target.mImageArgMsg = null;

    // Listeners are detached through the saved views because the target's button fields were
    // nulled above. This drops the anonymous listeners, which hold a reference to the target.
    viewButtonMode.setOnClickListener(null);
    viewButtonMode = null;
    viewButtonCleaner.setOnClickListener(null);
    viewButtonCleaner = null;
    viewButtonLight.setOnClickListener(null);
    viewButtonLight = null;
    viewButtonWater.setOnClickListener(null);
    viewButtonWater = null;
  }
}

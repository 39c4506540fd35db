/*
 * Connects ActivityDeviceAirCleanerK1C2 to its layout through the ButterKnife Unbinder contract.
 * The constructor looks up every bound view in the source view, checks its type, and stores it in
 * the activity's fields. The eight buttons also get DebouncingOnClickListener instances that call
 * the matching activity handler. Those button views are kept in this object's fields so that
 * unbind can detach their listeners after clearing the activity's fields. unbind can succeed only
 * once per binding.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceAirCleanerK1C2_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private ActivityDeviceAirCleanerK1C2 target;

  /**
   * The button views are kept here, separately from the activity's fields, so unbind can still
   * reach them to remove listeners after those fields are nulled.
   */
  private View sleepButtonView;
  private View disinfectButtonView;
  private View anionButtonView;
  private View atomizationButtonView;
  private View powerButtonView;
  private View timerButtonView;
  private View fanButtonView;
  private View autoButtonView;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout without one of these ids, or
   * with a view of another type, makes binding fail with an exception instead of leaving a null
   * field.
   */
  @UiThread
  public ActivityDeviceAirCleanerK1C2_ViewBinding(ActivityDeviceAirCleanerK1C2 target, View source) {
    this.target = target;

    // The quoted description names the field in the error message raised when the view is missing
    // or has the wrong type.
    target.mImageViewBackground = Utils.findRequiredViewAsType(source, R.id.imageViewBackground, "field 'mImageViewBackground'", ImageView.class);
    target.mImageView9 = Utils.findRequiredViewAsType(source, R.id.imageView9, "field 'mImageView9'", ImageView.class);
    target.mTextViewAirQuality = Utils.findRequiredViewAsType(source, R.id.textViewAirQuality, "field 'mTextViewAirQuality'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mImageViewChildLock = Utils.findRequiredViewAsType(source, R.id.imageViewChildLock, "field 'mImageViewChildLock'", ImageView.class);
    target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
    target.mImageRIIS = Utils.findRequiredViewAsType(source, R.id.imageRIIS, "field 'mImageRIIS'", ImageView.class);
    target.mRelativeRSSI = Utils.findRequiredViewAsType(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
    target.mTextViewGasify = Utils.findRequiredViewAsType(source, R.id.textViewGasify, "field 'mTextViewGasify'", TextView.class);
    target.mTextViewWet = Utils.findRequiredViewAsType(source, R.id.textViewWet, "field 'mTextViewWet'", TextView.class);
    target.mTextViewMeshAge = Utils.findRequiredViewAsType(source, R.id.textViewMeshAge, "field 'mTextViewMeshAge'", TextView.class);
    target.mTextViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'mTextViewTimer'", TextView.class);

    View view;
    // For buttons the view is found once and then used twice: it is cast into the field, and it is
    // given the click listener. The description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.buttonSleep, "field 'mButtonSleep' and method 'onSleepClick'");
    target.mButtonSleep = Utils.castView(view, R.id.buttonSleep, "field 'mButtonSleep'", Button.class);
    sleepButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // being handled, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSleepClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.buttonDisinfect, "field 'mButtonDisinfect' and method 'onDisinfectClick'");
    target.mButtonDisinfect = Utils.castView(view, R.id.buttonDisinfect, "field 'mButtonDisinfect'", Button.class);
    disinfectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDisinfectClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.buttonAnion, "field 'mButtonAnion' and method 'onAnionClick'");
    target.mButtonAnion = Utils.castView(view, R.id.buttonAnion, "field 'mButtonAnion'", Button.class);
    anionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAnionClick();
      }
    });

    // The atomization button is routed to the activity's method named onClick, which cycles "k_h".
    view = Utils.findRequiredView(source, R.id.buttonAtomization, "field 'mButtonAtomization' and method 'onClick'");
    target.mButtonAtomization = Utils.castView(view, R.id.buttonAtomization, "field 'mButtonAtomization'", Button.class);
    atomizationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });

    // Power is bound like the other buttons. Whether it accepts clicks depends only on the enabled
    // state that the activity sets.
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onPowerClick'");
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
    powerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPowerClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.buttonTimer, "field 'mButtonTimer' and method 'onTimerClick'");
    target.mButtonTimer = Utils.castView(view, R.id.buttonTimer, "field 'mButtonTimer'", Button.class);
    timerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTimerClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onFanClick'");
    target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", Button.class);
    fanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFanClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.buttonAuto, "field 'mButtonAuto' and method 'onAutoClick'");
    target.mButtonAuto = Utils.castView(view, R.id.buttonAuto, "field 'mButtonAuto'", Button.class);
    autoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAutoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceAirCleanerK1C2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so the views are not held after unbinding.
    target.mImageViewBackground = null;
    target.mImageView9 = null;
    target.mTextViewAirQuality = null;
    target.mTextView2 = null;
    target.mImageViewChildLock = null;
    target.mTextRSSI = null;
    target.mImageRIIS = null;
    target.mRelativeRSSI = null;
    target.mTextViewGasify = null;
    target.mTextViewWet = null;
    target.mTextViewMeshAge = null;
    target.mTextViewTimer = null;
    target.mButtonSleep = null;
    target.mButtonDisinfect = null;
    target.mButtonAnion = null;
    target.mButtonAtomization = null;
    target.mButtonPower = null;
    target.mButtonTimer = null;
    target.mButtonFan = null;
    target.mButtonAuto = null;

    // Detaches each stored button's listener, so no later click reaches the activity, and then
    // drops the view reference.
    sleepButtonView.setOnClickListener(null);
    sleepButtonView = null;
    disinfectButtonView.setOnClickListener(null);
    disinfectButtonView = null;
    anionButtonView.setOnClickListener(null);
    anionButtonView = null;
    atomizationButtonView.setOnClickListener(null);
    atomizationButtonView = null;
    powerButtonView.setOnClickListener(null);
    powerButtonView = null;
    timerButtonView.setOnClickListener(null);
    timerButtonView = null;
    fanButtonView.setOnClickListener(null);
    fanButtonView = null;
    autoButtonView.setOnClickListener(null);
    autoButtonView = null;
  }
}

/*
 * Binds the main thermostat screen's views into its activity. These are status displays such as
 * the ring image, actual and floor temperature texts, mode text, signal strength views and the
 * temperature picker, plus four buttons. Power, mode and lock are each stored in a field and also
 * routed through a debounced listener to the activity's shared onClick. The timer button is only
 * stored. unbind nulls every field and detaches the three listeners.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.HorizontalPickerView;

public class ActivityDeviceThermostatKD5P2_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatKD5P2 target;

  private View powerButton;

  private View modeButton;

  private View lockButton;

  @UiThread
  public ActivityDeviceThermostatKD5P2_ViewBinding(final ActivityDeviceThermostatKD5P2 target, View source) {
    this.target = target;

    View view;
    target.mImageRing = Utils.findRequiredViewAsType(source, R.id.imageRing, "field 'mImageRing'", ImageView.class);
    target.mTextViewActualTemperature = Utils.findRequiredViewAsType(source, R.id.textViewActualTemperature, "field 'mTextViewActualTemperature'", TextView.class);
    target.mTextViewMode = Utils.findRequiredViewAsType(source, R.id.textViewMode, "field 'mTextViewMode'", TextView.class);
    target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
    target.mImageRIIS = Utils.findRequiredViewAsType(source, R.id.imageRIIS, "field 'mImageRIIS'", ImageView.class);
    target.mRelativeRSSI = Utils.findRequiredViewAsType(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
    target.mHorizontalPickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'mHorizontalPickerView'", HorizontalPickerView.class);
    target.mLayoutStatus = Utils.findRequiredViewAsType(source, R.id.layoutStatus, "field 'mLayoutStatus'", LinearLayout.class);
    // For a view that is both a field and a click target, findRequiredView fetches it once and
    // castView checks its type, so the same object serves as the field and carries the listener.
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onClick'");
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
    powerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onClick'");
    target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
    modeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The timer button is bound as a field only; no listener is attached to it in this binding.
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", Button.class);
    view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onClick'");
    target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", Button.class);
    lockButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextViewFloorTemp = Utils.findRequiredViewAsType(source, R.id.textViewFloorTemp, "field 'mTextViewFloorTemp'", TextView.class);
    target.mLayoutFloorTemp = Utils.findRequiredViewAsType(source, R.id.layoutFloorTemp, "field 'mLayoutFloorTemp'", LinearLayout.class);
  }

  /**
   * Setting target to null first makes a second call throw. The saved button views let the
   * listeners be detached even though the matching activity fields are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatKD5P2 target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageRing = null;
    target.mTextViewActualTemperature = null;
    target.mTextViewMode = null;
    target.mTextRSSI = null;
    target.mImageRIIS = null;
    target.mRelativeRSSI = null;
    target.mHorizontalPickerView = null;
    target.mLayoutStatus = null;
    target.mButtonPower = null;
    target.mButtonMode = null;
    target.mTimer = null;
    target.mButtonLock = null;
    target.mTextViewFloorTemp = null;
    target.mLayoutFloorTemp = null;

    powerButton.setOnClickListener(null);
    powerButton = null;
    modeButton.setOnClickListener(null);
    modeButton = null;
    lockButton.setOnClickListener(null);
    lockButton = null;
  }
}

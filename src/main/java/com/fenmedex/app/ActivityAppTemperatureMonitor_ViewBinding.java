/*
 * Binds the views and click handlers of ActivityAppTemperatureMonitor by id and releases them on
 * unbind. The constructor fills the activity's eighteen view fields and attaches debouncing click
 * listeners to the four row layouts and the complete button, each calling the matching activity
 * handler. unbind nulls those fields and detaches all five listeners. Each lookup is required, so
 * a view missing from the layout or of the wrong type makes binding fail with a message that names
 * the field or method.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppTemperatureMonitor_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ActivityAppTemperatureMonitor target;

  /**
   * These five fields keep only the views that got click listeners, so unbind can remove them; the
   * activity's own fields are nulled separately.
   */
  private View viewHighTemp;

  private View viewLowTemp;

  private View viewSetHighTemp;

  private View viewSetLowTemp;

  private View viewComplete;

  @UiThread
  public ActivityAppTemperatureMonitor_ViewBinding(final ActivityAppTemperatureMonitor target,
      View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener: it is found once and then cast,
    // so the same instance is stored in the field and receives the listener.
    View view;
    target.mImagePointer0 = Utils.findRequiredViewAsType(source, R.id.imagePointer0, "field 'mImagePointer0'", ImageView.class);
    target.mTextHighTemp = Utils.findRequiredViewAsType(source, R.id.textHighTemp, "field 'mTextHighTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutHighTemp, "field 'mLayoutHighTemp' and method 'onHighTempClicked'");
    target.mLayoutHighTemp = Utils.castView(view, R.id.layoutHighTemp, "field 'mLayoutHighTemp'", RelativeLayout.class);
    viewHighTemp = view;
    // Clicks on the high room temperature row go through DebouncingOnClickListener, which drops
    // rapid repeat clicks, and then select index 0 in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHighTempClicked();
      }
    });
    target.mImagePointer1 = Utils.findRequiredViewAsType(source, R.id.imagePointer1, "field 'mImagePointer1'", ImageView.class);
    target.mTextLowTemp = Utils.findRequiredViewAsType(source, R.id.textLowTemp, "field 'mTextLowTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutLowTemp, "field 'mLayoutLowTemp' and method 'onLowTempClicked'");
    target.mLayoutLowTemp = Utils.castView(view, R.id.layoutLowTemp, "field 'mLayoutLowTemp'", RelativeLayout.class);
    viewLowTemp = view;
    // The low room temperature row selects index 1 in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLowTempClicked();
      }
    });
    target.mImagePointer2 = Utils.findRequiredViewAsType(source, R.id.imagePointer2, "field 'mImagePointer2'", ImageView.class);
    target.mTextSetHighTemp = Utils.findRequiredViewAsType(source, R.id.textSetHighTemp, "field 'mTextSetHighTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSetHighTemp, "field 'mLayoutSetHighTemp' and method 'onSetHighTempClicked'");
    target.mLayoutSetHighTemp = Utils.castView(view, R.id.layoutSetHighTemp, "field 'mLayoutSetHighTemp'", RelativeLayout.class);
    viewSetHighTemp = view;
    // The high set temperature row selects index 2 in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetHighTempClicked();
      }
    });
    target.mImagePointer3 = Utils.findRequiredViewAsType(source, R.id.imagePointer3, "field 'mImagePointer3'", ImageView.class);
    target.mTextSetLowTemp = Utils.findRequiredViewAsType(source, R.id.textSetLowTemp, "field 'mTextSetLowTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSetLowTemp, "field 'mLayoutSetLowTemp' and method 'onSetLowTempClicked'");
    target.mLayoutSetLowTemp = Utils.castView(view, R.id.layoutSetLowTemp, "field 'mLayoutSetLowTemp'", RelativeLayout.class);
    viewSetLowTemp = view;
    // The low set temperature row selects index 3 in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetLowTempClicked();
      }
    });
    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.textMsg, "field 'mTextMsg'", TextView.class);
    target.mNumberPicker = Utils.findRequiredViewAsType(source, R.id.numberPicker, "field 'mNumberPicker'", NumberPicker.class);
    target.mText0 = Utils.findRequiredViewAsType(source, R.id.text0, "field 'mText0'", TextView.class);
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mText1'", TextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'mText2'", TextView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'mText3'", TextView.class);
    // The complete button is looked up only for its listener; the activity holds no field for it,
    // so unbind detaches it without clearing a field.
    view = Utils.findRequiredView(source, R.id.imageButtonComplete, "method 'onButtonCompleteClicked'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonCompleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppTemperatureMonitor target = this.target;
    // Guards against a second unbind, since the target reference is cleared right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; any handler that
    // reaches these fields afterwards finds null.
    target.mImagePointer0 = null;
    target.mTextHighTemp = null;
    target.mLayoutHighTemp = null;
    target.mImagePointer1 = null;
    target.mTextLowTemp = null;
    target.mLayoutLowTemp = null;
    target.mImagePointer2 = null;
    target.mTextSetHighTemp = null;
    target.mLayoutSetHighTemp = null;
    target.mImagePointer3 = null;
    target.mTextSetLowTemp = null;
    target.mLayoutSetLowTemp = null;
    target.mTextMsg = null;
    target.mNumberPicker = null;
    target.mText0 = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;

    // Each listener is removed before its stored view is dropped, so the views no longer call back
    // into the activity.
    viewHighTemp.setOnClickListener(null);
    viewHighTemp = null;
    viewLowTemp.setOnClickListener(null);
    viewLowTemp = null;
    viewSetHighTemp.setOnClickListener(null);
    viewSetHighTemp = null;
    viewSetLowTemp.setOnClickListener(null);
    viewSetLowTemp = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}

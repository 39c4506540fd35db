/*
 * Binds the views of ActivityDeviceThermostatOldSetEletricPrice. The constructor looks up six
 * required EditText fields by id and assigns them onto the target. It then gives each of three
 * image views a debounced click listener, and every one of these forwards the clicked view to the
 * target's OnClick. The image views are kept in fields so unbind can detach their listeners.
 * Construction must come before unbind, and unbind can succeed only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatOldSetEletricPrice_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private ActivityDeviceThermostatOldSetEletricPrice target;

  /**
   * Held only so unbind can remove the listener and drop the reference; the same holds for the two
   * fields below.
   */
  private View viewUnderestimateHourImage;

  private View viewNormalHourImage;

  private View viewRushHourImage;

  @UiThread
  public ActivityDeviceThermostatOldSetEletricPrice_ViewBinding(
      final ActivityDeviceThermostatOldSetEletricPrice target, View source) {
    this.target = target;

    View view;
    target.rush_hourEditText =
        Utils.findRequiredViewAsType(source, R.id.rush_hourEditText, "field 'rush_hourEditText'", EditText.class);
    target.rush_hour_price =
        Utils.findRequiredViewAsType(source, R.id.rush_hour_price, "field 'rush_hour_price'", EditText.class);
    target.normal_hourEditText = Utils.findRequiredViewAsType(source, R.id.normal_hourEditText,
      "field 'normal_hourEditText'", EditText.class);
    target.normal_hour_price =
        Utils.findRequiredViewAsType(source, R.id.normal_hour_price, "field 'normal_hour_price'", EditText.class);
    target.underestimateEditText =
        Utils.findRequiredViewAsType(source, R.id.underestimateEditText, "field 'underestimateEditText'", EditText.class);
    target.underestimate_hour_price = Utils.findRequiredViewAsType(source, R.id.underestimate_hour_price,
      "field 'underestimate_hour_price'", EditText.class);
    // All three image listeners call the same OnClick, so the target has to tell them apart by the
    // view passed in, such as by its id.
    view = Utils.findRequiredView(source, R.id.rush_hour_image, "method 'OnClick'");
    viewRushHourImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_hour_image, "method 'OnClick'");
    viewNormalHourImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.underestimate_hour_image, "method 'OnClick'");
    viewUnderestimateHourImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatOldSetEletricPrice target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the target's fields so the activity no longer holds these views after unbinding.
    target.rush_hourEditText = null;
    target.rush_hour_price = null;
    target.normal_hourEditText = null;
    target.normal_hour_price = null;
    target.underestimateEditText = null;
    target.underestimate_hour_price = null;

    viewRushHourImage.setOnClickListener(null);
    viewRushHourImage = null;
    viewNormalHourImage.setOnClickListener(null);
    viewNormalHourImage = null;
    viewUnderestimateHourImage.setOnClickListener(null);
    viewUnderestimateHourImage = null;
  }
}

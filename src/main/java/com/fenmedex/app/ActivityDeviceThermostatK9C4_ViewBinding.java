/*
 * Binds the six K9C4 reading views from a layout root into the activity's fields, failing on a
 * missing or mistyped id, and nulls them again on unbind.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatK9C4_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatK9C4 target;

  @UiThread
  public ActivityDeviceThermostatK9C4_ViewBinding(ActivityDeviceThermostatK9C4 target,
      View source) {
    this.target = target;

    // Lookup order differs from the activity's field order, which has no effect since each
    // assignment stands alone.
    target.textK9C4PM2_5 = Utils.findRequiredViewAsType(source, R.id.textK9C4PM2_5, "field 'textK9C4PM2_5'", TextView.class);
    target.textK9C4Formaldehyde = Utils.findRequiredViewAsType(source, R.id.textK9C4Formaldehyde, "field 'textK9C4Formaldehyde'", TextView.class);
    target.textK9C4Temp = Utils.findRequiredViewAsType(source, R.id.textK9C4Temp, "field 'textK9C4Temp'", TextView.class);
    target.textK9C4Humidity = Utils.findRequiredViewAsType(source, R.id.textK9C4Humidity, "field 'textK9C4Humidity'", TextView.class);
    target.textK9C4TVOC = Utils.findRequiredViewAsType(source, R.id.textK9C4TVOC, "field 'textK9C4TVOC'", TextView.class);
    target.textK9C4CO2 = Utils.findRequiredViewAsType(source, R.id.textK9C4CO2, "field 'textK9C4CO2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // There are no listeners here, so unbinding only clears the target and the fields; a second
    // call throws because target is already null.
    ActivityDeviceThermostatK9C4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textK9C4PM2_5 = null;
    target.textK9C4Formaldehyde = null;
    target.textK9C4Temp = null;
    target.textK9C4Humidity = null;
    target.textK9C4TVOC = null;
    target.textK9C4CO2 = null;
  }
}

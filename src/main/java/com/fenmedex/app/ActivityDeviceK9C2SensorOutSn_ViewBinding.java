/*
 * Butter Knife binder for the K9C2 sensor-serial screen. The constructor looks up six views in
 * source by id and assigns them to the activity's fields. unbind nulls those fields and can run
 * only once per binder.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceK9C2SensorOutSn_ViewBinding implements Unbinder {
  private ActivityDeviceK9C2SensorOutSn target;

  @UiThread
  public ActivityDeviceK9C2SensorOutSn_ViewBinding(ActivityDeviceK9C2SensorOutSn target,
      View source) {
    this.target = target;

    // The "Required" lookup throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.addSn = Utils.findRequiredViewAsType(source, R.id.addSn, "field 'addSn'", ImageView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.addLayout, "field 'addLayout'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
    target.layoutSn = Utils.findRequiredViewAsType(source, R.id.layoutSn, "field 'layoutSn'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceK9C2SensorOutSn target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.addSn = null;
    target.addLayout = null;
    target.delete = null;
    target.layoutSn = null;
    target.editText = null;
  }
}

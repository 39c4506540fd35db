/*
 * Butter Knife binder for the K9C5 sensor-serial screen. It assigns five views by id and throws if
 * any is missing or has the wrong type. The toolbar is not bound here; the activity looks it up
 * itself. unbind nulls the fields and refuses a second call.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceK9C5SensorOutSn_ViewBinding implements Unbinder {
  private ActivityDeviceK9C5SensorOutSn target;

  @UiThread
  public ActivityDeviceK9C5SensorOutSn_ViewBinding(ActivityDeviceK9C5SensorOutSn target,
      View source) {
    this.target = target;

    // Each "Required" lookup throws with the field name when the id is absent from source.
    target.addSn = Utils.findRequiredViewAsType(source, R.id.addSn, "field 'addSn'", ImageView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.addLayout, "field 'addLayout'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
    target.layoutSn = Utils.findRequiredViewAsType(source, R.id.layoutSn, "field 'layoutSn'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceK9C5SensorOutSn target = this.target;
    // this.target is nulled before the fields are cleared, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addSn = null;
    target.addLayout = null;
    target.delete = null;
    target.layoutSn = null;
    target.editText = null;
  }
}

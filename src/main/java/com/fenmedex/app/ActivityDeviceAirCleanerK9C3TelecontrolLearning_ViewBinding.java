/*
 * Fills the learning screen's toolbar, three state images, hint text and two buttons from the
 * inflated layout, and unbind nulls them again. Each lookup throws if the id is missing or the
 * view has another type, so layout mismatches surface at bind time. No click listeners are
 * attached here, because the activity attaches its own in bindListeners. Unbind therefore only
 * clears fields.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceAirCleanerK9C3TelecontrolLearning_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind.
   */
  private ActivityDeviceAirCleanerK9C3TelecontrolLearning target;

  @UiThread
  public ActivityDeviceAirCleanerK9C3TelecontrolLearning_ViewBinding(
      ActivityDeviceAirCleanerK9C3TelecontrolLearning target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.imageHintLearning = Utils.findRequiredViewAsType(source, R.id.imageHintLearning, "field 'imageHintLearning'", ImageView.class);
    target.imageIsLearning = Utils.findRequiredViewAsType(source, R.id.imageIsLearning, "field 'imageIsLearning'", ImageView.class);
    target.imageFinishLearning = Utils.findRequiredViewAsType(source, R.id.imageFinishLearning, "field 'imageFinishLearning'", ImageView.class);
    target.textLearning = Utils.findRequiredViewAsType(source, R.id.textLearning, "field 'textLearning'", TextView.class);
    target.buttonLearning = Utils.findRequiredViewAsType(source, R.id.buttonLearning, "field 'buttonLearning'", Button.class);
    target.buttonReLearning = Utils.findRequiredViewAsType(source, R.id.buttonReLearning, "field 'buttonReLearning'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceAirCleanerK9C3TelecontrolLearning target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity.
    target.tb = null;
    target.imageHintLearning = null;
    target.imageIsLearning = null;
    target.imageFinishLearning = null;
    target.textLearning = null;
    target.buttonLearning = null;
    target.buttonReLearning = null;
  }
}

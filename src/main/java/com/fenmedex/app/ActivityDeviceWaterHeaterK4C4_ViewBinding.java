/*
 * Wires an ActivityDeviceWaterHeaterK4C4 to the views of its layout using ButterKnife. The
 * constructor looks up each required view in source and stores it in a field of the target. It
 * also attaches click listeners to the four buttons, and each of these calls the target's OnCilick
 * with the clicked view. The binding keeps its own references to those four button views so that
 * unbind can detach their listeners later. unbind may run only once; afterwards the target's view
 * fields are null and the binding no longer holds the activity.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.util.MyDrawCircleK4C4;

public class ActivityDeviceWaterHeaterK4C4_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private ActivityDeviceWaterHeaterK4C4 target;

  private View viewButtonPower;

  private View viewButtonMode;

  private View viewButtonFastHeating;

  private View viewButtonLock;

  @UiThread
  public ActivityDeviceWaterHeaterK4C4_ViewBinding(final ActivityDeviceWaterHeaterK4C4 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // requested class, so a layout change fails here at bind time rather than later as a null
    // field.
    target.drawCircleK4C4 = Utils.findRequiredViewAsType(source, R.id.WaterMyDrawCircleK4C4, "field 'drawCircleK4C4'", MyDrawCircleK4C4.class);
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mbuttonPower' and method 'OnCilick'");
    target.mbuttonPower = Utils.castView(view, R.id.buttonPower, "field 'mbuttonPower'", Button.class);
    viewButtonPower = view;
    // The listener captures target, so the button keeps the activity reachable until unbind
    // removes it. DebouncingOnClickListener drops a further click that arrives before the first
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCilick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mbuttonMode' and method 'OnCilick'");
    target.mbuttonMode = Utils.castView(view, R.id.buttonMode, "field 'mbuttonMode'", Button.class);
    viewButtonMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCilick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFastHeating, "field 'mbuttonFastHeating' and method 'OnCilick'");
    target.mbuttonFastHeating = Utils.castView(view, R.id.buttonFastHeating, "field 'mbuttonFastHeating'", Button.class);
    viewButtonFastHeating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCilick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mbuttonLock' and method 'OnCilick'");
    target.mbuttonLock = Utils.castView(view, R.id.buttonLock, "field 'mbuttonLock'", Button.class);
    viewButtonLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCilick(v);
      }
    });
    // These TextViews and the image view get no listener, so unbind only needs to null their
    // fields.
    target.mbuttonEconomics = Utils.findRequiredViewAsType(source, R.id.buttonEconomics, "field 'mbuttonEconomics'", TextView.class);
    target.mbuttonEnergyCon = Utils.findRequiredViewAsType(source, R.id.buttonEnergyCon, "field 'mbuttonEnergyCon'", TextView.class);
    target.mbuttonComfortable = Utils.findRequiredViewAsType(source, R.id.buttonComfortable, "field 'mbuttonComfortable'", TextView.class);
    target.tempTextView = Utils.findRequiredViewAsType(source, R.id.K4C4WaterTextTemp, "field 'tempTextView'", TextView.class);
    target.mimageviewAnimation = Utils.findRequiredViewAsType(source, R.id.imageviewAnimation, "field 'mimageviewAnimation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceWaterHeaterK4C4 target = this.target;
    // A second unbind call throws instead of passing silently, because the first call already
    // cleared target and the stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawCircleK4C4 = null;
    target.mbuttonPower = null;
    target.mbuttonMode = null;
    target.mbuttonFastHeating = null;
    target.mbuttonLock = null;
    target.mbuttonEconomics = null;
    target.mbuttonEnergyCon = null;
    target.mbuttonComfortable = null;
    target.tempTextView = null;
    target.mimageviewAnimation = null;

    // Removing each listener drops the anonymous class and with it the captured activity; the
    // stored view is then nulled so this binding holds nothing either.
    viewButtonPower.setOnClickListener(null);
    viewButtonPower = null;
    viewButtonMode.setOnClickListener(null);
    viewButtonMode = null;
    viewButtonFastHeating.setOnClickListener(null);
    viewButtonFastHeating = null;
    viewButtonLock.setOnClickListener(null);
    viewButtonLock = null;
  }
}

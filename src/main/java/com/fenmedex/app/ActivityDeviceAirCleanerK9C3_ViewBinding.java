/*
 * Binds the views of the K9C3 air cleaner activity's inflated layout into that activity's fields,
 * and sends taps on its four buttons to the activity's OnClickListener method. The constructor
 * looks each view up in source by id, so it must run on the UI thread after the layout exists. Any
 * id that is missing or has the wrong type makes the lookup throw. unbind undoes this work a
 * single time: it clears every field it set and detaches the four click listeners, and a second
 * call throws.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.util.MyScrollView;

public class ActivityDeviceAirCleanerK9C3_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ActivityDeviceAirCleanerK9C3 target;

  /**
   * The four button views are kept here, apart from the activity's fields, so unbind can still
   * remove their click listeners after it has cleared those fields.
   */
  private View viewButtonMode;

  private View viewButtonWind;

  private View viewButtonPower;

  private View viewButtonTime;

  @UiThread
  public ActivityDeviceAirCleanerK9C3_ViewBinding(final ActivityDeviceAirCleanerK9C3 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it. It fails with the quoted field
    // description if the id is absent or the type does not match.
    target.mMyGridView = Utils.findRequiredViewAsType(source, R.id.MyGridView, "field 'mMyGridView'", GridView.class);
    target.mpm25TextView = Utils.findRequiredViewAsType(source, R.id.pm25Textview, "field 'mpm25TextView'", TextView.class);
    target.mModeTextView = Utils.findRequiredViewAsType(source, R.id.ModeTextView, "field 'mModeTextView'", TextView.class);
    target.mWindTextView = Utils.findRequiredViewAsType(source, R.id.WindTextView, "field 'mWindTextView'", TextView.class);
    // Buttons are first found as plain views, so that one reference can be cast into the field and
    // can also receive a listener.
    view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mbuttonMode' and method 'OnClickListener'");
    target.mbuttonMode = Utils.castView(view, R.id.buttonMode, "field 'mbuttonMode'", Button.class);
    viewButtonMode = view;
    // Each of the four buttons calls the same activity method with the clicked view. The
    // debouncing base class drops taps that arrive before the main thread has run its reset after
    // the previous tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonWind, "field 'mbuttonWind' and method 'OnClickListener'");
    target.mbuttonWind = Utils.castView(view, R.id.buttonWind, "field 'mbuttonWind'", Button.class);
    viewButtonWind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mbuttonPower' and method 'OnClickListener'");
    target.mbuttonPower = Utils.castView(view, R.id.buttonPower, "field 'mbuttonPower'", Button.class);
    viewButtonPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTime, "field 'mbuttonTime' and method 'OnClickListener'");
    target.mbuttonTime = Utils.castView(view, R.id.buttonTime, "field 'mbuttonTime'", Button.class);
    viewButtonTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.mAirQualityTextView = Utils.findRequiredViewAsType(source, R.id.AirQualityTextView, "field 'mAirQualityTextView'", TextView.class);
    target.mPowerOnTextView = Utils.findRequiredViewAsType(source, R.id.PowerOnTextView, "field 'mPowerOnTextView'", TextView.class);
    target.mPowerOffTextView = Utils.findRequiredViewAsType(source, R.id.PowerOffTextView, "field 'mPowerOffTextView'", TextView.class);
    target.leftNumber = Utils.findRequiredViewAsType(source, R.id.pm25TextviewLeftNumber, "field 'leftNumber'", TextView.class);
    target.mturnwhere = Utils.findRequiredViewAsType(source, R.id.turnwhere, "field 'mturnwhere'", ImageView.class);
    // The scroll container is bound as the app's own MyScrollView type, so the layout must declare
    // that class for this id.
    target.mscrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mscrollview'", MyScrollView.class);
    target.textWind = Utils.findRequiredViewAsType(source, R.id.textWind, "field 'textWind'", TextView.class);
    target.imageRing = Utils.findRequiredViewAsType(source, R.id.imageRing, "field 'imageRing'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceAirCleanerK9C3 target = this.target;
    // Reading target and clearing it first makes unbind work only once: a second call finds null
    // and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyGridView = null;
    target.mpm25TextView = null;
    target.mModeTextView = null;
    target.mWindTextView = null;
    target.mbuttonMode = null;
    target.mbuttonWind = null;
    target.mbuttonPower = null;
    target.mbuttonTime = null;
    target.mAirQualityTextView = null;
    target.mPowerOnTextView = null;
    target.mPowerOffTextView = null;
    target.leftNumber = null;
    target.mturnwhere = null;
    target.mscrollview = null;
    target.textWind = null;
    target.imageRing = null;

    // Each listener is an anonymous class that holds the activity. Clearing it stops the button
    // views from keeping the activity reachable after unbinding.
    viewButtonMode.setOnClickListener(null);
    viewButtonMode = null;
    viewButtonWind.setOnClickListener(null);
    viewButtonWind = null;
    viewButtonPower.setOnClickListener(null);
    viewButtonPower = null;
    viewButtonTime.setOnClickListener(null);
    viewButtonTime = null;
  }
}

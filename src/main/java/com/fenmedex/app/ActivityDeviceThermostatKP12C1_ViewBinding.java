/*
 * Connects the thermostat activity's annotated fields and click handlers to its layout. The
 * constructor looks up each required view by id in source, casts it to the field's type, and
 * assigns it. It also gives button1 and button2 debouncing listeners that call the activity's
 * handlers. unbind nulls those fields and removes the listeners.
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

public class ActivityDeviceThermostatKP12C1_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatKP12C1 target;

  /**
   * Held separately so that unbind can remove the click listeners after the target's fields are
   * cleared.
   */
  private View button1View;
  private View button2View;

  @UiThread
  public ActivityDeviceThermostatKP12C1_ViewBinding(final ActivityDeviceThermostatKP12C1 target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error thrown when the id is missing or the view has
    // the wrong type.
    target.mMyGridView = Utils.findRequiredViewAsType(source, R.id.MyGridView, "field 'mMyGridView'", GridView.class);
    target.mturnwhere = Utils.findRequiredViewAsType(source, R.id.turnwhere, "field 'mturnwhere'", ImageView.class);
    target.mscrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mscrollview'", MyScrollView.class);
    target.mTextTemp = Utils.findRequiredViewAsType(source, R.id.textTemp, "field 'mTextTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button1, "field 'mButton1' and method 'onButton1Clicked'");
    target.mButton1 = Utils.castView(view, R.id.button1, "field 'mButton1'", Button.class);
    button1View = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling onButton1Clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButton1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'mButton2' and method 'onButton2Clicked'");
    target.mButton2 = Utils.castView(view, R.id.button2, "field 'mButton2'", Button.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButton2Clicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatKP12C1 target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyGridView = null;
    target.mturnwhere = null;
    target.mscrollview = null;
    target.mTextTemp = null;
    target.mButton1 = null;
    target.mButton2 = null;

    // Removing the listeners stops them from holding the activity and calling it after unbind.
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
  }
}

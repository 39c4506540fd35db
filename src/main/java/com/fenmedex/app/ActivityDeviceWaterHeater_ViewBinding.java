/*
 * Connects an ActivityDeviceWaterHeater to its layout. The constructor looks up the temperature,
 * level, timer, error and signal views, the tank and message layouts, and five key buttons,
 * storing each in a field of the target, and reads one color resource into target.accentColor. All
 * five keys share one listener path into target.onClick, which receives the clicked view. The key
 * views are also kept here so unbind can remove their listeners. unbind nulls every view field on
 * the target and may run only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceWaterHeater_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private ActivityDeviceWaterHeater target;

  private View viewKeyTempUp;

  private View viewKeyTempDown;

  private View viewKeyClose;

  private View viewKeyTimer;

  private View viewKeyLevel;

  @UiThread
  public ActivityDeviceWaterHeater_ViewBinding(final ActivityDeviceWaterHeater target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is absent from source or the view has another
    // type, so a layout mismatch shows up before any field is used.
    target.textViewSettedTemperature = Utils.findRequiredViewAsType(source, R.id.textViewSettedTemperature, "field 'textViewSettedTemperature'", TextView.class);
    target.textViewCurrentTemperature = Utils.findRequiredViewAsType(source, R.id.textViewCurrentTemperature, "field 'textViewCurrentTemperature'", TextView.class);
    target.textViewLevel = Utils.findRequiredViewAsType(source, R.id.textViewLevel, "field 'textViewLevel'", TextView.class);
    target.relativeLayoutTank = Utils.findRequiredViewAsType(source, R.id.relativeLayout_tank, "field 'relativeLayoutTank'", RelativeLayout.class);
    target.textViewOnTime = Utils.findRequiredViewAsType(source, R.id.textViewOnTime, "field 'textViewOnTime'", TextView.class);
    target.textViewOffTime = Utils.findRequiredViewAsType(source, R.id.textViewOffTime, "field 'textViewOffTime'", TextView.class);
    // These four fields are bound as TextView, so the layout views under these ids must be
    // TextViews or subclasses of it.
    target.imageViewError1 = Utils.findRequiredViewAsType(source, R.id.imageViewError1, "field 'imageViewError1'", TextView.class);
    target.imageViewError3 = Utils.findRequiredViewAsType(source, R.id.imageViewError3, "field 'imageViewError3'", TextView.class);
    target.imageViewError4 = Utils.findRequiredViewAsType(source, R.id.imageViewError4, "field 'imageViewError4'", TextView.class);
    target.imageViewError2 = Utils.findRequiredViewAsType(source, R.id.imageViewError2, "field 'imageViewError2'", TextView.class);
    target.linearLayoutWaterMessage = Utils.findRequiredViewAsType(source, R.id.linearLayout_water_message, "field 'linearLayoutWaterMessage'", LinearLayout.class);
    // The field and the listener come from the same view, so target.keyTempUp is the very object
    // that later reports the click.
    view = Utils.findRequiredView(source, R.id.key_temp_up, "field 'keyTempUp' and method 'onClick'");
    target.keyTempUp = Utils.castView(view, R.id.key_temp_up, "field 'keyTempUp'", Button.class);
    viewKeyTempUp = view;
    // The same call target.onClick(v) is installed on all five keys, so the passed view is the
    // only clue to which key was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_temp_down, "field 'keyTempDown' and method 'onClick'");
    target.keyTempDown = Utils.castView(view, R.id.key_temp_down, "field 'keyTempDown'", Button.class);
    viewKeyTempDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_close, "field 'keyClose' and method 'onClick'");
    target.keyClose = Utils.castView(view, R.id.key_close, "field 'keyClose'", Button.class);
    viewKeyClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_timer, "field 'keyTimer' and method 'onClick'");
    target.keyTimer = Utils.castView(view, R.id.key_timer, "field 'keyTimer'", Button.class);
    viewKeyTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_level, "field 'keyLevel' and method 'onClick'");
    target.keyLevel = Utils.castView(view, R.id.key_level, "field 'keyLevel'", Button.class);
    viewKeyLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
    // The id imageRIIS is bound to the field mImageRSSI; the strings in these calls only name
    // fields in error messages.
    target.mImageRSSI = Utils.findRequiredViewAsType(source, R.id.imageRIIS, "field 'mImageRSSI'", ImageView.class);
    // The color is resolved once through the context of source and stored as an int. It is a
    // copied value rather than a view reference, so unbind leaves it in place.
    target.accentColor = ContextCompat.getColor(source.getContext(), R.color.ampm_text_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceWaterHeater target = this.target;
    // Guards against a second unbind: the first call nulls target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer references its views after unbind.
    target.textViewSettedTemperature = null;
    target.textViewCurrentTemperature = null;
    target.textViewLevel = null;
    target.relativeLayoutTank = null;
    target.textViewOnTime = null;
    target.textViewOffTime = null;
    target.imageViewError1 = null;
    target.imageViewError3 = null;
    target.imageViewError4 = null;
    target.imageViewError2 = null;
    target.linearLayoutWaterMessage = null;
    target.keyTempUp = null;
    target.keyTempDown = null;
    target.keyClose = null;
    target.keyTimer = null;
    target.keyLevel = null;
    target.mTextRSSI = null;
    target.mImageRSSI = null;

    // Each key listener reaches the activity through the captured target, so removing it breaks
    // the link from view to activity; the stored view is then released as well.
    viewKeyTempUp.setOnClickListener(null);
    viewKeyTempUp = null;
    viewKeyTempDown.setOnClickListener(null);
    viewKeyTempDown = null;
    viewKeyClose.setOnClickListener(null);
    viewKeyClose = null;
    viewKeyTimer.setOnClickListener(null);
    viewKeyTimer = null;
    viewKeyLevel.setOnClickListener(null);
    viewKeyLevel = null;
  }
}

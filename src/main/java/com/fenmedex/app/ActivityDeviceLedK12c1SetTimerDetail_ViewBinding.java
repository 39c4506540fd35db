/*
 * Binds the timer detail screen's views to its activity. The constructor looks up each required
 * view by id and assigns the typed views to the activity's fields. It collects the seven weekday
 * checkboxes into a list in Sunday-to-Saturday order, and it attaches debounced click listeners to
 * the four row layouts and the save image. unbind clears those fields once and detaches the five
 * listeners, and calling it again throws.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.MyColorSeekBar;

public class ActivityDeviceLedK12c1SetTimerDetail_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private ActivityDeviceLedK12c1SetTimerDetail target;

  private View viewLayoutWeek;

  private View viewLayoutStartTimer;

  private View viewLayoutEndTimer;

  private View viewLayoutColor;

  /**
   * The save image has a click handler but no activity field, so this field is the only reference
   * kept to it.
   */
  private View viewImageSave;

  /**
   * Must run on the main thread. Any missing id throws during construction, and so does a view of
   * another type where a cast is asked for, so a layout that lacks one of these views fails here
   * instead of leaving null fields.
   */
  @UiThread
  public ActivityDeviceLedK12c1SetTimerDetail_ViewBinding(
      ActivityDeviceLedK12c1SetTimerDetail target, View source) {
    this.target = target;

    View view;
    target.mTextColor = Utils.findRequiredViewAsType(source, R.id.textColor, "field 'mTextColor'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", MyColorSeekBar.class);
    // A single lookup feeds both the field and the click listener, and the message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.layoutWeek, "field 'mLayoutWeek' and method 'onLayoutWeekClicked'");
    target.mLayoutWeek = Utils.castView(view, R.id.layoutWeek, "field 'mLayoutWeek'", LinearLayout.class);
    viewLayoutWeek = view;
    // Debounced: after a click, further clicks on any debounced view are ignored until the main
    // thread runs the re-enable step that the click posted. A double tap therefore fires one row
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The closure captures the constructor parameter, so it would keep calling the activity
        // after this.target is nulled. unbind therefore removes the listener.
        target.onLayoutWeekClicked();
      }
    });
    target.mImageStartCursor = Utils.findRequiredViewAsType(source, R.id.imageStartCursor, "field 'mImageStartCursor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutStartTimer, "field 'mLayoutStartTimer' and method 'onLayoutStartTimerClicked'");
    target.mLayoutStartTimer = Utils.castView(view, R.id.layoutStartTimer, "field 'mLayoutStartTimer'", LinearLayout.class);
    viewLayoutStartTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutStartTimerClicked();
      }
    });
    target.mImageEndCursor = Utils.findRequiredViewAsType(source, R.id.imageEndCursor, "field 'mImageEndCursor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutEndTimer, "field 'mLayoutEndTimer' and method 'onLayoutEndTimerClicked'");
    target.mLayoutEndTimer = Utils.castView(view, R.id.layoutEndTimer, "field 'mLayoutEndTimer'", LinearLayout.class);
    viewLayoutEndTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutEndTimerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutColor, "field 'mLayoutColor' and method 'onLayoutColorClicked'");
    target.mLayoutColor = Utils.castView(view, R.id.layoutColor, "field 'mLayoutColor'", LinearLayout.class);
    viewLayoutColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutColorClicked();
      }
    });
    target.mLayoutTimer = Utils.findRequiredViewAsType(source, R.id.layoutTimer, "field 'mLayoutTimer'", LinearLayout.class);
    target.mImageColorCursor = Utils.findRequiredViewAsType(source, R.id.imageColorCursor, "field 'mImageColorCursor'", ImageView.class);
    target.mNumberPickerHour = Utils.findRequiredViewAsType(source, R.id.numberPickerHour, "field 'mNumberPickerHour'", NumberPicker.class);
    target.mNumberPickerMinute = Utils.findRequiredViewAsType(source, R.id.numberPickerMinute, "field 'mNumberPickerMinute'", NumberPicker.class);
    target.mTextStartTimer = Utils.findRequiredViewAsType(source, R.id.textStartTimer, "field 'mTextStartTimer'", TextView.class);
    target.mTextEndTimer = Utils.findRequiredViewAsType(source, R.id.textEndTimer, "field 'mTextEndTimer'", TextView.class);
    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.textMsg, "field 'mTextMsg'", TextView.class);
    target.mLayoutWeekSet = Utils.findRequiredViewAsType(source, R.id.layoutWeekSet, "field 'mLayoutWeekSet'", LinearLayout.class);
    target.mImageWeekCursor = Utils.findRequiredViewAsType(source, R.id.imageWeekCursor, "field 'mImageWeekCursor'", ImageView.class);
    target.mTextWeek = Utils.findRequiredViewAsType(source, R.id.textWeek, "field 'mTextWeek'", TextView.class);
    // Looked up only for its click handler, with no field assigned.
    view = Utils.findRequiredView(source, R.id.imageSave, "method 'onImageSaveClicked'");
    viewImageSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageSaveClicked();
      }
    });
    // List order fixes each checkbox's position, from Sunday at 0 to Saturday at 6, the same order
    // as the activity's weekday array. Each lookup still throws on a missing view or one that is
    // not a CheckBox.
    target.checkBoxes = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.checkBoxSunday, "field 'checkBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxMonday, "field 'checkBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxTuesday, "field 'checkBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxWednesday, "field 'checkBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxThursday, "field 'checkBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxFriday, "field 'checkBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxSaturday, "field 'checkBoxes'", CheckBox.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceLedK12c1SetTimerDetail target = this.target;
    // Only the first unbind clears anything; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every field reference the constructor set, including the checkbox list.
    target.mTextColor = null;
    target.mSeekbar = null;
    target.mLayoutWeek = null;
    target.mImageStartCursor = null;
    target.mLayoutStartTimer = null;
    target.mImageEndCursor = null;
    target.mLayoutEndTimer = null;
    target.mLayoutColor = null;
    target.mLayoutTimer = null;
    target.mImageColorCursor = null;
    target.mNumberPickerHour = null;
    target.mNumberPickerMinute = null;
    target.mTextStartTimer = null;
    target.mTextEndTimer = null;
    target.mTextMsg = null;
    target.mLayoutWeekSet = null;
    target.mImageWeekCursor = null;
    target.mTextWeek = null;
    target.checkBoxes = null;

    // Each listener is removed before its private reference is dropped, because every closure
    // holds the activity.
    viewLayoutWeek.setOnClickListener(null);
    viewLayoutWeek = null;
    viewLayoutStartTimer.setOnClickListener(null);
    viewLayoutStartTimer = null;
    viewLayoutEndTimer.setOnClickListener(null);
    viewLayoutEndTimer = null;
    viewLayoutColor.setOnClickListener(null);
    viewLayoutColor = null;
    viewImageSave.setOnClickListener(null);
    viewImageSave = null;
  }
}

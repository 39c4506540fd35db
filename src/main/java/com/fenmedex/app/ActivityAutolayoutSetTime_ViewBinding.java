/*
 * Binds the views of ActivityAutolayoutSetTime for ButterKnife. A toolbar, a list of times, an add
 * button, a back label, a Complete button and seven weekday check boxes are looked up by id into
 * the activity's fields. Clicks on back go to onViewClicked() and clicks on Complete go to
 * onClick(View), both debounced. unbind nulls those fields, detaches both click listeners and
 * throws if called a second time.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAutolayoutSetTime_ViewBinding implements Unbinder {
  private ActivityAutolayoutSetTime target;

  private View viewBack;

  private View viewImageButtonComplete;

  @UiThread
  public ActivityAutolayoutSetTime_ViewBinding(final ActivityAutolayoutSetTime target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.mListViewTime = Utils.findRequiredViewAsType(source, R.id.listViewTime, "field 'mListViewTime'", ListView.class);
    target.imageButtonAdd = Utils.findRequiredViewAsType(source, R.id.imageButtonAdd, "field 'imageButtonAdd'", ImageButton.class);
    // back is both a bound field and a click target, so one lookup is cast to TextView for the
    // field and kept as a View for unbinding.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    // The Complete button is only a click target; it is kept in viewImageButtonComplete for unbind
    // and not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.imageButtonComplete, "method 'onClick'");
    viewImageButtonComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The argument order fixes each day's index: 0 is Sunday, 1 Monday, through 6 Saturday, so
    // code that indexes checkBoxes depends on it.
    target.checkBoxes = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.checkBoxSunday, "field 'checkBoxes'", CheckBox.class), 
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
    ActivityAutolayoutSetTime target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.mListViewTime = null;
    target.imageButtonAdd = null;
    target.back = null;
    target.checkBoxes = null;

    // imageButtonAdd has no listener in this binding, so only back and Complete are detached.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewImageButtonComplete.setOnClickListener(null);
    viewImageButtonComplete = null;
  }
}

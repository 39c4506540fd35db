/*
 * Binds ActivityAppModeOfExecution's annotated fields to views found under the source view and
 * routes clicks on autoConfigLayout to onViewClicked through a debouncing listener. unbind undoes
 * this once: it nulls the target's fields, detaches the click listener and throws if it is called
 * a second time.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppModeOfExecution_ViewBinding implements Unbinder {
  private ActivityAppModeOfExecution target;

  /**
   * Kept so that unbind can remove the click listener installed on this view.
   */
  private View viewAutoConfigLayout;

  @UiThread
  public ActivityAppModeOfExecution_ViewBinding(final ActivityAppModeOfExecution target,
      View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.radioButtonManual = Utils.findRequiredViewAsType(source, R.id.radioButtonManual, "field 'radioButtonManual'", RadioButton.class);
    target.radioButtonAuto = Utils.findRequiredViewAsType(source, R.id.radioButtonAuto, "field 'radioButtonAuto'", RadioButton.class);
    target.autoConfig = Utils.findRequiredViewAsType(source, R.id.autoConfig, "field 'autoConfig'", ImageView.class);
    // Found once and then used both as the autoConfigLayout field and as the click source.
    view = Utils.findRequiredView(source, R.id.autoConfigLayout, "field 'autoConfigLayout' and method 'onViewClicked'");
    target.autoConfigLayout = Utils.castView(view, R.id.autoConfigLayout, "field 'autoConfigLayout'", LinearLayout.class);
    viewAutoConfigLayout = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not open ActivityAutolayout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppModeOfExecution target = this.target;
    // Clearing target first is what makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.radioButtonManual = null;
    target.radioButtonAuto = null;
    target.autoConfig = null;
    target.autoConfigLayout = null;
    target.radioGroup = null;

    viewAutoConfigLayout.setOnClickListener(null);
    viewAutoConfigLayout = null;
  }
}

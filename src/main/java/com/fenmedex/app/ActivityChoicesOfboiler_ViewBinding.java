/*
 * Binds ActivityChoicesOfboiler's device ListView for ButterKnife and sends debounced clicks on
 * the OK button to the activity's no-argument onClick(). unbind nulls the list field, removes the
 * listener and throws IllegalStateException if called again.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityChoicesOfboiler_ViewBinding implements Unbinder {
  private ActivityChoicesOfboiler target;

  private View viewButtonOK;

  @UiThread
  public ActivityChoicesOfboiler_ViewBinding(final ActivityChoicesOfboiler target, View source) {
    this.target = target;

    View view;
    target.mListDevice = Utils.findRequiredViewAsType(source, R.id.listDevice, "field 'mListDevice'", ListView.class);
    // The OK button is only a click target, so it is kept in viewButtonOK for unbind and not
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.buttonOK, "method 'onClick'");
    viewButtonOK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityChoicesOfboiler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListDevice = null;

    viewButtonOK.setOnClickListener(null);
    viewButtonOK = null;
  }
}

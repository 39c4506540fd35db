/*
 * Binds the toolbar and phone list of the alarm phone layout to ActivityAlarmPhone and sends
 * add-button clicks to onViewClicked. unbind clears all of it once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAlarmPhone_ViewBinding implements Unbinder {
  private ActivityAlarmPhone target;

  private View addItemView;

  @UiThread
  public ActivityAlarmPhone_ViewBinding(final ActivityAlarmPhone target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.myAlarmPhone = Utils.findRequiredViewAsType(source, R.id.myAlarmPhone, "field 'myAlarmPhone'", RecyclerView.class);
    // The add button has no field on the activity, so only its click listener is attached and the
    // view is kept here.
    view = Utils.findRequiredView(source, R.id.addItem, "method 'onViewClicked'");
    addItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAlarmPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.myAlarmPhone = null;

    // The kept view lets unbind remove the listener, which holds a reference to the activity.
    addItemView.setOnClickListener(null);
    addItemView = null;
  }
}

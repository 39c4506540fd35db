/*
 * Binds the add-room-details layout to the ActivityAddRoomDetails fields by view id and sends
 * clicks on cancel and OK to its onViewClicked. unbind reverses every step and can be called only
 * once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAddRoomDetails_ViewBinding implements Unbinder {
  private ActivityAddRoomDetails target;

  /**
   * Kept so unbind can detach the click listener after the field on the activity has been cleared.
   */
  private View cancelView;

  private View buttonOkView;

  @UiThread
  public ActivityAddRoomDetails_ViewBinding(final ActivityAddRoomDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so layout
    // and fields must agree.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a repeat click that comes straight after the first, which
    // stops a double tap from starting two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.editSceneName = Utils.findRequiredViewAsType(source, R.id.editSceneName, "field 'editSceneName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonOk, "field 'buttonOk' and method 'onViewClicked'");
    target.buttonOk = Utils.castView(view, R.id.buttonOk, "field 'buttonOk'", Button.class);
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textDevices = Utils.findRequiredViewAsType(source, R.id.textDevices, "field 'textDevices'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'mTextTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAddRoomDetails target = this.target;
    // A second unbind throws instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.cancel = null;
    target.listView = null;
    target.editSceneName = null;
    target.buttonOk = null;
    target.textDevices = null;
    target.mTextTitle = null;

    // Listeners are removed so the views no longer point back at the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
  }
}

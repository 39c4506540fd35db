/*
 * Looks up four views in the activity's layout and stores them into the activity's bound fields;
 * unbind clears those fields again and may run only once per binding.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityHouseKeeping_ViewBinding implements Unbinder {
  private ActivityHouseKeeping target;

  @UiThread
  public ActivityHouseKeeping_ViewBinding(ActivityHouseKeeping target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view is
    // of another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", RecyclerView.class);
    target.mButtonEdit = Utils.findRequiredViewAsType(source, R.id.buttonEdit, "field 'mButtonEdit'", CheckBox.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.textNoRoom = Utils.findRequiredViewAsType(source, R.id.textNoRoom, "field 'textNoRoom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHouseKeeping target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mButtonEdit = null;
    target.tb = null;
    target.textNoRoom = null;
  }
}

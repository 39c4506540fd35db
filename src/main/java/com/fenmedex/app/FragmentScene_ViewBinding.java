/*
 * Binds FragmentScene's sceneTab to the TabLayout with id scene_tablayout and throws if that view
 * is missing or of another type. unbind clears the field, and a second unbind throws because the
 * target is nulled first.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentScene_ViewBinding implements Unbinder {
  private FragmentScene target;

  @UiThread
  public FragmentScene_ViewBinding(FragmentScene target, View source) {
    this.target = target;

    target.sceneTab = Utils.findRequiredViewAsType(source, R.id.scene_tablayout, "field 'sceneTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentScene target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneTab = null;
  }
}

/*
 * Connects ActivityAppDiscoveryOperateDevice to its layout. The constructor finds listDevice and
 * buttonOK in the source view, throwing if either is missing, and routes OK clicks to the
 * activity's onClick through a listener that ignores rapid repeat clicks. unbind clears the field
 * and the click listener. Because target is nulled first, a second unbind throws.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppDiscoveryOperateDevice_ViewBinding implements Unbinder {
  private ActivityAppDiscoveryOperateDevice target;

  private View buttonOkView;

  @UiThread
  public ActivityAppDiscoveryOperateDevice_ViewBinding(final ActivityAppDiscoveryOperateDevice target, View source) {
    this.target = target;

    View view;
    target.mListDevice = Utils.findRequiredViewAsType(source, R.id.listDevice, "field 'mListDevice'", ListView.class);
    view = Utils.findRequiredView(source, R.id.buttonOK, "method 'onClick'");
    buttonOkView = view;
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
    ActivityAppDiscoveryOperateDevice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListDevice = null;

    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
  }
}

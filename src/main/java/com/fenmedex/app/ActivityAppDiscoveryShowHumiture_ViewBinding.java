/*
 * Connects ActivityAppDiscoveryShowHumiture to its layout. The constructor finds textNoDevice,
 * listDevice and buttonOK in the source view, throwing when one is missing. It sends OK clicks to
 * the activity's onClick through a listener that drops clicks arriving in quick succession. unbind
 * nulls both view fields and removes the click listener. Because target is cleared first, a second
 * unbind throws instead of touching the activity again.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppDiscoveryShowHumiture_ViewBinding implements Unbinder {
  private ActivityAppDiscoveryShowHumiture target;

  private View buttonOkView;

  @UiThread
  public ActivityAppDiscoveryShowHumiture_ViewBinding(final ActivityAppDiscoveryShowHumiture target,
      View source) {
    this.target = target;

    View view;
    target.mTextNoDevice = Utils.findRequiredViewAsType(source, R.id.textNoDevice, "field 'mTextNoDevice'", TextView.class);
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
    ActivityAppDiscoveryShowHumiture target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextNoDevice = null;
    target.mListDevice = null;

    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
  }
}

/*
 * Looks up the activity's WebView by id and type under a source view, failing with the field
 * description if it is absent. unbind clears the field, and a second unbind throws because target
 * is already null.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityAppFeedback_ViewBinding implements Unbinder {
  private ActivityAppFeedback target;

  @UiThread
  public ActivityAppFeedback_ViewBinding(ActivityAppFeedback target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppFeedback target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

/*
 * Looks up the activity's WebView and progress bar by id and type under a source view, failing
 * with the field description if either is missing or has the wrong type. unbind nulls both fields
 * once; calling it again throws IllegalStateException because target is already cleared.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityAppHelp_ViewBinding implements Unbinder {
  private ActivityAppHelp target;

  @UiThread
  public ActivityAppHelp_ViewBinding(ActivityAppHelp target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppHelp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mProgressBar = null;
  }
}

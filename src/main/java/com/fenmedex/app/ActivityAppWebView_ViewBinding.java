/*
 * Binds the five view fields of ActivityAppWebView from a source view and releases them on unbind.
 * Each field is filled by a required-view lookup that also checks the view's class and fails with
 * an exception naming the field when the id is absent or of another type. unbind nulls the stored
 * target before clearing the fields, so calling it twice throws IllegalStateException.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityAppWebView_ViewBinding implements Unbinder {
  private ActivityAppWebView target;

  @UiThread
  public ActivityAppWebView_ViewBinding(ActivityAppWebView target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ContentLoadingProgressBar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.textBack = Utils.findRequiredViewAsType(source, R.id.textBack, "field 'textBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.toolbarTitle = null;
    target.tb = null;
    target.textBack = null;
  }
}

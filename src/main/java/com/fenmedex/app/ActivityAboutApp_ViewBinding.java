/*
 * Wires the about screen's layout to its fields. The two bodies and the version label are looked
 * up and cast to their types. Both tab titles are stored and given debouncing click listeners that
 * pass the clicked view to onViewClicked, which tells the tabs apart by id. unbind, which may run
 * only once, nulls every field and detaches both listeners.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAboutApp_ViewBinding implements Unbinder {
  private ActivityAboutApp target;

  private View disclaimerTitleView;

  private View privacyPolicyTitleView;

  @UiThread
  public ActivityAboutApp_ViewBinding(final ActivityAboutApp target, View source) {
    this.target = target;

    View view;
    target.disclaimerText = Utils.findRequiredViewAsType(source, R.id.disclaimerText, "field 'disclaimerText'", TextView.class);
    target.privacyPolicyText = Utils.findRequiredViewAsType(source, R.id.privacyPolicyText, "field 'privacyPolicyText'", LinearLayout.class);
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // TextView before storing it.
    view = Utils.findRequiredView(source, R.id.disclaimerTitle, "field 'disclaimerTitle' and method 'onViewClicked'");
    target.disclaimerTitle = Utils.castView(view, R.id.disclaimerTitle, "field 'disclaimerTitle'", TextView.class);
    disclaimerTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view passed through is the one that was clicked, so its id decides which tab is
        // shown.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicyTitle, "field 'privacyPolicyTitle' and method 'onViewClicked'");
    target.privacyPolicyTitle = Utils.castView(view, R.id.privacyPolicyTitle, "field 'privacyPolicyTitle'", TextView.class);
    privacyPolicyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAboutApp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disclaimerText = null;
    target.privacyPolicyText = null;
    target.disclaimerTitle = null;
    target.privacyPolicyTitle = null;
    target.version = null;

    // The title views are held separately here because the target's fields are already cleared
    // above.
    disclaimerTitleView.setOnClickListener(null);
    disclaimerTitleView = null;
    privacyPolicyTitleView.setOnClickListener(null);
    privacyPolicyTitleView = null;
  }
}

/*
 * Connects ActivityAppDeviceConfigWarning to its layout. The constructor finds the feedback and
 * faqConfig views in source, stores them in the activity's fields and sends clicks on either to
 * onViewClicked through a debouncing listener. unbind undoes all of this and may run only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppDeviceConfigWarning_ViewBinding implements Unbinder {
  private ActivityAppDeviceConfigWarning target;

  /**
   * Kept so that unbind can still detach the click listener after the activity's own field has
   * been nulled.
   */
  private View viewFeedback;

  private View viewFaqConfig;

  @UiThread
  public ActivityAppDeviceConfigWarning_ViewBinding(final ActivityAppDeviceConfigWarning target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if source has no view with this id. The description string names the
    // field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", ImageView.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.faqConfig, "field 'faqConfig' and method 'onViewClicked'");
    target.faqConfig = Utils.castView(view, R.id.faqConfig, "field 'faqConfig'", Button.class);
    viewFaqConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppDeviceConfigWarning target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of touching
    // listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedback = null;
    target.faqConfig = null;

    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewFaqConfig.setOnClickListener(null);
    viewFaqConfig = null;
  }
}

/*
 * Binds ActivityAutolayout's toolbar and add button for ButterKnife and sends debounced clicks on
 * the add button to the activity's onViewClicked(). unbind nulls both fields, detaches the
 * listener and throws on a second call.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAutolayout_ViewBinding implements Unbinder {
  private ActivityAutolayout target;

  private View viewImageButtonAdd;

  @UiThread
  public ActivityAutolayout_ViewBinding(final ActivityAutolayout target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    // The add button is both a field and a click target, so the single lookup is cast to
    // ImageButton for the field and kept as a View for unbinding.
    view = Utils.findRequiredView(source, R.id.imageButtonAdd, "field 'imageButtonAdd' and method 'onViewClicked'");
    target.imageButtonAdd = Utils.castView(view, R.id.imageButtonAdd, "field 'imageButtonAdd'", ImageButton.class);
    viewImageButtonAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAutolayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.imageButtonAdd = null;

    viewImageButtonAdd.setOnClickListener(null);
    viewImageButtonAdd = null;
  }
}

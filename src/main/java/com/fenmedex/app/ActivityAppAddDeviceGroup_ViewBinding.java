/*
 * Binds an ActivityAppAddDeviceGroup to its layout by storing the name field, the grid and the
 * Next button in the activity, and by sending Next clicks to its OnClick method. unbind clears the
 * fields and the listener, and it may be called only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.util.MyGridView;

public class ActivityAppAddDeviceGroup_ViewBinding implements Unbinder {
  private ActivityAppAddDeviceGroup target;

  private View viewNextStep;

  @UiThread
  public ActivityAppAddDeviceGroup_ViewBinding(final ActivityAppAddDeviceGroup target,
      View source) {
    this.target = target;

    View view;
    target.mEditGroupName = Utils.findRequiredViewAsType(source, R.id.editGroupName, "field 'mEditGroupName'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mygridView, "field 'mGridView'", MyGridView.class);
    // A single lookup serves both the button field and the click handler, so the description names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.buttonNextStep, "field 'mButtonNextStep' and method 'OnClick'");
    // castView checks that the view found is a Button before it is assigned.
    target.mButtonNextStep = Utils.castView(view, R.id.buttonNextStep, "field 'mButtonNextStep'", Button.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppAddDeviceGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // again.
    this.target = null;

    target.mEditGroupName = null;
    target.mGridView = null;
    target.mButtonNextStep = null;

    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}

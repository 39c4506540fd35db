/*
 * Connects the activity's three view fields to views found by id under a source view, and clears
 * them again. The constructor looks up each view by id and type, failing with the given field
 * description if a view is missing or has the wrong type.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityAppDiscoveryShowMessage_ViewBinding implements Unbinder {
  private ActivityAppDiscoveryShowMessage target;

  @UiThread
  public ActivityAppDiscoveryShowMessage_ViewBinding(ActivityAppDiscoveryShowMessage target,
      View source) {
    this.target = target;

    target.mTextTotalPower = Utils.findRequiredViewAsType(source, R.id.textTotalPower, "field 'mTextTotalPower'", TextView.class);
    target.mTextTotalElectricity = Utils.findRequiredViewAsType(source, R.id.textTotalElectricity, "field 'mTextTotalElectricity'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppDiscoveryShowMessage target = this.target;
    // unbind can succeed only once; a second call finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTotalPower = null;
    target.mTextTotalElectricity = null;
    target.mRadioGroup = null;
  }
}

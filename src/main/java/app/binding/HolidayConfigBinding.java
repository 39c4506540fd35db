/*
 * Holds typed references to the views of a holiday-config layout. Either inflate overload turns
 * the layout resource into a view tree and passes its root to bind. bind looks up seven views by
 * id in a fixed order and builds the binding only if every one is found; otherwise it throws. The
 * one-argument inflate passes a null parent, so its result is detached and gets no parent layout
 * params.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class HolidayConfigBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button buttonCancel;

  public final Button buttonSave;

  public final ConstraintLayout layoutTemp;

  public final ConstraintLayout layoutTime;

  public final TextView textTemp;

  public final TextView textTime;

  public final MaterialToolbar toolbar;

  public HolidayConfigBinding(LinearLayout rootView, Button buttonCancel,
      Button buttonSave, ConstraintLayout layoutTemp,
      ConstraintLayout layoutTime, TextView textTemp, TextView textTime,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutTemp = layoutTemp;
    this.layoutTime = layoutTime;
    this.textTemp = textTemp;
    this.textTime = textTime;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HolidayConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HolidayConfigBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it shapes the root's layout params without adding
    // it. addView below does the attaching only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_thermostat_kp1c6_holiday_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HolidayConfigBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    // The lookup order sets which id is reported. If both button_save and text_time are absent,
    // button_cancel is found, id becomes button_save, the break fires, and the message names
    // button_save.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.layout_temp;
      ConstraintLayout layoutTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemp == null) {
        break missingId;
      }

      id = R.id.layout_time;
      ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.text_temp;
      TextView textTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTemp == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type raises
      // ClassCastException here instead of the missing-view error.
      return new HolidayConfigBinding((LinearLayout) rootView, buttonCancel, buttonSave, layoutTemp,
          layoutTime, textTemp, textTime, toolbar);
    }
    // getResourceName yields the full package:type/entry name, so the message carries the id's
    // name instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

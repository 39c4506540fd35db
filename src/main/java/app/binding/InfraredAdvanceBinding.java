/*
 * Gives typed access to an infrared settings layout: a LinearLayout root with cancel and save
 * buttons, a toolbar, a SwitchCompat, and a LinearLayout and TextView named layoutLedOff and
 * textLedOff. inflate creates the view tree and delegates to bind. bind resolves the six child
 * views by id and either returns a populated binding or throws, naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class InfraredAdvanceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final LinearLayout layoutLedOff;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final TextView textLedOff;

  @NonNull
  public final MaterialToolbar toolbar;

  public InfraredAdvanceBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonSave, @NonNull LinearLayout layoutLedOff,
      @NonNull SwitchCompat switchCompat, @NonNull TextView textLedOff,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutLedOff = layoutLedOff;
    this.switchCompat = switchCompat;
    this.textLedOff = textLedOff;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfraredAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_infrared_advance_set, parent, false);
    // Attaching is done here rather than by the inflater, so bind receives the inflated root
    // instead of the parent. This branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredAdvanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order. If both buttons are present but layout_led_off is missing,
    // the switch, text and toolbar are never searched and the error names layout_led_off.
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

      id = R.id.layout_led_off;
      LinearLayout layoutLedOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutLedOff == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.text_led_off;
      TextView textLedOff = ViewBindings.findChildViewById(rootView, id);
      if (textLedOff == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the top view of the layout is a LinearLayout, and throws
      // ClassCastException otherwise.
      return new InfraredAdvanceBinding((LinearLayout) rootView, buttonCancel, buttonSave,
          layoutLedOff, switchCompat, textLedOff, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the views of one screen layout. The layout is either built by
 * inflate, which hands the new root to bind, or an existing tree is passed to bind directly. bind
 * finds eleven required children in a fixed order and calls the constructor only when every one is
 * found, so a built instance never holds a null field. The final fields then stay fixed to that
 * tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class AcSetBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final LinearLayout fanLayout;

  @NonNull
  public final LinearLayout modeLayout;

  @NonNull
  public final LinearLayout powerLayout;

  @NonNull
  public final LinearLayout tempLayout;

  @NonNull
  public final TextView textFan;

  @NonNull
  public final TextView textMode;

  @NonNull
  public final TextView textPower;

  @NonNull
  public final TextView textTemp;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the references without checks; the non-null guarantee comes from bind, so a direct
   * caller must pass real views itself.
   */
  public AcSetBinding2(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button saveButton, @NonNull LinearLayout fanLayout, @NonNull LinearLayout modeLayout,
      @NonNull LinearLayout powerLayout, @NonNull LinearLayout tempLayout, @NonNull TextView textFan,
      @NonNull TextView textMode, @NonNull TextView textPower, @NonNull TextView textTemp,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.fanLayout = fanLayout;
    this.modeLayout = modeLayout;
    this.powerLayout = powerLayout;
    this.tempLayout = tempLayout;
    this.textFan = textFan;
    this.textMode = textMode;
    this.textPower = textPower;
    this.textTemp = textTemp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSetBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSetBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so the root's layout attributes become params that fit that
    // container. Attaching is left to the addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_kp1c8810_ac_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSetBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so at a break id names the view that was not found. If
    // button_save is absent, the block exits after the second lookup and no later view is
    // searched.
    missingId: {
      id = R.id.button_cancel;
      // Returns null when no descendant has the id. The result is cast to Button, so a view with
      // this id but another class throws ClassCastException instead of reaching the null check.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.layout_fan;
      LinearLayout fanLayout = ViewBindings.findChildViewById(rootView, id);
      if (fanLayout == null) {
        break missingId;
      }

      id = R.id.layout_mode;
      LinearLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.layout_power;
      LinearLayout powerLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerLayout == null) {
        break missingId;
      }

      id = R.id.layout_temp;
      LinearLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.text_fan;
      TextView textFan = ViewBindings.findChildViewById(rootView, id);
      if (textFan == null) {
        break missingId;
      }

      id = R.id.text_mode;
      TextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      id = R.id.text_power;
      TextView textPower = ViewBindings.findChildViewById(rootView, id);
      if (textPower == null) {
        break missingId;
      }

      id = R.id.text_temp;
      TextView textTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTemp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new AcSetBinding2((LinearLayout) rootView, cancelButton, saveButton, fanLayout,
          modeLayout, powerLayout, tempLayout, textFan, textMode, textPower, textTemp, toolbar);
    }
    // Turns the int id into its "package:id/name" form, so the message ends in, for example,
    // "id/toolbar" when the toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

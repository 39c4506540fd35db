/*
 * Holds typed references to the views of the activity_device_boiler_companion_kp1c17_advance
 * layout. These are two buttons, two LinearLayout rows, two SwitchCompat toggles, two TextViews
 * and a MaterialToolbar under a LinearLayout root. Callers get an instance through inflate, which
 * inflates the layout and hands the result to bind, or they call bind directly on a view already
 * inflated from that layout. bind looks up every child by id before building the object, so a
 * returned instance holds a non-null reference in all nine child fields. A layout lacking any of
 * them fails with a NullPointerException naming that id.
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

public final class BoilerCompanionAdvanceBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts it to LinearLayout, so the layout's outer element
   * must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final LinearLayout layoutAntiFreezing;

  @NonNull
  public final LinearLayout layoutLinkageSet;

  @NonNull
  public final SwitchCompat switchLinkageReverse;

  @NonNull
  public final SwitchCompat switchPowerLinkage;

  @NonNull
  public final TextView textAntiFreezing;

  @NonNull
  public final TextView textLinkageSet;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the given views as they are; the constructor does no lookup or checking of its own, so
   * the non-null promise rests on callers such as bind.
   */
  public BoilerCompanionAdvanceBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave,
      @NonNull LinearLayout layoutAntiFreezing, @NonNull LinearLayout layoutLinkageSet,
      @NonNull SwitchCompat switchLinkageReverse, @NonNull SwitchCompat switchPowerLinkage,
      @NonNull TextView textAntiFreezing, @NonNull TextView textLinkageSet,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutAntiFreezing = layoutAntiFreezing;
    this.layoutLinkageSet = layoutLinkageSet;
    this.switchLinkageReverse = switchLinkageReverse;
    this.switchPowerLinkage = switchPowerLinkage;
    this.textAntiFreezing = textAntiFreezing;
    this.textLinkageSet = textLinkageSet;
    this.toolbar = toolbar;
  }

  /**
   * Satisfies ViewBinding, so code holding only the interface reaches the same root view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes are not resolved against any container and
   * the view is not attached anywhere.
   */
  @NonNull
  public static BoilerCompanionAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoilerCompanionAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but attachToRoot false: the parent only supplies layout parameters, and
    // attaching is done separately below so that inflate returns the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_device_boiler_companion_kp1c17_advance, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoilerCompanionAdvanceBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // Each lookup first records its id, so when a view is null the break leaves id holding that
    // one; only the first missing view in this order is reported even if several are absent.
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

      id = R.id.layout_anti_freezing;
      LinearLayout layoutAntiFreezing = ViewBindings.findChildViewById(rootView, id);
      if (layoutAntiFreezing == null) {
        break missingId;
      }

      id = R.id.layout_linkage_set;
      LinearLayout layoutLinkageSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkageSet == null) {
        break missingId;
      }

      id = R.id.switch_linkage_reverse;
      SwitchCompat switchLinkageReverse = ViewBindings.findChildViewById(rootView, id);
      if (switchLinkageReverse == null) {
        break missingId;
      }

      id = R.id.switch_power_linkage;
      SwitchCompat switchPowerLinkage = ViewBindings.findChildViewById(rootView, id);
      if (switchPowerLinkage == null) {
        break missingId;
      }

      id = R.id.text_anti_freezing;
      TextView textAntiFreezing = ViewBindings.findChildViewById(rootView, id);
      if (textAntiFreezing == null) {
        break missingId;
      }

      id = R.id.text_linkage_set;
      TextView textLinkageSet = ViewBindings.findChildViewById(rootView, id);
      if (textLinkageSet == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new BoilerCompanionAdvanceBinding((LinearLayout) rootView, buttonCancel, buttonSave,
          layoutAntiFreezing, layoutLinkageSet, switchLinkageReverse, switchPowerLinkage,
          textAntiFreezing, textLinkageSet, toolbar);
    }
    // getResourceName turns the int id into its package:type/name form, such as a name ending in
    // id/toolbar, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

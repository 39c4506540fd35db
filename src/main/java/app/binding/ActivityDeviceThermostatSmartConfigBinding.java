/*
 * Gives typed access to the thermostat smart-config screen's views under a LinearLayout root: an
 * add image, a nested LinearLayout, a ListView, five radio buttons with their RadioGroup, a
 * SlipButton and a toolbar. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up all eleven children in a fixed order. The binding is built only if every lookup
 * succeeds. Otherwise bind throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.SlipButton;

public final class ActivityDeviceThermostatSmartConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addConfig;

  /**
   * A LinearLayout nested inside the root, separate from rootView.
   */
  @NonNull
  public final LinearLayout layoutSmartOn;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RadioButton radioAcAeration;

  @NonNull
  public final RadioButton radioAcCool;

  @NonNull
  public final RadioButton radioAcHeat;

  @NonNull
  public final RadioButton radioAllHeat;

  @NonNull
  public final RadioButton radioFloorHeat;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SlipButton slipButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor stores the references unchecked, so only bind ensures they are non-null and
   * belong to the same inflated tree.
   */
  public ActivityDeviceThermostatSmartConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addConfig, @NonNull LinearLayout layoutSmartOn,
      @NonNull ListView listView, @NonNull RadioButton radioAcAeration,
      @NonNull RadioButton radioAcCool, @NonNull RadioButton radioAcHeat,
      @NonNull RadioButton radioAllHeat, @NonNull RadioButton radioFloorHeat,
      @NonNull RadioGroup radioGroup, @NonNull SlipButton slipButton,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addConfig = addConfig;
    this.layoutSmartOn = layoutSmartOn;
    this.listView = listView;
    this.radioAcAeration = radioAcAeration;
    this.radioAcCool = radioAcCool;
    this.radioAcHeat = radioAcHeat;
    this.radioAllHeat = radioAllHeat;
    this.radioFloorHeat = radioFloorHeat;
    this.radioGroup = radioGroup;
    this.slipButton = slipButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceThermostatSmartConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the returned root has no container to size
    // it against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceThermostatSmartConfigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so bind sees the layout root
    // itself. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_device_thermostat_smart_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceThermostatSmartConfigBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    // A failed lookup breaks out of this block with id still set to the view it was looking for.
    // The remaining lookups are skipped.
    missingId: {
      id = R.id.addConfig;
      ImageView addConfig = ViewBindings.findChildViewById(rootView, id);
      if (addConfig == null) {
        break missingId;
      }

      id = R.id.layoutSmartOn;
      LinearLayout layoutSmartOn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartOn == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The five radio buttons are checked one after another in this order. For example, if
      // radioAllHeat is absent, radioFloorHeat, radioGroup, slipButton and toolbar are never
      // looked up, and the error names radioAllHeat.
      id = R.id.radioAcAeration;
      RadioButton radioAcAeration = ViewBindings.findChildViewById(rootView, id);
      if (radioAcAeration == null) {
        break missingId;
      }

      id = R.id.radioAcCool;
      RadioButton radioAcCool = ViewBindings.findChildViewById(rootView, id);
      if (radioAcCool == null) {
        break missingId;
      }

      id = R.id.radioAcHeat;
      RadioButton radioAcHeat = ViewBindings.findChildViewById(rootView, id);
      if (radioAcHeat == null) {
        break missingId;
      }

      id = R.id.radioAllHeat;
      RadioButton radioAllHeat = ViewBindings.findChildViewById(rootView, id);
      if (radioAllHeat == null) {
        break missingId;
      }

      id = R.id.radioFloorHeat;
      RadioButton radioFloorHeat = ViewBindings.findChildViewById(rootView, id);
      if (radioFloorHeat == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.slipButton;
      // Assigning the generic result to SlipButton casts it, so a view with this id of a different
      // class throws ClassCastException here.
      SlipButton slipButton = ViewBindings.findChildViewById(rootView, id);
      if (slipButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout with any other root type fails here with
      // ClassCastException.
      return new ActivityDeviceThermostatSmartConfigBinding((LinearLayout) rootView, addConfig,
          layoutSmartOn, listView, radioAcAeration, radioAcCool, radioAcHeat, radioAllHeat,
          radioFloorHeat, radioGroup, slipButton, toolbar);
    }
    // This line is reached only through a break. The resource name of the failed id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the boiler companion layout, so callers do not repeat id
 * lookups. A caller gets an instance from inflate, which builds the layout and passes its root to
 * bind, or from bind directly on a view tree that already exists. bind looks up nine required
 * children by id in a fixed order. It throws a NullPointerException naming the first child that is
 * absent. The tenth reference, contentLayout, is not looked up at all: it is the root itself. All
 * references are final and set once by the constructor, so an instance always reflects the tree it
 * was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceBoilerKp1c14CompanionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonPower;

  @NonNull
  public final ImageButton buttonRelation;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * an id lookup; anything done to it is done to the whole layout root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageHeat;

  @NonNull
  public final ImageView imageRelation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView ringPowerOff;

  @NonNull
  public final ImageView ringPowerOn;

  @NonNull
  public final TextView textTemp;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityDeviceBoilerKp1c14CompanionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonPower, @NonNull ImageButton buttonRelation,
      @NonNull ImageView imageHeat, @NonNull ImageView imageRelation,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull CardView ringPowerOff, @NonNull ImageView ringPowerOn, @NonNull TextView textTemp,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonPower = buttonPower;
    this.buttonRelation = buttonRelation;
    this.contentLayout = contentLayout;
    this.imageHeat = imageHeat;
    this.imageRelation = imageRelation;
    this.recyclerView = recyclerView;
    this.ringPowerOff = ringPowerOff;
    this.ringPowerOn = ringPowerOn;
    this.textTemp = textTemp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBoilerKp1c14CompanionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from the XML are not applied, and the
    // view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBoilerKp1c14CompanionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the root's layout_* attributes be resolved against it. Attaching is
    // done separately because inflating with attach set to true returns the parent, not the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_device_boiler_kp1c14_companion, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBoilerKp1c14CompanionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id names the
    // view that was not found. For example, if image_heat is absent, the first two lookups pass,
    // id is R.id.image_heat, and the message ends with that resource's full name.
    missingId: {
      id = R.id.button_power;
      ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.button_relation;
      ImageButton buttonRelation = ViewBindings.findChildViewById(rootView, id);
      if (buttonRelation == null) {
        break missingId;
      }

      id = R.id.image_heat;
      ImageView imageHeat = ViewBindings.findChildViewById(rootView, id);
      if (imageHeat == null) {
        break missingId;
      }

      id = R.id.image_relation;
      ImageView imageRelation = ViewBindings.findChildViewById(rootView, id);
      if (imageRelation == null) {
        break missingId;
      }

      // The root is used directly as contentLayout. This cast, like the one in the constructor
      // call below, throws ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ring_power_off;
      CardView ringPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (ringPowerOff == null) {
        break missingId;
      }

      id = R.id.ring_power_on;
      ImageView ringPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (ringPowerOn == null) {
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

      return new ActivityDeviceBoilerKp1c14CompanionBinding((LinearLayout) rootView, buttonPower,
          buttonRelation, imageHeat, imageRelation, contentLayout, recyclerView, ringPowerOff,
          ringPowerOn, textTemp, toolbar);
    }
    // This is reached only after a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

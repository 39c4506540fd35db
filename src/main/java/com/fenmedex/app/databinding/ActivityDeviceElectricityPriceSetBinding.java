/*
 * Holds typed references to the views of the activity_device_electricity_price_set layout, so
 * callers skip repeated lookups. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds each required child by ID and builds the holder only once all
 * seven are found. As a result, inflate and bind never return a holder with an absent view. Every
 * field is final and set once in the constructor, so the holder keeps the views found at bind
 * time.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceElectricityPriceSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioPeakValleyPrice;

  @NonNull
  public final RadioButton radioSinglePrice;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityDeviceElectricityPriceSetBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNext, @NonNull LinearLayout layoutLocation,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioPeakValleyPrice,
      @NonNull RadioButton radioSinglePrice, @NonNull TextView textLocation,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.layoutLocation = layoutLocation;
    this.radioGroup = radioGroup;
    this.radioPeakValleyPrice = radioPeakValleyPrice;
    this.radioSinglePrice = radioSinglePrice;
    this.textLocation = textLocation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceElectricityPriceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceElectricityPriceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // params; inflate with attach true would return the parent, and bind needs the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_device_electricity_price_set, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws but the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceElectricityPriceSetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores its ID in id before searching, so on a break id names the absent view; the
    // block ends in a return, so the code after it runs only on a miss. Example: if buttonNext is
    // found but layoutLocation is not, id holds R.id.layoutLocation and the message names that
    // resource.
    missingId: {
      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.layoutLocation;
      LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioPeakValleyPrice;
      RadioButton radioPeakValleyPrice = ViewBindings.findChildViewById(rootView, id);
      if (radioPeakValleyPrice == null) {
        break missingId;
      }

      id = R.id.radioSinglePrice;
      RadioButton radioSinglePrice = ViewBindings.findChildViewById(rootView, id);
      if (radioSinglePrice == null) {
        break missingId;
      }

      id = R.id.textLocation;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ActivityDeviceElectricityPriceSetBinding((LinearLayout) rootView, buttonNext,
          layoutLocation, radioGroup, radioPeakValleyPrice, radioSinglePrice, textLocation,
          toolbar);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as NullPointerException, so callers catching that type also see this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

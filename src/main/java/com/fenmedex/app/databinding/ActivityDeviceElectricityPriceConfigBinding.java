/*
 * Binds the 27 named child views of the activity_device_electricity_price_config layout, plus its
 * LinearLayout root, into final typed fields. Most views come in pairs, one plain and one with an
 * Other suffix, next to a few single views such as buttonSave, layoutDate, textPrice, textTime and
 * toolbar. Both inflate overloads build the tree and funnel into bind. bind resolves the ids one
 * by one in field order and either constructs the full binding or throws a NullPointerException
 * naming the first id missing. Nothing here reads or writes view contents; the references are only
 * held for callers.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.fenmedex.app.widget.FullRecyclerView;

public final class ActivityDeviceElectricityPriceConfigBinding implements ViewBinding {
  /**
   * The root exactly as bind received it, cast to LinearLayout; getRoot returns this same object
   * on every call.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * buttonAdd and buttonAddOther are ImageButtons, while buttonSave is a plain Button, so code
   * that swaps them must respect the differing types.
   */
  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final ImageButton buttonAddOther;

  @NonNull
  public final Button buttonSave;

  /**
   * One of eleven plain/Other pairs: buttonAdd, editPriceFlat, editPricePeak, editPriceValley,
   * layoutConfigTime, radioButtonFlat, radioButtonPeak, radioButtonValley, radioGroup,
   * recyclerView and textDate. Both members of each pair are required; neither is optional.
   */
  @NonNull
  public final EditText editPriceFlat;

  @NonNull
  public final EditText editPriceFlatOther;

  @NonNull
  public final EditText editPricePeak;

  @NonNull
  public final EditText editPricePeakOther;

  @NonNull
  public final EditText editPriceValley;

  @NonNull
  public final EditText editPriceValleyOther;

  @NonNull
  public final LinearLayout layoutConfigTime;

  @NonNull
  public final LinearLayout layoutConfigTimeOther;

  /**
   * Unlike textDate, layoutDate has no Other counterpart; the binding holds one layoutDate beside
   * two date TextViews.
   */
  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final RadioButton radioButtonFlat;

  @NonNull
  public final RadioButton radioButtonFlatOther;

  @NonNull
  public final RadioButton radioButtonPeak;

  @NonNull
  public final RadioButton radioButtonPeakOther;

  @NonNull
  public final RadioButton radioButtonValley;

  @NonNull
  public final RadioButton radioButtonValleyOther;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroupOther;

  /**
   * Typed as FullRecyclerView, so the view with this id in the layout must be that class or a
   * subclass. findChildViewById's result is assigned without a runtime check inside bind, so a
   * mismatch shows up there as a ClassCastException.
   */
  @NonNull
  public final FullRecyclerView recyclerView;

  @NonNull
  public final FullRecyclerView recyclerViewOther;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDateOther;

  /**
   * textPrice and textTime are single views with no Other twin, like buttonSave and toolbar.
   */
  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the 28 references as given, with no null checks. bind is the path that guarantees each
   * is non-null, so direct callers of this public constructor must supply real views themselves,
   * in exactly this parameter order.
   */
  public ActivityDeviceElectricityPriceConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonAdd, @NonNull ImageButton buttonAddOther,
      @NonNull Button buttonSave, @NonNull EditText editPriceFlat,
      @NonNull EditText editPriceFlatOther, @NonNull EditText editPricePeak,
      @NonNull EditText editPricePeakOther, @NonNull EditText editPriceValley,
      @NonNull EditText editPriceValleyOther, @NonNull LinearLayout layoutConfigTime,
      @NonNull LinearLayout layoutConfigTimeOther, @NonNull LinearLayout layoutDate,
      @NonNull RadioButton radioButtonFlat, @NonNull RadioButton radioButtonFlatOther,
      @NonNull RadioButton radioButtonPeak, @NonNull RadioButton radioButtonPeakOther,
      @NonNull RadioButton radioButtonValley, @NonNull RadioButton radioButtonValleyOther,
      @NonNull RadioGroup radioGroup, @NonNull RadioGroup radioGroupOther,
      @NonNull FullRecyclerView recyclerView, @NonNull FullRecyclerView recyclerViewOther,
      @NonNull TextView textDate, @NonNull TextView textDateOther, @NonNull TextView textPrice,
      @NonNull TextView textTime, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonAddOther = buttonAddOther;
    this.buttonSave = buttonSave;
    this.editPriceFlat = editPriceFlat;
    this.editPriceFlatOther = editPriceFlatOther;
    this.editPricePeak = editPricePeak;
    this.editPricePeakOther = editPricePeakOther;
    this.editPriceValley = editPriceValley;
    this.editPriceValleyOther = editPriceValleyOther;
    this.layoutConfigTime = layoutConfigTime;
    this.layoutConfigTimeOther = layoutConfigTimeOther;
    this.layoutDate = layoutDate;
    this.radioButtonFlat = radioButtonFlat;
    this.radioButtonFlatOther = radioButtonFlatOther;
    this.radioButtonPeak = radioButtonPeak;
    this.radioButtonPeakOther = radioButtonPeakOther;
    this.radioButtonValley = radioButtonValley;
    this.radioButtonValleyOther = radioButtonValleyOther;
    this.radioGroup = radioGroup;
    this.radioGroupOther = radioGroupOther;
    this.recyclerView = recyclerView;
    this.recyclerViewOther = recyclerViewOther;
    this.textDate = textDate;
    this.textDateOther = textDateOther;
    this.textPrice = textPrice;
    this.textTime = textTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceElectricityPriceConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no container
    // and no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceElectricityPriceConfigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the inflated root rather than parent. The manual
    // addView below then attaches it only when asked, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_electricity_price_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, all lookups happen in bind, so a missing view fails
    // the same way from every entry point.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceElectricityPriceConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break from any of the 27 checks below jumps past the return to the exception. The local id
    // keeps the value of the failing lookup, which is what the message reports.
    missingId: {
      // Lookup order is the field order: buttons, edit fields, layouts, radio buttons, radio
      // groups, recycler views, text views, then toolbar.
      id = R.id.buttonAdd;
      ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonAddOther;
      ImageButton buttonAddOther = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddOther == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editPriceFlat;
      EditText editPriceFlat = ViewBindings.findChildViewById(rootView, id);
      if (editPriceFlat == null) {
        break missingId;
      }

      id = R.id.editPriceFlatOther;
      EditText editPriceFlatOther = ViewBindings.findChildViewById(rootView, id);
      if (editPriceFlatOther == null) {
        break missingId;
      }

      id = R.id.editPricePeak;
      EditText editPricePeak = ViewBindings.findChildViewById(rootView, id);
      if (editPricePeak == null) {
        break missingId;
      }

      id = R.id.editPricePeakOther;
      EditText editPricePeakOther = ViewBindings.findChildViewById(rootView, id);
      if (editPricePeakOther == null) {
        break missingId;
      }

      id = R.id.editPriceValley;
      EditText editPriceValley = ViewBindings.findChildViewById(rootView, id);
      if (editPriceValley == null) {
        break missingId;
      }

      id = R.id.editPriceValleyOther;
      EditText editPriceValleyOther = ViewBindings.findChildViewById(rootView, id);
      if (editPriceValleyOther == null) {
        break missingId;
      }

      id = R.id.layoutConfigTime;
      LinearLayout layoutConfigTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfigTime == null) {
        break missingId;
      }

      id = R.id.layoutConfigTimeOther;
      LinearLayout layoutConfigTimeOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfigTimeOther == null) {
        break missingId;
      }

      id = R.id.layoutDate;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.radioButtonFlat;
      RadioButton radioButtonFlat = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFlat == null) {
        break missingId;
      }

      id = R.id.radioButtonFlatOther;
      RadioButton radioButtonFlatOther = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFlatOther == null) {
        break missingId;
      }

      id = R.id.radioButtonPeak;
      RadioButton radioButtonPeak = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPeak == null) {
        break missingId;
      }

      id = R.id.radioButtonPeakOther;
      RadioButton radioButtonPeakOther = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPeakOther == null) {
        break missingId;
      }

      id = R.id.radioButtonValley;
      RadioButton radioButtonValley = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonValley == null) {
        break missingId;
      }

      id = R.id.radioButtonValleyOther;
      RadioButton radioButtonValleyOther = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonValleyOther == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroupOther;
      RadioGroup radioGroupOther = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupOther == null) {
        break missingId;
      }

      // The FullRecyclerView type is enforced here: if the view with this id is a plain
      // RecyclerView or any other class, the assignment throws before the null check.
      id = R.id.recyclerView;
      FullRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewOther;
      FullRecyclerView recyclerViewOther = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOther == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textDateOther;
      TextView textDateOther = ViewBindings.findChildViewById(rootView, id);
      if (textDateOther == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all 27 lookups returned non-null views. The LinearLayout cast fails
      // with ClassCastException if the layout's root has another type.
      return new ActivityDeviceElectricityPriceConfigBinding((LinearLayout) rootView, buttonAdd,
          buttonAddOther, buttonSave, editPriceFlat, editPriceFlatOther, editPricePeak,
          editPricePeakOther, editPriceValley, editPriceValleyOther, layoutConfigTime,
          layoutConfigTimeOther, layoutDate, radioButtonFlat, radioButtonFlatOther, radioButtonPeak,
          radioButtonPeakOther, radioButtonValley, radioButtonValleyOther, radioGroup,
          radioGroupOther, recyclerView, recyclerViewOther, textDate, textDateOther, textPrice,
          textTime, toolbar);
    }
    // Example: if the layout lacks radioGroupOther, the 19 lookups before it succeed, id is set to
    // R.id.radioGroupOther, the null check breaks out, and getResourceName supplies its
    // package:id/radioGroupOther name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_device_electricity_price_config layout to typed fields: a LinearLayout root,
 * a toolbar, a save button, three text labels and two parallel sets of controls. Each set has an
 * add button, peak, flat and valley price fields with matching radio buttons in a radio group, a
 * time-config layout, a FullRecyclerView and a date label. The second set's members carry the
 * suffix Other. Either inflate overload inflates the layout and passes its root to bind. bind
 * resolves all 27 child views by id in a fixed order and throws on the first one it cannot find.
 */
package app.binding;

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
  @NonNull
  public final LinearLayout rootView;

  /**
   * buttonAdd belongs to the first set and buttonAddOther to the second. Every control in one set
   * has a separately looked-up counterpart, so wiring one set does not affect the other.
   */
  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final ImageButton buttonAddOther;

  /**
   * buttonSave, textPrice, textTime, layoutDate and toolbar have no Other counterpart, so there is
   * one of each for the whole screen.
   */
  @NonNull
  public final Button buttonSave;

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

  /**
   * The radio buttons are separate fields from their groups, so callers can check or read a single
   * button directly without going through the group's checked id.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroupOther;

  /**
   * The field's type is FullRecyclerView, so the layout must declare that class for the
   * recyclerView and recyclerViewOther ids, or the assignment in bind fails.
   */
  @NonNull
  public final FullRecyclerView recyclerView;

  @NonNull
  public final FullRecyclerView recyclerViewOther;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDateOther;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the root plus 27 children in the same order bind looks them up, which is also the
   * alphabetical order of the ids. That shared order makes a swapped or missing argument easy to
   * spot. No null checks happen here, so callers that skip bind must supply every view themselves.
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
    // A null parent means the root gets no container layout parameters and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceElectricityPriceConfigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps its return value the layout root rather than parent,
    // which bind needs. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_device_electricity_price_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceElectricityPriceConfigBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // id always holds the id being looked up, so at a break it names the missing view. For
    // example, if editPricePeak is absent, the sixth lookup breaks out with id set to
    // R.id.editPricePeak, and the remaining 21 lookups never run.
    missingId: {
      // Ids here are camelCase and match the field names one to one, unlike the snake_case ids
      // used by the other layouts.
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

      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of another class under this id throws ClassCastException instead of giving null.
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

      // The arguments follow the lookup order. A new view must be added to the fields, the
      // constructor and this call in the same position.
      return new ActivityDeviceElectricityPriceConfigBinding((LinearLayout) rootView, buttonAdd,
          buttonAddOther, buttonSave, editPriceFlat, editPriceFlatOther, editPricePeak,
          editPricePeakOther, editPriceValley, editPriceValleyOther, layoutConfigTime,
          layoutConfigTimeOther, layoutDate, radioButtonFlat, radioButtonFlatOther, radioButtonPeak,
          radioButtonPeakOther, radioButtonValley, radioButtonValleyOther, radioGroup,
          radioGroupOther, recyclerView, recyclerViewOther, textDate, textDateOther, textPrice,
          textTime, toolbar);
    }
    // The resource name turns the numeric id into a readable package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

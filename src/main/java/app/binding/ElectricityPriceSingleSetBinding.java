/*
 * Binds the activity_device_electricity_price_config_single_set layout to typed fields: a save
 * button, two text inputs, a date row with its text, two further text views and the toolbar.
 * inflate creates the tree and passes it to bind, which looks up all eight children by id and
 * hands them to the constructor, which only stores them. Every field is final and set once, so the
 * binding holds the views found at bind time and never searches the tree again. These ids are
 * spelled in camelCase, unlike the snake_case ids in the other bindings here, so a layout edit
 * must keep this exact spelling.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ElectricityPriceSingleSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText editOtherPrice;

  @NonNull
  public final EditText editPrice;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textOther1;

  @NonNull
  public final TextView textOther2;

  @NonNull
  public final MaterialToolbar toolbar;

  public ElectricityPriceSingleSetBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSave, @NonNull EditText editOtherPrice, @NonNull EditText editPrice,
      @NonNull LinearLayout layoutDate, @NonNull TextView textDate, @NonNull TextView textOther1,
      @NonNull TextView textOther2, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editOtherPrice = editOtherPrice;
    this.editPrice = editPrice;
    this.layoutDate = layoutDate;
    this.textDate = textDate;
    this.textOther1 = textOther1;
    this.textOther2 = textOther2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectricityPriceSingleSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout width and height attributes are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectricityPriceSingleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here so that it returns the inflated root rather than parent;
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_device_electricity_price_config_single_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectricityPriceSingleSetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editOtherPrice;
      EditText editOtherPrice = ViewBindings.findChildViewById(rootView, id);
      if (editOtherPrice == null) {
        break missingId;
      }

      id = R.id.editPrice;
      EditText editPrice = ViewBindings.findChildViewById(rootView, id);
      if (editPrice == null) {
        break missingId;
      }

      id = R.id.layoutDate;
      // findChildViewById returns the view cast to the declared type, so a view with this id that
      // is not a LinearLayout throws ClassCastException at this assignment instead of reaching the
      // missing-view error.
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textOther1;
      TextView textOther1 = ViewBindings.findChildViewById(rootView, id);
      if (textOther1 == null) {
        break missingId;
      }

      id = R.id.textOther2;
      TextView textOther2 = ViewBindings.findChildViewById(rootView, id);
      if (textOther2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ElectricityPriceSingleSetBinding((LinearLayout) rootView, buttonSave, editOtherPrice,
          editPrice, layoutDate, textDate, textOther1, textOther2, toolbar);
    }
    // getResourceName turns the numeric id back into its package:id/name form, for example ending
    // in id/editPrice, so the message shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

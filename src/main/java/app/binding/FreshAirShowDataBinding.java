/*
 * Binds a data-display screen layout: a toolbar, a radio group with hour, day, month and year
 * buttons, and a frame for the content to show, all under a LinearLayout root. inflate builds the
 * tree and calls bind. bind finds each view by id and returns a binding holding them, or throws,
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class FreshAirShowDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton buttonDay;

  @NonNull
  public final RadioButton buttonHour;

  @NonNull
  public final RadioButton buttonMonth;

  @NonNull
  public final RadioButton buttonYear;

  @NonNull
  public final FrameLayout frameShow;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the given views unchecked; bind is what ensures none of them is missing.
   */
  public FreshAirShowDataBinding(@NonNull LinearLayout rootView, @NonNull RadioButton buttonDay,
      @NonNull RadioButton buttonHour, @NonNull RadioButton buttonMonth,
      @NonNull RadioButton buttonYear, @NonNull FrameLayout frameShow,
      @NonNull RadioGroup radioGroup, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonDay = buttonDay;
    this.buttonHour = buttonHour;
    this.buttonMonth = buttonMonth;
    this.buttonYear = buttonYear;
    this.frameShow = frameShow;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreshAirShowDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshAirShowDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and it must be
    // non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.activity_device_fresh_air_system_k9c3_show_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshAirShowDataBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block with id still holding that lookup's id. If
    // buttonMonth is missing, for instance, buttonDay and buttonHour are found, id stays
    // R.id.buttonMonth, and the four later lookups are skipped.
    missingId: {
      id = R.id.buttonDay;
      RadioButton buttonDay = ViewBindings.findChildViewById(rootView, id);
      if (buttonDay == null) {
        break missingId;
      }

      id = R.id.buttonHour;
      RadioButton buttonHour = ViewBindings.findChildViewById(rootView, id);
      if (buttonHour == null) {
        break missingId;
      }

      id = R.id.buttonMonth;
      RadioButton buttonMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonMonth == null) {
        break missingId;
      }

      id = R.id.buttonYear;
      RadioButton buttonYear = ViewBindings.findChildViewById(rootView, id);
      if (buttonYear == null) {
        break missingId;
      }

      id = R.id.frameShow;
      FrameLayout frameShow = ViewBindings.findChildViewById(rootView, id);
      if (frameShow == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast fails if the layout root is not a
      // LinearLayout.
      return new FreshAirShowDataBinding((LinearLayout) rootView, buttonDay, buttonHour,
          buttonMonth, buttonYear, frameShow, radioGroup, toolbar);
    }
    // getResourceName produces the readable "package:type/entry" name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

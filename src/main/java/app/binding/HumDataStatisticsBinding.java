/*
 * Binds a statistics layout with a ConstraintLayout root: a date button, a tab bar, a container
 * for child content, a real-time title and value, and today's and yesterday's maximum readings,
 * each inside its own row. Only the three-argument inflate exists, so callers must always give a
 * parent and say whether to attach. bind finds all twelve children in a fixed order and builds the
 * binding only when every one is present. Otherwise it throws a NullPointerException naming the
 * first missing id. All fields are final and non-null once construction succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;

public final class HumDataStatisticsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDate;

  /**
   * Typed as a LinearLayout, so anything added to it follows LinearLayout stacking rules.
   */
  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout layoutCurrent;

  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final LinearLayout layoutTodayMax;

  @NonNull
  public final LinearLayout layoutYesterdayMax;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Despite the text prefix, this is a MaterialButton, so it takes clicks and button styling.
   */
  @NonNull
  public final MaterialButton textDataDescription;

  @NonNull
  public final TextView textRealTimeTitle;

  @NonNull
  public final TextView textRealTimeValue;

  @NonNull
  public final TextView textTodayMax;

  @NonNull
  public final TextView textYesterdayMax;

  /**
   * The parameter order must match the call in bind. Several parameters share a type (four
   * TextViews, two MaterialButtons, two ConstraintLayouts, three LinearLayouts), so swapping two
   * of them still compiles silently.
   */
  public HumDataStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDate, @NonNull LinearLayout fragmentContainer,
      @NonNull ConstraintLayout layoutCurrent, @NonNull ConstraintLayout layoutData,
      @NonNull LinearLayout layoutTodayMax, @NonNull LinearLayout layoutYesterdayMax,
      @NonNull TabLayout tabLayout, @NonNull MaterialButton textDataDescription,
      @NonNull TextView textRealTimeTitle, @NonNull TextView textRealTimeValue,
      @NonNull TextView textTodayMax, @NonNull TextView textYesterdayMax) {
    this.rootView = rootView;
    this.buttonDate = buttonDate;
    this.fragmentContainer = fragmentContainer;
    this.layoutCurrent = layoutCurrent;
    this.layoutData = layoutData;
    this.layoutTodayMax = layoutTodayMax;
    this.layoutYesterdayMax = layoutYesterdayMax;
    this.tabLayout = tabLayout;
    this.textDataDescription = textDataDescription;
    this.textRealTimeTitle = textRealTimeTitle;
    this.textRealTimeValue = textRealTimeValue;
    this.textTodayMax = textTodayMax;
    this.textYesterdayMax = textYesterdayMax;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HumDataStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied during inflation even though attachment is put off;
    // attaching here instead would make inflate return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.fragment_device_hum_data_statistics, parent, false);
    // When attachToParent is true, a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HumDataStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in the listed order, and the first null breaks out with id still set
    // to that view's id. For instance, if tab_layout is absent, the six ids before it were found
    // and the five after it are never searched.
    missingId: {
      id = R.id.button_date;
      MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonDate == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_current;
      ConstraintLayout layoutCurrent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrent == null) {
        break missingId;
      }

      id = R.id.layout_data;
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layout_today_max;
      LinearLayout layoutTodayMax = ViewBindings.findChildViewById(rootView, id);
      if (layoutTodayMax == null) {
        break missingId;
      }

      id = R.id.layout_yesterday_max;
      LinearLayout layoutYesterdayMax = ViewBindings.findChildViewById(rootView, id);
      if (layoutYesterdayMax == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_data_description;
      MaterialButton textDataDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDataDescription == null) {
        break missingId;
      }

      id = R.id.text_real_time_title;
      TextView textRealTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRealTimeTitle == null) {
        break missingId;
      }

      id = R.id.text_real_time_value;
      TextView textRealTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (textRealTimeValue == null) {
        break missingId;
      }

      id = R.id.text_today_max;
      TextView textTodayMax = ViewBindings.findChildViewById(rootView, id);
      if (textTodayMax == null) {
        break missingId;
      }

      id = R.id.text_yesterday_max;
      TextView textYesterdayMax = ViewBindings.findChildViewById(rootView, id);
      if (textYesterdayMax == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException.
      return new HumDataStatisticsBinding((ConstraintLayout) rootView, buttonDate,
          fragmentContainer, layoutCurrent, layoutData, layoutTodayMax, layoutYesterdayMax,
          tabLayout, textDataDescription, textRealTimeTitle, textRealTimeValue, textTodayMax,
          textYesterdayMax);
    }
    // Reached only after a failed lookup; turns id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

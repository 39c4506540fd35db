/*
 * Binds the fragment_device_eco2_data_statistics layout, rooted in a ConstraintLayout, to 13 typed
 * fields: text views, two MaterialButtons, a TabLayout, and LinearLayout and ConstraintLayout
 * containers. inflate passes the freshly built root to bind, which resolves every id in a fixed
 * order and builds the binding only when none is missing. The first absent id ends the lookup and
 * is reported in a NullPointerException.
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

public final class DeviceEco2DataStatisticsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView airQualityText;

  @NonNull
  public final MaterialButton dateButton;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout currentLayout;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final LinearLayout todayMaxLayout;

  @NonNull
  public final LinearLayout yesterdayMaxLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialButton dataDescriptionButton;

  @NonNull
  public final TextView realTimeTitleText;

  @NonNull
  public final TextView realTimeValueText;

  @NonNull
  public final TextView todayMaxText;

  @NonNull
  public final TextView yesterdayMaxText;

  /**
   * Keeps the references exactly as passed. Only bind checks that each was found, so code calling
   * this constructor directly must supply views from one tree itself.
   */
  public DeviceEco2DataStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airQualityText, @NonNull MaterialButton dateButton,
      @NonNull LinearLayout fragmentContainer, @NonNull ConstraintLayout currentLayout,
      @NonNull ConstraintLayout dataLayout, @NonNull LinearLayout todayMaxLayout,
      @NonNull LinearLayout yesterdayMaxLayout, @NonNull TabLayout tabLayout,
      @NonNull MaterialButton dataDescriptionButton, @NonNull TextView realTimeTitleText,
      @NonNull TextView realTimeValueText, @NonNull TextView todayMaxText,
      @NonNull TextView yesterdayMaxText) {
    this.rootView = rootView;
    this.airQualityText = airQualityText;
    this.dateButton = dateButton;
    this.fragmentContainer = fragmentContainer;
    this.currentLayout = currentLayout;
    this.dataLayout = dataLayout;
    this.todayMaxLayout = todayMaxLayout;
    this.yesterdayMaxLayout = yesterdayMaxLayout;
    this.tabLayout = tabLayout;
    this.dataDescriptionButton = dataDescriptionButton;
    this.realTimeTitleText = realTimeTitleText;
    this.realTimeValueText = realTimeValueText;
    this.todayMaxText = todayMaxText;
    this.yesterdayMaxText = yesterdayMaxText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceEco2DataStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it hands back the layout root, which bind needs.
    // Attaching, when asked for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_eco2_data_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceEco2DataStatisticsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // A break from any lookup below leaves this block and goes straight to the throw; only
    // completing all 13 lookups reaches the return.
    missingId: {
      // air_quality is checked first, so a layout missing it reports that id even if later ones
      // are also absent.
      id = R.id.air_quality;
      TextView airQualityText = ViewBindings.findChildViewById(rootView, id);
      if (airQualityText == null) {
        break missingId;
      }

      id = R.id.button_date;
      MaterialButton dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_current;
      ConstraintLayout currentLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentLayout == null) {
        break missingId;
      }

      id = R.id.layout_data;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.layout_today_max;
      LinearLayout todayMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayMaxLayout == null) {
        break missingId;
      }

      id = R.id.layout_yesterday_max;
      LinearLayout yesterdayMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayMaxLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_data_description;
      // The id text_data_description is read into a MaterialButton field. The cast implied by that
      // declaration throws ClassCastException if the view under this id is of another class,
      // before the null check runs.
      MaterialButton dataDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (dataDescriptionButton == null) {
        break missingId;
      }

      id = R.id.text_real_time_title;
      TextView realTimeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (realTimeTitleText == null) {
        break missingId;
      }

      id = R.id.text_real_time_value;
      TextView realTimeValueText = ViewBindings.findChildViewById(rootView, id);
      if (realTimeValueText == null) {
        break missingId;
      }

      id = R.id.text_today_max;
      TextView todayMaxText = ViewBindings.findChildViewById(rootView, id);
      if (todayMaxText == null) {
        break missingId;
      }

      // text_yesterday_max is the 13th and final lookup. If all earlier ones passed but this one
      // is missing, id still holds R.id.text_yesterday_max when control reaches the throw.
      id = R.id.text_yesterday_max;
      TextView yesterdayMaxText = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayMaxText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind rejects a tree with any other root class
      // with ClassCastException.
      return new DeviceEco2DataStatisticsBinding((ConstraintLayout) rootView, airQualityText,
          dateButton, fragmentContainer, currentLayout, dataLayout, todayMaxLayout,
          yesterdayMaxLayout, tabLayout, dataDescriptionButton, realTimeTitleText,
          realTimeValueText, todayMaxText, yesterdayMaxText);
    }
    // getResourceName converts the int held in id into its package:type/name string, so the
    // failure message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

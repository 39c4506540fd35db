/*
 * Holds typed references to the views of the activity_device_boiler_companion_kp1c17 layout so
 * callers can reach them without repeated lookups. A caller gets an instance from inflate, which
 * builds the view tree and passes it to bind, or calls bind directly on a tree it already has.
 * bind looks up thirty-eight child views by id in a fixed order and throws at the first one that
 * is absent. Otherwise it hands all of them to the constructor, which only stores them. Every
 * field is final, so a binding never changes which views it points at once built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.FullRecyclerView;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot; the covariant
 * return narrows that root to ConstraintLayout.
 */
public final class BoilerCompanionBinding2 implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind casts the given root to ConstraintLayout, so a
   * root of any other type fails with ClassCastException before any binding exists.
   */
  public final ConstraintLayout rootView;

  public final ImageButton buttonData;

  public final ImageButton buttonDelayed;

  public final Button buttonGetIt;

  public final ImageButton buttonPower;

  public final ImageButton buttonTime;

  public final ImageView imageAntif;

  public final ImageView imageMode;

  public final ImageView imageRelationStatusSmall;

  public final ConstraintLayout layoutAntifreeze;

  public final LinearLayout layoutContainer;

  public final ConstraintLayout layoutHead;

  public final MaterialCardView layoutHeadBackground;

  public final LinearLayout layoutManualStatus;

  public final MaterialCardView layoutRelationDevice;

  public final LinearLayout layoutRelationStatus;

  public final ConstraintLayout layoutStatus;

  public final ConstraintLayout layoutStatusSmall;

  public final LinearLayout layoutWorkMode;

  public final LineChart lineChart;

  public final FullRecyclerView recyclerView;

  public final NestedScrollView scrollView;

  public final SwitchCompat switchManualHeatStatus;

  public final TextView textAntif;

  /**
   * Filled from the view whose id is text_current_temp_small, so the field name and the id differ;
   * search by that id when editing the layout.
   */
  public final TextView textCurrentTemp;

  /**
   * Likewise filled from the id text_current_temp_tip_small rather than an id matching the field
   * name.
   */
  public final TextView textCurrentTempTip;

  public final TextView textMode;

  public final TextView textName;

  public final TextView textPower;

  public final TextView textPowerSmall;

  public final TextView textPowerTitle;

  public final TextView textRelationHeatStatus;

  public final TextView textRelationList;

  public final TextView textRelationStatusTitle;

  public final TextView textStatus;

  public final TextView textTemp;

  public final TextView textTempTitle;

  public final TextView textValue;

  public final MaterialToolbar toolbar;

  /**
   * Only stores its arguments and checks none of them. A caller that builds one directly must
   * supply the matching views itself, whereas bind guarantees that none of them is null.
   */
  public BoilerCompanionBinding2(ConstraintLayout rootView,
      ImageButton buttonData, ImageButton buttonDelayed,
      Button buttonGetIt, ImageButton buttonPower, ImageButton buttonTime,
      ImageView imageAntif, ImageView imageMode,
      ImageView imageRelationStatusSmall, ConstraintLayout layoutAntifreeze,
      LinearLayout layoutContainer, ConstraintLayout layoutHead,
      MaterialCardView layoutHeadBackground, LinearLayout layoutManualStatus,
      MaterialCardView layoutRelationDevice, LinearLayout layoutRelationStatus,
      ConstraintLayout layoutStatus, ConstraintLayout layoutStatusSmall,
      LinearLayout layoutWorkMode, LineChart lineChart,
      FullRecyclerView recyclerView, NestedScrollView scrollView,
      SwitchCompat switchManualHeatStatus, TextView textAntif,
      TextView textCurrentTemp, TextView textCurrentTempTip,
      TextView textMode, TextView textName, TextView textPower,
      TextView textPowerSmall, TextView textPowerTitle,
      TextView textRelationHeatStatus, TextView textRelationList,
      TextView textRelationStatusTitle, TextView textStatus,
      TextView textTemp, TextView textTempTitle, TextView textValue,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonData = buttonData;
    this.buttonDelayed = buttonDelayed;
    this.buttonGetIt = buttonGetIt;
    this.buttonPower = buttonPower;
    this.buttonTime = buttonTime;
    this.imageAntif = imageAntif;
    this.imageMode = imageMode;
    this.imageRelationStatusSmall = imageRelationStatusSmall;
    this.layoutAntifreeze = layoutAntifreeze;
    this.layoutContainer = layoutContainer;
    this.layoutHead = layoutHead;
    this.layoutHeadBackground = layoutHeadBackground;
    this.layoutManualStatus = layoutManualStatus;
    this.layoutRelationDevice = layoutRelationDevice;
    this.layoutRelationStatus = layoutRelationStatus;
    this.layoutStatus = layoutStatus;
    this.layoutStatusSmall = layoutStatusSmall;
    this.layoutWorkMode = layoutWorkMode;
    this.lineChart = lineChart;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.switchManualHeatStatus = switchManualHeatStatus;
    this.textAntif = textAntif;
    this.textCurrentTemp = textCurrentTemp;
    this.textCurrentTempTip = textCurrentTempTip;
    this.textMode = textMode;
    this.textName = textName;
    this.textPower = textPower;
    this.textPowerSmall = textPowerSmall;
    this.textPowerTitle = textPowerTitle;
    this.textRelationHeatStatus = textRelationHeatStatus;
    this.textRelationList = textRelationList;
    this.textRelationStatusTitle = textRelationStatusTitle;
    this.textStatus = textStatus;
    this.textTemp = textTemp;
    this.textTempTitle = textTempTitle;
    this.textValue = textValue;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same ConstraintLayout on every call; this is the view a caller attaches to the
   * screen or to a parent.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. The root then gets no layout params
   * from a parent, and the caller must add it somewhere itself.
   */
  public static BoilerCompanionBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BoilerCompanionBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attachToParent is true. Passing parent still lets the
    // inflater build layout params for the root from the parent's type, and the addView below then
    // attaches the root exactly once. Each call inflates a fresh tree, so each binding owns its
    // own views.
    View root = inflater.inflate(R.layout.activity_device_boiler_companion_kp1c17, parent, false);
    // When attachToParent is true, parent must not be null or addView throws NullPointerException;
    // the root is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated and inflates nothing itself. The tree's root must be
   * a ConstraintLayout containing all thirty-eight ids looked up below.
   */
  public static BoilerCompanionBinding2 bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, with id
    // still holding the id that failed. The return inside runs only when every lookup succeeds.
    // The order matters only for which absent view is reported: if both button_time and toolbar
    // are missing, the message names button_time because it is checked first.
    missingId: {
      id = R.id.button_data;
      // Each lookup is typed by its assignment target. A view that has this id but another class
      // fails with ClassCastException here rather than producing the missing-view error.
      ImageButton buttonData = ViewBindings.findChildViewById(rootView, id);
      if (buttonData == null) {
        break missingId;
      }

      id = R.id.button_delayed;
      ImageButton buttonDelayed = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelayed == null) {
        break missingId;
      }

      id = R.id.button_get_it;
      Button buttonGetIt = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetIt == null) {
        break missingId;
      }

      id = R.id.button_power;
      ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.button_time;
      ImageButton buttonTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonTime == null) {
        break missingId;
      }

      id = R.id.image_antif;
      ImageView imageAntif = ViewBindings.findChildViewById(rootView, id);
      if (imageAntif == null) {
        break missingId;
      }

      id = R.id.image_mode;
      ImageView imageMode = ViewBindings.findChildViewById(rootView, id);
      if (imageMode == null) {
        break missingId;
      }

      id = R.id.image_relation_status_small;
      ImageView imageRelationStatusSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageRelationStatusSmall == null) {
        break missingId;
      }

      id = R.id.layout_antifreeze;
      ConstraintLayout layoutAntifreeze = ViewBindings.findChildViewById(rootView, id);
      if (layoutAntifreeze == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_head;
      ConstraintLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_head_background;
      MaterialCardView layoutHeadBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadBackground == null) {
        break missingId;
      }

      id = R.id.layout_manual_status;
      LinearLayout layoutManualStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualStatus == null) {
        break missingId;
      }

      id = R.id.layout_relation_device;
      MaterialCardView layoutRelationDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelationDevice == null) {
        break missingId;
      }

      id = R.id.layout_relation_status;
      LinearLayout layoutRelationStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelationStatus == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_status_small;
      ConstraintLayout layoutStatusSmall = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusSmall == null) {
        break missingId;
      }

      id = R.id.layout_work_mode;
      LinearLayout layoutWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkMode == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      FullRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_manual_heat_status;
      SwitchCompat switchManualHeatStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchManualHeatStatus == null) {
        break missingId;
      }

      id = R.id.text_antif;
      TextView textAntif = ViewBindings.findChildViewById(rootView, id);
      if (textAntif == null) {
        break missingId;
      }

      id = R.id.text_current_temp_small;
      TextView textCurrentTemp = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTemp == null) {
        break missingId;
      }

      id = R.id.text_current_temp_tip_small;
      TextView textCurrentTempTip = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTempTip == null) {
        break missingId;
      }

      id = R.id.text_mode;
      TextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_power;
      TextView textPower = ViewBindings.findChildViewById(rootView, id);
      if (textPower == null) {
        break missingId;
      }

      id = R.id.text_power_small;
      TextView textPowerSmall = ViewBindings.findChildViewById(rootView, id);
      if (textPowerSmall == null) {
        break missingId;
      }

      id = R.id.text_power_title;
      TextView textPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPowerTitle == null) {
        break missingId;
      }

      id = R.id.text_relation_heat_status;
      TextView textRelationHeatStatus = ViewBindings.findChildViewById(rootView, id);
      if (textRelationHeatStatus == null) {
        break missingId;
      }

      id = R.id.text_relation_list;
      TextView textRelationList = ViewBindings.findChildViewById(rootView, id);
      if (textRelationList == null) {
        break missingId;
      }

      id = R.id.text_relation_status_title;
      TextView textRelationStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRelationStatusTitle == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_temp;
      TextView textTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTemp == null) {
        break missingId;
      }

      id = R.id.text_temp_title;
      TextView textTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTempTitle == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every view argument is non-null at this point because each was checked above. The cast of
      // rootView succeeds only when the root is a ConstraintLayout.
      return new BoilerCompanionBinding2((ConstraintLayout) rootView, buttonData, buttonDelayed,
          buttonGetIt, buttonPower, buttonTime, imageAntif, imageMode, imageRelationStatusSmall,
          layoutAntifreeze, layoutContainer, layoutHead, layoutHeadBackground, layoutManualStatus,
          layoutRelationDevice, layoutRelationStatus, layoutStatus, layoutStatusSmall,
          layoutWorkMode, lineChart, recyclerView, scrollView, switchManualHeatStatus, textAntif,
          textCurrentTemp, textCurrentTempTip, textMode, textName, textPower, textPowerSmall,
          textPowerTitle, textRelationHeatStatus, textRelationList, textRelationStatusTitle,
          textStatus, textTemp, textTempTitle, textValue, toolbar);
    }
    // Reached only through a break, with id set to the first id whose lookup failed.
    // getResourceName turns that id into a readable package:type/entry name, for example one
    // ending in id/button_time.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it. Removing or
    // renaming any of these ids in the layout surfaces here at runtime, not at build time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

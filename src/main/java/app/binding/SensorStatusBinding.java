/*
 * Inflates activity_kp1c8923 and resolves twenty-two child views into typed final fields. They are
 * six layouts, a MaterialCardView, a FullRecyclerView, a NestedScrollView, twelve TextViews and a
 * toolbar. Both inflate overloads inflate without attaching, attach only on request, and then call
 * bind, which searches below the ConstraintLayout root for each ID in a fixed order. A missing ID
 * stops the search and is reported by resource name in a NullPointerException, so a holder exists
 * only when every view was found.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.FullRecyclerView;

public final class SensorStatusBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it, so the layout's root element must
   * have that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutData1Status;

  @NonNull
  public final ConstraintLayout layoutData2Status;

  @NonNull
  public final ConstraintLayout layoutHead;

  @NonNull
  public final MaterialCardView layoutHeadBackground;

  @NonNull
  public final LinearLayout layoutPm25;

  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final ConstraintLayout layoutStatusSmall;

  @NonNull
  public final FullRecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textCo2;

  @NonNull
  public final TextView textCurrentTempSmall;

  @NonNull
  public final TextView textCurrentTempTipSmall;

  @NonNull
  public final TextView textHum;

  @NonNull
  public final TextView textHumSmall;

  @NonNull
  public final TextView textHumTips;

  @NonNull
  public final TextView textHumTitleSmall;

  @NonNull
  public final TextView textModeStatus;

  @NonNull
  public final TextView textPm25;

  @NonNull
  public final TextView textPm25Small;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTemp;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes all twenty-three views, root first, in the same order bind looks them up. It does no
   * checking, so only bind guarantees that every field came from one inflated layout.
   */
  public SensorStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutData1Status, @NonNull ConstraintLayout layoutData2Status,
      @NonNull ConstraintLayout layoutHead, @NonNull MaterialCardView layoutHeadBackground,
      @NonNull LinearLayout layoutPm25, @NonNull ConstraintLayout layoutStatus,
      @NonNull ConstraintLayout layoutStatusSmall, @NonNull FullRecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView textCo2,
      @NonNull TextView textCurrentTempSmall, @NonNull TextView textCurrentTempTipSmall,
      @NonNull TextView textHum, @NonNull TextView textHumSmall, @NonNull TextView textHumTips,
      @NonNull TextView textHumTitleSmall, @NonNull TextView textModeStatus,
      @NonNull TextView textPm25, @NonNull TextView textPm25Small, @NonNull TextView textStatus,
      @NonNull TextView textTemp, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.layoutData1Status = layoutData1Status;
    this.layoutData2Status = layoutData2Status;
    this.layoutHead = layoutHead;
    this.layoutHeadBackground = layoutHeadBackground;
    this.layoutPm25 = layoutPm25;
    this.layoutStatus = layoutStatus;
    this.layoutStatusSmall = layoutStatusSmall;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textCo2 = textCo2;
    this.textCurrentTempSmall = textCurrentTempSmall;
    this.textCurrentTempTipSmall = textCurrentTempTipSmall;
    this.textHum = textHum;
    this.textHumSmall = textHumSmall;
    this.textHumTips = textHumTips;
    this.textHumTitleSmall = textHumTitleSmall;
    this.textModeStatus = textModeStatus;
    this.textPm25 = textPm25;
    this.textPm25Small = textPm25Small;
    this.textStatus = textStatus;
    this.textTemp = textTemp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-derived layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params for parent without
    // adding the view, which leaves the addView below as the single attach point. A true flag with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.activity_kp1c8923, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorStatusBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that, after a break, it still holds the ID whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.layout_data1_status;
      // Container types are mixed: layout_data1_status is taken as a LinearLayout, while
      // layout_data2_status, layout_head and both status layouts are ConstraintLayouts. Changing a
      // container's type in the layout means changing the matching field, constructor parameter
      // and local here.
      LinearLayout layoutData1Status = ViewBindings.findChildViewById(rootView, id);
      if (layoutData1Status == null) {
        break missingId;
      }

      id = R.id.layout_data2_status;
      ConstraintLayout layoutData2Status = ViewBindings.findChildViewById(rootView, id);
      if (layoutData2Status == null) {
        break missingId;
      }

      id = R.id.layout_head;
      ConstraintLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_head_background;
      // layout_head_background is taken as a MaterialCardView. Because the generic result is
      // assigned straight to the declared type, a view of another class under this ID throws
      // ClassCastException here instead of a missing-view error.
      MaterialCardView layoutHeadBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadBackground == null) {
        break missingId;
      }

      id = R.id.layout_pm25;
      LinearLayout layoutPm25 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPm25 == null) {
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

      id = R.id.recycler_view;
      // recycler_view must resolve to FullRecyclerView itself, not just any RecyclerView, for the
      // same reason.
      FullRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // scroll_view is typed as the AndroidX NestedScrollView, so a framework ScrollView under
      // that ID fails this assignment.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_co2;
      TextView textCo2 = ViewBindings.findChildViewById(rootView, id);
      if (textCo2 == null) {
        break missingId;
      }

      id = R.id.text_current_temp_small;
      TextView textCurrentTempSmall = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTempSmall == null) {
        break missingId;
      }

      id = R.id.text_current_temp_tip_small;
      TextView textCurrentTempTipSmall = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTempTipSmall == null) {
        break missingId;
      }

      id = R.id.text_hum;
      TextView textHum = ViewBindings.findChildViewById(rootView, id);
      if (textHum == null) {
        break missingId;
      }

      id = R.id.text_hum_small;
      TextView textHumSmall = ViewBindings.findChildViewById(rootView, id);
      if (textHumSmall == null) {
        break missingId;
      }

      id = R.id.text_hum_tips;
      TextView textHumTips = ViewBindings.findChildViewById(rootView, id);
      if (textHumTips == null) {
        break missingId;
      }

      id = R.id.text_hum_title_small;
      TextView textHumTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (textHumTitleSmall == null) {
        break missingId;
      }

      id = R.id.text_mode_status;
      TextView textModeStatus = ViewBindings.findChildViewById(rootView, id);
      if (textModeStatus == null) {
        break missingId;
      }

      id = R.id.text_pm25;
      TextView textPm25 = ViewBindings.findChildViewById(rootView, id);
      if (textPm25 == null) {
        break missingId;
      }

      id = R.id.text_pm25_small;
      TextView textPm25Small = ViewBindings.findChildViewById(rootView, id);
      if (textPm25Small == null) {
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

      // The toolbar lookup comes last. If it and an earlier view are both missing, the earlier one
      // is named, because each break fires at the first null.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups pass. The cast then requires the root to be a
      // ConstraintLayout.
      return new SensorStatusBinding((ConstraintLayout) rootView, layoutData1Status,
          layoutData2Status, layoutHead, layoutHeadBackground, layoutPm25, layoutStatus,
          layoutStatusSmall, recyclerView, scrollView, textCo2, textCurrentTempSmall,
          textCurrentTempTipSmall, textHum, textHumSmall, textHumTips, textHumTitleSmall,
          textModeStatus, textPm25, textPm25Small, textStatus, textTemp, toolbar);
    }
    // getResourceName gives the package:type/entry form, so a missing text_co2 produces a message
    // ending in id/text_co2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

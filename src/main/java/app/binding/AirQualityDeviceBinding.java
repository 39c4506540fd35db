/*
 * Wraps the views of one inflated screen layout in a single object, so callers reach each widget
 * through a typed final field instead of repeated lookups. The inflate methods build the tree from
 * R.layout.activity_device_kp1c8810 and hand its root to bind. bind finds all twenty-two required
 * children by ID and stops at the first one that is absent. When every lookup succeeds, it passes
 * them with the root to the constructor. Once built, the object holds only these references and
 * reads or changes nothing in the views.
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

/**
 * Every field is assigned once in the constructor and never reassigned, so a binding stays tied to
 * the tree it was bound to; inflating again yields a new object.
 */
public final class AirQualityDeviceBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind fills it by casting the view it was given.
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
  public final TextView textMode;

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
   * Stores the references as given without checking them; only bind guarantees that each argument
   * was really found in the layout, so calling this directly skips that guarantee.
   */
  public AirQualityDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutData1Status, @NonNull ConstraintLayout layoutData2Status,
      @NonNull ConstraintLayout layoutHead, @NonNull MaterialCardView layoutHeadBackground,
      @NonNull LinearLayout layoutPm25, @NonNull ConstraintLayout layoutStatus,
      @NonNull ConstraintLayout layoutStatusSmall, @NonNull FullRecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView textCo2,
      @NonNull TextView textCurrentTempSmall, @NonNull TextView textCurrentTempTipSmall,
      @NonNull TextView textHum, @NonNull TextView textHumSmall, @NonNull TextView textHumTips,
      @NonNull TextView textHumTitleSmall, @NonNull TextView textMode, @NonNull TextView textPm25,
      @NonNull TextView textPm25Small, @NonNull TextView textStatus, @NonNull TextView textTemp,
      @NonNull MaterialToolbar toolbar) {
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
    this.textMode = textMode;
    this.textPm25 = textPm25;
    this.textPm25Small = textPm25Small;
    this.textStatus = textStatus;
    this.textTemp = textTemp;
    this.toolbar = toolbar;
  }

  /**
   * Returns ConstraintLayout rather than plain View, which the interface allows because Java
   * return types are covariant.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout params from a container and the
   * caller decides where to place it.
   */
  @NonNull
  public static AirQualityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirQualityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attachToRoot
    // stays false so inflate returns this layout's own root rather than the parent, and any
    // attachment happens in the next step.
    View root = inflater.inflate(R.layout.activity_device_kp1c8810, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view throws while the root is already added
    // to parent.
    return bind(root);
  }

  /**
   * Either returns a binding whose fields are all non-null or throws; rootView must be the
   * ConstraintLayout at the top of this layout, because it is cast below.
   */
  @NonNull
  public static AirQualityDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the ID that failed.
    missingId: {
      // Each id is written before its lookup, so the last value written is the one reported; with
      // text_co2 and toolbar both absent, only text_co2 is named, since it is checked first.
      id = R.id.layout_data1_status;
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
      FullRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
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

      id = R.id.text_mode;
      TextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups are non-null; the cast throws ClassCastException
      // if the given root is not a ConstraintLayout.
      return new AirQualityDeviceBinding((ConstraintLayout) rootView, layoutData1Status,
          layoutData2Status, layoutHead, layoutHeadBackground, layoutPm25, layoutStatus,
          layoutStatusSmall, recyclerView, scrollView, textCo2, textCurrentTempSmall,
          textCurrentTempTipSmall, textHum, textHumSmall, textHumTips, textHumTitleSmall, textMode,
          textPm25, textPm25Small, textStatus, textTemp, toolbar);
    }
    // Converts the numeric ID into its full resource name, of the form package:id/entry; e.g. a
    // missing text_co2 yields "Missing required view with ID: <package>:id/text_co2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

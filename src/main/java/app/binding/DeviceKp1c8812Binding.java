/*
 * Gives typed access to the views of the activity_device_kp1c8812 layout. inflate builds the view
 * tree from that layout and hands its root to bind. bind finds each required child by id and
 * passes them all, together with the root cast to ConstraintLayout, to the constructor. The
 * resulting object holds only final references to views and no other state; reading or changing
 * those views is left to callers. If any required child is absent, bind throws a
 * NullPointerException naming the first missing id, so every binding it returns has all fields
 * filled.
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
 * Every field is set once by the constructor and points into the same inflated tree, so the views
 * share the lifetime of rootView. Holding the binding longer than the screen that shows it keeps
 * that whole tree reachable.
 */
public final class DeviceKp1c8812Binding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so a layout whose top element is another class fails there with
   * ClassCastException.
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

  /**
   * Typed as FullRecyclerView, so the view under recycler_view must be that class. The generic
   * lookup in bind is cast on assignment and would otherwise throw ClassCastException.
   */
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
   * Stores the given views without checking them. bind is the path that guarantees none is null,
   * so a caller building the binding directly takes on that rule itself.
   */
  public DeviceKp1c8812Binding(@NonNull ConstraintLayout rootView,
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
   * Returns the same ConstraintLayout on every call; this is the view a caller shows or adds to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceKp1c8812Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from any container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceKp1c8812Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; a non-null parent only supplies layout params for that root. Attaching, when
    // asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_device_kp1c8812, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so both paths get the same lookups and
    // the same errors.
    return bind(root);
  }

  @NonNull
  public static DeviceKp1c8812Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // Ids are checked in a fixed order, from layout_data1_status to toolbar. If, for example,
    // text_co2 and text_temp are both absent, id still holds text_co2 when the block is left, so
    // only that one is reported.
    missingId: {
      id = R.id.layout_data1_status;
      // findChildViewById searches the views under rootView. A view with the right id but the
      // wrong class fails the cast on assignment and throws ClassCastException here rather than
      // breaking out.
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

      // Reached only after all 22 lookups found a view. The root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new DeviceKp1c8812Binding((ConstraintLayout) rootView, layoutData1Status,
          layoutData2Status, layoutHead, layoutHeadBackground, layoutPm25, layoutStatus,
          layoutStatusSmall, recyclerView, scrollView, textCo2, textCurrentTempSmall,
          textCurrentTempTipSmall, textHum, textHumSmall, textHumTips, textHumTitleSmall, textMode,
          textPm25, textPm25Small, textStatus, textTemp, toolbar);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message shows the id as written in the layout rather than a number. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of one inflated layout to typed final fields, so callers reach the toolbar,
 * buttons, images, text views, layouts, scroll view and list without repeated lookups. Both
 * inflate overloads end in bind, which looks up each required child by id inside the given root
 * and stops at the first one that is absent; if all are found, it passes every view to the
 * constructor. The root is taken to be a CoordinatorLayout and is returned by getRoot. A missing
 * view surfaces as a NullPointerException naming that id, so a layout edit that drops or renames a
 * view fails at bind time rather than at first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.FullRecyclerView;

/**
 * Holds nothing but view references captured at creation, all final, so a binding belongs to one
 * inflated view tree and a newly inflated tree needs a new instance.
 */
public final class FreshAirSystemBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind fills it by casting the view it was given, so
   * it is the same object the caller passed in or inflated.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CardView bottomSheet;

  @NonNull
  public final ImageButton buttonFanAdd;

  @NonNull
  public final ImageButton buttonFanReduce;

  @NonNull
  public final ImageButton buttonLock;

  @NonNull
  public final ImageButton buttonMode;

  @NonNull
  public final ImageButton buttonPower;

  @NonNull
  public final ImageButton buttonTimer;

  @NonNull
  public final ImageView imageFan1;

  @NonNull
  public final ImageView imageFan2;

  @NonNull
  public final ImageView imageFan3;

  @NonNull
  public final ImageView imageFanHigh;

  @NonNull
  public final ImageView imageFanLow;

  @NonNull
  public final ImageView imageMode;

  @NonNull
  public final ImageView imageModeSmall;

  @NonNull
  public final ConstraintLayout layoutFan;

  @NonNull
  public final ConstraintLayout layoutHead;

  @NonNull
  public final MaterialCardView layoutHeadBackground;

  @NonNull
  public final LinearLayout layoutPull;

  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final ConstraintLayout layoutStatusSmall;

  @NonNull
  public final FullRecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textFanSmall;

  @NonNull
  public final TextView textMainData;

  @NonNull
  public final TextView textMainDataSmall;

  @NonNull
  public final TextView textMainDataTipSmall;

  @NonNull
  public final TextView textMainDataTitle;

  @NonNull
  public final TextView textMainDataUnit;

  @NonNull
  public final TextView textMode;

  @NonNull
  public final TextView textModeSmall;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View viewMainDataTip;

  public FreshAirSystemBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView bottomSheet,
      @NonNull ImageButton buttonFanAdd, @NonNull ImageButton buttonFanReduce,
      @NonNull ImageButton buttonLock, @NonNull ImageButton buttonMode,
      @NonNull ImageButton buttonPower, @NonNull ImageButton buttonTimer,
      @NonNull ImageView imageFan1, @NonNull ImageView imageFan2, @NonNull ImageView imageFan3,
      @NonNull ImageView imageFanHigh, @NonNull ImageView imageFanLow, @NonNull ImageView imageMode,
      @NonNull ImageView imageModeSmall, @NonNull ConstraintLayout layoutFan,
      @NonNull ConstraintLayout layoutHead, @NonNull MaterialCardView layoutHeadBackground,
      @NonNull LinearLayout layoutPull, @NonNull ConstraintLayout layoutStatus,
      @NonNull ConstraintLayout layoutStatusSmall, @NonNull FullRecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView textFanSmall,
      @NonNull TextView textMainData, @NonNull TextView textMainDataSmall,
      @NonNull TextView textMainDataTipSmall, @NonNull TextView textMainDataTitle,
      @NonNull TextView textMainDataUnit, @NonNull TextView textMode,
      @NonNull TextView textModeSmall, @NonNull TextView textStatus,
      @NonNull MaterialToolbar toolbar, @NonNull View viewMainDataTip) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonFanAdd = buttonFanAdd;
    this.buttonFanReduce = buttonFanReduce;
    this.buttonLock = buttonLock;
    this.buttonMode = buttonMode;
    this.buttonPower = buttonPower;
    this.buttonTimer = buttonTimer;
    this.imageFan1 = imageFan1;
    this.imageFan2 = imageFan2;
    this.imageFan3 = imageFan3;
    this.imageFanHigh = imageFanHigh;
    this.imageFanLow = imageFanLow;
    this.imageMode = imageMode;
    this.imageModeSmall = imageModeSmall;
    this.layoutFan = layoutFan;
    this.layoutHead = layoutHead;
    this.layoutHeadBackground = layoutHeadBackground;
    this.layoutPull = layoutPull;
    this.layoutStatus = layoutStatus;
    this.layoutStatusSmall = layoutStatusSmall;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textFanSmall = textFanSmall;
    this.textMainData = textMainData;
    this.textMainDataSmall = textMainDataSmall;
    this.textMainDataTipSmall = textMainDataTipSmall;
    this.textMainDataTitle = textMainDataTitle;
    this.textMainDataUnit = textMainDataUnit;
    this.textMode = textMode;
    this.textModeSmall = textModeSmall;
    this.textStatus = textStatus;
    this.toolbar = toolbar;
    this.viewMainDataTip = viewMainDataTip;
  }

  /**
   * Meets the ViewBinding contract with the narrower CoordinatorLayout return type, so callers can
   * use coordinator-specific APIs on the result without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the view is inflated without parent layout parameters and left detached,
   * so the caller must add getRoot() to a window or container itself.
   */
  @NonNull
  public static FreshAirSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; when attachToParent is true, parent must be
   * non-null because it is dereferenced directly, and when it is false, parent may be null.
   */
  @NonNull
  public static FreshAirSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so parent only supplies layout parameters and
    // the returned view is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_device_fresh_air_system_system_kp01c1530, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated layout's top view,
    // which bind needs to cast and to search for children.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes this throw after root may already have been added to parent, so a
    // caller that catches the exception is left with an attached but unbound view.
    return bind(root);
  }

  /**
   * Works on an already inflated tree; rootView must be a CoordinatorLayout containing every id
   * below, or this throws NullPointerException for an absent child or ClassCastException at the
   * final cast.
   */
  @NonNull
  public static FreshAirSystemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is an early exit: each null lookup breaks out to the error path with id
    // still holding the failed constant, while reaching the end means all 33 views were found.
    // Lookups run in a fixed order, so only the first missing view is reported even if several are
    // absent.
    missingId: {
      id = R.id.bottom_sheet;
      // findChildViewById searches inside rootView only, so a view with the same id outside this
      // tree is never picked up.
      CardView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.button_fan_add;
      ImageButton buttonFanAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonFanAdd == null) {
        break missingId;
      }

      id = R.id.button_fan_reduce;
      ImageButton buttonFanReduce = ViewBindings.findChildViewById(rootView, id);
      if (buttonFanReduce == null) {
        break missingId;
      }

      id = R.id.button_lock;
      ImageButton buttonLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonLock == null) {
        break missingId;
      }

      id = R.id.button_mode;
      ImageButton buttonMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonMode == null) {
        break missingId;
      }

      id = R.id.button_power;
      ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.button_timer;
      ImageButton buttonTimer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimer == null) {
        break missingId;
      }

      id = R.id.image_fan_1;
      ImageView imageFan1 = ViewBindings.findChildViewById(rootView, id);
      if (imageFan1 == null) {
        break missingId;
      }

      id = R.id.image_fan_2;
      ImageView imageFan2 = ViewBindings.findChildViewById(rootView, id);
      if (imageFan2 == null) {
        break missingId;
      }

      id = R.id.image_fan_3;
      ImageView imageFan3 = ViewBindings.findChildViewById(rootView, id);
      if (imageFan3 == null) {
        break missingId;
      }

      id = R.id.image_fan_high;
      ImageView imageFanHigh = ViewBindings.findChildViewById(rootView, id);
      if (imageFanHigh == null) {
        break missingId;
      }

      id = R.id.image_fan_low;
      ImageView imageFanLow = ViewBindings.findChildViewById(rootView, id);
      if (imageFanLow == null) {
        break missingId;
      }

      id = R.id.image_mode;
      ImageView imageMode = ViewBindings.findChildViewById(rootView, id);
      if (imageMode == null) {
        break missingId;
      }

      id = R.id.image_mode_small;
      ImageView imageModeSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageModeSmall == null) {
        break missingId;
      }

      id = R.id.layout_fan;
      ConstraintLayout layoutFan = ViewBindings.findChildViewById(rootView, id);
      if (layoutFan == null) {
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

      id = R.id.layout_pull;
      LinearLayout layoutPull = ViewBindings.findChildViewById(rootView, id);
      if (layoutPull == null) {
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

      id = R.id.text_fan_small;
      TextView textFanSmall = ViewBindings.findChildViewById(rootView, id);
      if (textFanSmall == null) {
        break missingId;
      }

      id = R.id.text_main_data;
      TextView textMainData = ViewBindings.findChildViewById(rootView, id);
      if (textMainData == null) {
        break missingId;
      }

      id = R.id.text_main_data_small;
      TextView textMainDataSmall = ViewBindings.findChildViewById(rootView, id);
      if (textMainDataSmall == null) {
        break missingId;
      }

      id = R.id.text_main_data_tip_small;
      TextView textMainDataTipSmall = ViewBindings.findChildViewById(rootView, id);
      if (textMainDataTipSmall == null) {
        break missingId;
      }

      id = R.id.text_main_data_title;
      TextView textMainDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMainDataTitle == null) {
        break missingId;
      }

      id = R.id.text_main_data_unit;
      TextView textMainDataUnit = ViewBindings.findChildViewById(rootView, id);
      if (textMainDataUnit == null) {
        break missingId;
      }

      id = R.id.text_mode;
      TextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      id = R.id.text_mode_small;
      TextView textModeSmall = ViewBindings.findChildViewById(rootView, id);
      if (textModeSmall == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_main_data_tip;
      View viewMainDataTip = ViewBindings.findChildViewById(rootView, id);
      if (viewMainDataTip == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. Argument order must match the
      // constructor exactly, since many parameters share a type and a swap would still compile.
      return new FreshAirSystemBinding((CoordinatorLayout) rootView, bottomSheet, buttonFanAdd,
          buttonFanReduce, buttonLock, buttonMode, buttonPower, buttonTimer, imageFan1, imageFan2,
          imageFan3, imageFanHigh, imageFanLow, imageMode, imageModeSmall, layoutFan, layoutHead,
          layoutHeadBackground, layoutPull, layoutStatus, layoutStatusSmall, recyclerView,
          scrollView, textFanSmall, textMainData, textMainDataSmall, textMainDataTipSmall,
          textMainDataTitle, textMainDataUnit, textMode, textModeSmall, textStatus, toolbar,
          viewMainDataTip);
    }
    // Turns the numeric id into its resource name for the message; for example, if bottom_sheet
    // through button_fan_reduce are found but button_lock is not, id still equals R.id.button_lock
    // and the message ends with id/button_lock.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

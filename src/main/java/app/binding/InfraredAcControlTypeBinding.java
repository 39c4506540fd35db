/*
 * Binds the views of one screen layout to typed, non-null fields so callers can reach each widget
 * without their own `findViewById` calls. Callers use either the `inflate` overloads, which
 * inflate the layout and then call `bind`, or `bind` directly on a view that is already inflated.
 * `bind` looks up every required view by resource id under the root and fails on the first one
 * that is absent. If all lookups succeed, the results go to the constructor in parameter order and
 * the root is returned through `getRoot`. A binding holds only references; it attaches no
 * listeners and sets no text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Each instance is immutable after construction. Every field is final and is set once from the
 * matching constructor argument.
 */
public final class InfraredAcControlTypeBinding implements ViewBinding {
  /**
   * This is the view that `bind` received, cast to `CoordinatorLayout`. `getRoot` returns it, so
   * it is the view to hand to `setContentView` or to add to a hierarchy.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  /**
   * The three socket buttons are found under separate `button_socket_*` ids. All three are
   * required, so a layout lacking any one of them makes `bind` throw.
   */
  @NonNull
  public final ImageButton socketDelayedButton;

  @NonNull
  public final ImageButton socketPowerButton;

  @NonNull
  public final ImageButton socketTimeButton;

  /**
   * The ch2o and tvoc containers come in plain, `_1` and `_small` variants. Each is looked up
   * under its own id, and none of them is optional.
   */
  @NonNull
  public final LinearLayout ch2oLayout;

  @NonNull
  public final LinearLayout ch2o1Layout;

  @NonNull
  public final LinearLayout ch2o1SmallLayout;

  @NonNull
  public final LinearLayout ch2oSmallLayout;

  @NonNull
  public final LinearLayout co2Layout;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout data1Layout;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final MaterialCardView headBackgroundCard;

  @NonNull
  public final LinearLayout pullLayout;

  @NonNull
  public final LinearLayout socketLayout;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final ConstraintLayout statusSmallLayout;

  @NonNull
  public final LinearLayout tvocLayout;

  @NonNull
  public final LinearLayout tvoc1Layout;

  @NonNull
  public final LinearLayout tvocSmallLayout;

  /**
   * Both recyclers are typed as the project's `FullRecyclerView`. A plain `RecyclerView` under
   * those ids would fail the type check when `bind` assigns it.
   */
  @NonNull
  public final FullRecyclerView chartRecycler;

  @NonNull
  public final FullRecyclerView typeRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView ch2oText;

  @NonNull
  public final TextView ch2o1Text;

  @NonNull
  public final TextView ch2o1SmallText;

  @NonNull
  public final TextView ch2oSmallText;

  @NonNull
  public final TextView ch2oTitleSmallText;

  @NonNull
  public final TextView co2Text;

  @NonNull
  public final TextView currentTempSmallText;

  @NonNull
  public final TextView currentTempTipSmallText;

  @NonNull
  public final TextView electricityText;

  @NonNull
  public final TextView humText;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView tvocText;

  @NonNull
  public final TextView tvoc1Text;

  @NonNull
  public final TextView tvocSmallText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * These tip views are typed as plain `View`, so any view class placed under their ids satisfies
   * the lookup.
   */
  @NonNull
  public final View ch2oTipView;

  @NonNull
  public final View ch2oTip1View;

  @NonNull
  public final View ch2oTip1SmallView;

  @NonNull
  public final View ch2oTipSmallView;

  @NonNull
  public final View tempTipView;

  @NonNull
  public final View tempTipSmallView;

  @NonNull
  public final View tvocTipView;

  @NonNull
  public final View tvocTipSmallView;

  public InfraredAcControlTypeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull ImageButton socketDelayedButton,
      @NonNull ImageButton socketPowerButton, @NonNull ImageButton socketTimeButton,
      @NonNull LinearLayout ch2oLayout, @NonNull LinearLayout ch2o1Layout,
      @NonNull LinearLayout ch2o1SmallLayout, @NonNull LinearLayout ch2oSmallLayout,
      @NonNull LinearLayout co2Layout, @NonNull LinearLayout dataLayout,
      @NonNull LinearLayout data1Layout, @NonNull ConstraintLayout headLayout,
      @NonNull MaterialCardView headBackgroundCard, @NonNull LinearLayout pullLayout,
      @NonNull LinearLayout socketLayout, @NonNull ConstraintLayout statusLayout,
      @NonNull ConstraintLayout statusSmallLayout, @NonNull LinearLayout tvocLayout,
      @NonNull LinearLayout tvoc1Layout, @NonNull LinearLayout tvocSmallLayout,
      @NonNull FullRecyclerView chartRecycler, @NonNull FullRecyclerView typeRecycler,
      @NonNull NestedScrollView scrollView, @NonNull TextView ch2oText,
      @NonNull TextView ch2o1Text, @NonNull TextView ch2o1SmallText,
      @NonNull TextView ch2oSmallText, @NonNull TextView ch2oTitleSmallText,
      @NonNull TextView co2Text, @NonNull TextView currentTempSmallText,
      @NonNull TextView currentTempTipSmallText, @NonNull TextView electricityText,
      @NonNull TextView humText, @NonNull TextView tempText, @NonNull TextView tvocText,
      @NonNull TextView tvoc1Text, @NonNull TextView tvocSmallText,
      @NonNull MaterialToolbar toolbar, @NonNull View ch2oTipView, @NonNull View ch2oTip1View,
      @NonNull View ch2oTip1SmallView, @NonNull View ch2oTipSmallView, @NonNull View tempTipView,
      @NonNull View tempTipSmallView, @NonNull View tvocTipView,
      @NonNull View tvocTipSmallView) {
    // To add a view, change all of these together: add a field, a parameter, an assignment here, a
    // lookup in `bind` and an argument in its constructor call.
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.socketDelayedButton = socketDelayedButton;
    this.socketPowerButton = socketPowerButton;
    this.socketTimeButton = socketTimeButton;
    this.ch2oLayout = ch2oLayout;
    this.ch2o1Layout = ch2o1Layout;
    this.ch2o1SmallLayout = ch2o1SmallLayout;
    this.ch2oSmallLayout = ch2oSmallLayout;
    this.co2Layout = co2Layout;
    this.dataLayout = dataLayout;
    this.data1Layout = data1Layout;
    this.headLayout = headLayout;
    this.headBackgroundCard = headBackgroundCard;
    this.pullLayout = pullLayout;
    this.socketLayout = socketLayout;
    this.statusLayout = statusLayout;
    this.statusSmallLayout = statusSmallLayout;
    this.tvocLayout = tvocLayout;
    this.tvoc1Layout = tvoc1Layout;
    this.tvocSmallLayout = tvocSmallLayout;
    this.chartRecycler = chartRecycler;
    this.typeRecycler = typeRecycler;
    this.scrollView = scrollView;
    this.ch2oText = ch2oText;
    this.ch2o1Text = ch2o1Text;
    this.ch2o1SmallText = ch2o1SmallText;
    this.ch2oSmallText = ch2oSmallText;
    this.ch2oTitleSmallText = ch2oTitleSmallText;
    this.co2Text = co2Text;
    this.currentTempSmallText = currentTempSmallText;
    this.currentTempTipSmallText = currentTempTipSmallText;
    this.electricityText = electricityText;
    this.humText = humText;
    this.tempText = tempText;
    this.tvocText = tvocText;
    this.tvoc1Text = tvoc1Text;
    this.tvocSmallText = tvocSmallText;
    this.toolbar = toolbar;
    this.ch2oTipView = ch2oTipView;
    this.ch2oTip1View = ch2oTip1View;
    this.ch2oTip1SmallView = ch2oTip1SmallView;
    this.ch2oTipSmallView = ch2oTipSmallView;
    this.tempTipView = tempTipView;
    this.tempTipSmallView = tempTipSmallView;
    this.tvocTipView = tvocTipView;
    this.tvocTipSmallView = tvocTipSmallView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Always the same object that `bind` was given, so it already contains every bound child.
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. Without a parent, no parent `LayoutParams` are
   * generated for the root; `attachToParent` is false, so no `addView` is reached.
   */
  @NonNull
  public static InfraredAcControlTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredAcControlTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with `attachToRoot` false. `LayoutInflater` then uses it only to build
    // layout params for the root, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_device_infrared_ac_kp5c9_control_type, parent, false);
    // When `attachToParent` is true, `parent` must be non-null because `addView` is called on it.
    // The root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // `bind` runs after any attaching. The lookups search only below `root`, so they find the same
    // views whether or not it was added to `parent`.
    return bind(root);
  }

  /**
   * Resolves every required child in a fixed order and returns a fully populated binding, or
   * throws naming the first id that could not be found.
   */
  @NonNull
  public static InfraredAcControlTypeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a `break` it still holds the id whose
    // lookup failed, which the error message then reports.
    int id;
    // A labeled block: any `break missingId` skips the constructor call and falls through to the
    // throw below. Only full success leaves the block through `return`.
    missingId: {
      // Example: if `bottom_sheet` is found but `button_socket_delayed` is not, `id` equals
      // `R.id.button_socket_delayed` at the `break`. The message then names that entry and no
      // later lookups run.
      id = R.id.bottom_sheet;
      // `findChildViewById` searches the descendants of `rootView`, and the result type comes from
      // the local variable. A view of a different class under this id throws `ClassCastException`
      // on assignment instead of breaking to the missing-id path.
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.button_socket_delayed;
      ImageButton socketDelayedButton = ViewBindings.findChildViewById(rootView, id);
      if (socketDelayedButton == null) {
        break missingId;
      }

      id = R.id.button_socket_power;
      ImageButton socketPowerButton = ViewBindings.findChildViewById(rootView, id);
      if (socketPowerButton == null) {
        break missingId;
      }

      id = R.id.button_socket_time;
      ImageButton socketTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (socketTimeButton == null) {
        break missingId;
      }

      id = R.id.layout_ch2o;
      LinearLayout ch2oLayout = ViewBindings.findChildViewById(rootView, id);
      if (ch2oLayout == null) {
        break missingId;
      }

      id = R.id.layout_ch2o_1;
      LinearLayout ch2o1Layout = ViewBindings.findChildViewById(rootView, id);
      if (ch2o1Layout == null) {
        break missingId;
      }

      id = R.id.layout_ch2o_1_small;
      LinearLayout ch2o1SmallLayout = ViewBindings.findChildViewById(rootView, id);
      if (ch2o1SmallLayout == null) {
        break missingId;
      }

      id = R.id.layout_ch2o_small;
      LinearLayout ch2oSmallLayout = ViewBindings.findChildViewById(rootView, id);
      if (ch2oSmallLayout == null) {
        break missingId;
      }

      id = R.id.layout_co2;
      LinearLayout co2Layout = ViewBindings.findChildViewById(rootView, id);
      if (co2Layout == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.layout_data_1;
      LinearLayout data1Layout = ViewBindings.findChildViewById(rootView, id);
      if (data1Layout == null) {
        break missingId;
      }

      id = R.id.layout_head;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.layout_head_background;
      MaterialCardView headBackgroundCard = ViewBindings.findChildViewById(rootView, id);
      if (headBackgroundCard == null) {
        break missingId;
      }

      id = R.id.layout_pull;
      LinearLayout pullLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.layout_socket;
      LinearLayout socketLayout = ViewBindings.findChildViewById(rootView, id);
      if (socketLayout == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.layout_status_small;
      ConstraintLayout statusSmallLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusSmallLayout == null) {
        break missingId;
      }

      id = R.id.layout_tvoc;
      LinearLayout tvocLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvocLayout == null) {
        break missingId;
      }

      id = R.id.layout_tvoc_1;
      LinearLayout tvoc1Layout = ViewBindings.findChildViewById(rootView, id);
      if (tvoc1Layout == null) {
        break missingId;
      }

      id = R.id.layout_tvoc_small;
      LinearLayout tvocSmallLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvocSmallLayout == null) {
        break missingId;
      }

      // A view found under `recycler_chart` must be a `FullRecyclerView` or a subclass of it.
      // Otherwise the assignment fails before the null check.
      id = R.id.recycler_chart;
      FullRecyclerView chartRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chartRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_type;
      FullRecyclerView typeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (typeRecycler == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_ch2o;
      TextView ch2oText = ViewBindings.findChildViewById(rootView, id);
      if (ch2oText == null) {
        break missingId;
      }

      id = R.id.text_ch2o_1;
      TextView ch2o1Text = ViewBindings.findChildViewById(rootView, id);
      if (ch2o1Text == null) {
        break missingId;
      }

      id = R.id.text_ch2o_1_small;
      TextView ch2o1SmallText = ViewBindings.findChildViewById(rootView, id);
      if (ch2o1SmallText == null) {
        break missingId;
      }

      id = R.id.text_ch2o_small;
      TextView ch2oSmallText = ViewBindings.findChildViewById(rootView, id);
      if (ch2oSmallText == null) {
        break missingId;
      }

      id = R.id.text_ch2o_title_small;
      TextView ch2oTitleSmallText = ViewBindings.findChildViewById(rootView, id);
      if (ch2oTitleSmallText == null) {
        break missingId;
      }

      id = R.id.text_co2;
      TextView co2Text = ViewBindings.findChildViewById(rootView, id);
      if (co2Text == null) {
        break missingId;
      }

      id = R.id.text_current_temp_small;
      TextView currentTempSmallText = ViewBindings.findChildViewById(rootView, id);
      if (currentTempSmallText == null) {
        break missingId;
      }

      id = R.id.text_current_temp_tip_small;
      TextView currentTempTipSmallText = ViewBindings.findChildViewById(rootView, id);
      if (currentTempTipSmallText == null) {
        break missingId;
      }

      id = R.id.text_electricity;
      TextView electricityText = ViewBindings.findChildViewById(rootView, id);
      if (electricityText == null) {
        break missingId;
      }

      id = R.id.text_hum;
      TextView humText = ViewBindings.findChildViewById(rootView, id);
      if (humText == null) {
        break missingId;
      }

      id = R.id.text_temp;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.text_tvoc;
      TextView tvocText = ViewBindings.findChildViewById(rootView, id);
      if (tvocText == null) {
        break missingId;
      }

      id = R.id.text_tvoc_1;
      TextView tvoc1Text = ViewBindings.findChildViewById(rootView, id);
      if (tvoc1Text == null) {
        break missingId;
      }

      id = R.id.text_tvoc_small;
      TextView tvocSmallText = ViewBindings.findChildViewById(rootView, id);
      if (tvocSmallText == null) {
        break missingId;
      }

      // Each layout resolves `R.id.toolbar` under its own root, so sharing the id with other
      // screens causes no conflict here.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // No type restriction applies to these eight tip lookups beyond `View`, so only absence can
      // make them fail.
      id = R.id.view_ch2o_tip;
      View ch2oTipView = ViewBindings.findChildViewById(rootView, id);
      if (ch2oTipView == null) {
        break missingId;
      }

      id = R.id.view_ch2o_tip_1;
      View ch2oTip1View = ViewBindings.findChildViewById(rootView, id);
      if (ch2oTip1View == null) {
        break missingId;
      }

      id = R.id.view_ch2o_tip_1_small;
      View ch2oTip1SmallView = ViewBindings.findChildViewById(rootView, id);
      if (ch2oTip1SmallView == null) {
        break missingId;
      }

      id = R.id.view_ch2o_tip_small;
      View ch2oTipSmallView = ViewBindings.findChildViewById(rootView, id);
      if (ch2oTipSmallView == null) {
        break missingId;
      }

      id = R.id.view_temp_tip;
      View tempTipView = ViewBindings.findChildViewById(rootView, id);
      if (tempTipView == null) {
        break missingId;
      }

      id = R.id.view_temp_tip_small;
      View tempTipSmallView = ViewBindings.findChildViewById(rootView, id);
      if (tempTipSmallView == null) {
        break missingId;
      }

      id = R.id.view_tvoc_tip;
      View tvocTipView = ViewBindings.findChildViewById(rootView, id);
      if (tvocTipView == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the `return` below means all 46 child views
      // were found.
      id = R.id.view_tvoc_tip_small;
      View tvocTipSmallView = ViewBindings.findChildViewById(rootView, id);
      if (tvocTipSmallView == null) {
        break missingId;
      }

      // Casts the root to `CoordinatorLayout`; any other root class throws `ClassCastException`.
      // The argument order must match the constructor exactly, because many neighbouring
      // parameters share a type and a swap of two `TextView`s or `LinearLayout`s would still
      // compile.
      return new InfraredAcControlTypeBinding((CoordinatorLayout) rootView, bottomSheet,
          socketDelayedButton, socketPowerButton, socketTimeButton, ch2oLayout, ch2o1Layout,
          ch2o1SmallLayout, ch2oSmallLayout, co2Layout, dataLayout, data1Layout, headLayout,
          headBackgroundCard, pullLayout, socketLayout, statusLayout, statusSmallLayout, tvocLayout,
          tvoc1Layout, tvocSmallLayout, chartRecycler, typeRecycler, scrollView, ch2oText,
          ch2o1Text, ch2o1SmallText, ch2oSmallText, ch2oTitleSmallText, co2Text,
          currentTempSmallText, currentTempTipSmallText, electricityText, humText, tempText,
          tvocText, tvoc1Text, tvocSmallText, toolbar, ch2oTipView, ch2oTip1View,
          ch2oTip1SmallView, ch2oTipSmallView, tempTipView, tempTipSmallView, tvocTipView,
          tvocTipSmallView);
    }
    // Reached only by a `break`. `getResourceName` turns the int id into its `package:type/entry`
    // name, and an id unknown to the resources throws `Resources.NotFoundException`.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

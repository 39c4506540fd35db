/*
 * Binds a layout rooted in a LinearLayout to typed fields for an image button, two plain buttons,
 * four LinearLayout rows, a RecyclerView, four text views and a toolbar. Both inflate methods end
 * in bind, which resolves these thirteen children by id in a fixed order. It builds the holder
 * only when all of them exist. The first absent child stops the search and surfaces as a
 * NullPointerException carrying its resource name. No listeners, texts or adapters are set here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ThermostatHighOrderModeDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * An ImageButton, unlike the Button fields for cancel and save. Changing the widget class in the
   * layout without changing this type makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  /**
   * The four LinearLayout fields and the four TextView fields are each required on their own.
   * Removing either half of a same-named pair from the layout makes bind fail.
   */
  @NonNull
  public final LinearLayout layoutKeepTime;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutWeek;

  @NonNull
  public final LinearLayout layoutWorkFlag;

  /**
   * A plain RecyclerView; the binding attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textKeepTime;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textWeek;

  @NonNull
  public final TextView textWorkFlag;

  @NonNull
  public final MaterialToolbar toolbar;

  public ThermostatHighOrderModeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonAdd, @NonNull Button buttonCancel, @NonNull Button buttonSave,
      @NonNull LinearLayout layoutKeepTime, @NonNull LinearLayout layoutTime,
      @NonNull LinearLayout layoutWeek, @NonNull LinearLayout layoutWorkFlag,
      @NonNull RecyclerView recycler, @NonNull TextView textKeepTime, @NonNull TextView textTime,
      @NonNull TextView textWeek, @NonNull TextView textWorkFlag, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutKeepTime = layoutKeepTime;
    this.layoutTime = layoutTime;
    this.layoutWeek = layoutWeek;
    this.layoutWorkFlag = layoutWorkFlag;
    this.recycler = recycler;
    this.textKeepTime = textKeepTime;
    this.textTime = textTime;
    this.textWeek = textWeek;
    this.textWorkFlag = textWorkFlag;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attach, so the root's XML layout params are not applied and the tree is
   * returned detached.
   */
  @NonNull
  public static ThermostatHighOrderModeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatHighOrderModeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate hands back this root rather than parent, which bind
    // requires. Attaching is then done by addView, so an attachToParent of true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_device_thermostat_high_order_mode_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatHighOrderModeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still in id.
    int id;
    // Order of checks: the buttons, then the layout rows, the recycler, the text views and finally
    // the toolbar. Only the first absent view in this order is reported.
    missingId: {
      id = R.id.button_add;
      ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.layout_keep_time;
      LinearLayout layoutKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeepTime == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_week;
      LinearLayout layoutWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeek == null) {
        break missingId;
      }

      id = R.id.layout_work_flag;
      LinearLayout layoutWorkFlag = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkFlag == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text_keep_time;
      TextView textKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (textKeepTime == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_week;
      TextView textWeek = ViewBindings.findChildViewById(rootView, id);
      if (textWeek == null) {
        break missingId;
      }

      id = R.id.text_work_flag;
      TextView textWorkFlag = ViewBindings.findChildViewById(rootView, id);
      if (textWorkFlag == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast of the root succeeds only for a LinearLayout. Any other class raises
      // ClassCastException here, after all thirteen lookups passed.
      return new ThermostatHighOrderModeDetailBinding((LinearLayout) rootView, buttonAdd,
          buttonCancel, buttonSave, layoutKeepTime, layoutTime, layoutWeek, layoutWorkFlag,
          recycler, textKeepTime, textTime, textWeek, textWorkFlag, toolbar);
    }
    // Example: if every view is present except text_week, the block breaks with id equal to
    // R.id.text_week. text_work_flag and toolbar are then never checked, and the message names
    // text_week.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

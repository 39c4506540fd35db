/*
 * Gives typed access to the views of the activity_device_infrared_high_order_mode_detail layout:
 * thirteen required descendants plus a LinearLayout root. inflate creates the tree and passes the
 * root to bind, which searches for each id in a fixed order. Only when every search succeeds does
 * bind build an instance holding the views in final fields. The first absent view stops bind with
 * a NullPointerException naming that id's resource. Field names do not always follow id spelling:
 * button_add keeps its underscore, while layout_keep_time becomes layoutKeepTime.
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

public final class InfraredHighOrderModeDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the view with id button_add; the field keeps the id's underscore spelling, unlike the
   * layout_ and text_ fields below.
   */
  @NonNull
  public final ImageButton button_add;

  @NonNull
  public final Button button_cancel;

  @NonNull
  public final Button button_save;

  @NonNull
  public final LinearLayout layoutKeepTime;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutWeek;

  @NonNull
  public final LinearLayout layoutWorkFlag;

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

  public InfraredHighOrderModeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton button_add, @NonNull Button button_cancel, @NonNull Button button_save,
      @NonNull LinearLayout layoutKeepTime, @NonNull LinearLayout layoutTime,
      @NonNull LinearLayout layoutWeek, @NonNull LinearLayout layoutWorkFlag,
      @NonNull RecyclerView recycler, @NonNull TextView textKeepTime, @NonNull TextView textTime,
      @NonNull TextView textWeek, @NonNull TextView textWorkFlag, @NonNull MaterialToolbar toolbar) {
    // Assignment only, with no checks; non-null views are guaranteed only when the instance comes
    // from bind.
    this.rootView = rootView;
    this.button_add = button_add;
    this.button_cancel = button_cancel;
    this.button_save = button_save;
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

  @NonNull
  public static InfraredHighOrderModeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching: the root's layout_ attributes are not applied until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredHighOrderModeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create matching layout params for the root; attachToRoot stays false
    // so the returned view is the root that bind expects.
    View root = inflater.inflate(R.layout.activity_device_infrared_high_order_mode_detail, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredHighOrderModeDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is set before each search, so a break exits with id naming the view that was missing;
    // with both recycler and toolbar absent, recycler is reported because it is searched first.
    missingId: {
      id = R.id.button_add;
      ImageButton button_add = ViewBindings.findChildViewById(rootView, id);
      if (button_add == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button button_cancel = ViewBindings.findChildViewById(rootView, id);
      if (button_cancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button button_save = ViewBindings.findChildViewById(rootView, id);
      if (button_save == null) {
        break missingId;
      }

      // Each id here is spelled with underscores (layout_keep_time), while the local variable and
      // field use camel case (layoutKeepTime).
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

      // RecyclerView is looked up like any other view; bind does not attach an adapter or layout
      // manager to it.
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

      // Reached only when all thirteen lookups returned non-null; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new InfraredHighOrderModeDetailBinding((LinearLayout) rootView, button_add,
          button_cancel, button_save, layoutKeepTime, layoutTime, layoutWeek, layoutWorkFlag,
          recycler, textKeepTime, textTime, textWeek, textWorkFlag, toolbar);
    }
    // getResourceName returns the package:type/entry form, so a missing text_work_flag produces a
    // message ending in id/text_work_flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

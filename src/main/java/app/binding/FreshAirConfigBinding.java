/*
 * Inflates or wraps a settings layout made of a toolbar, two buttons, sixteen EditText fields and
 * eight ConstraintLayout containers, and keeps a typed reference to each. Both inflate overloads
 * go through bind, which looks up all twenty-seven children in a fixed order and stops at the
 * first one that is missing. When every lookup succeeds, bind passes the views to the constructor
 * in field order, and the resulting binding only holds them. Reading, checking or saving the text
 * typed into the EditText fields is left to whoever holds the binding. Only the Co2 and Pm25
 * groups have container fields; the Ch2o and Tvoc groups have EditText fields only.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Each field below is final and points at a view inside the same inflated hierarchy, so the
 * binding lives exactly as long as its views are needed.
 */
public final class FreshAirConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  /**
   * These sixteen EditText fields come in four groups (Ch2o, Co2, Pm25, Tvoc), each with a High,
   * Low, Mid and No entry. The binding stores them and never reads or validates their text.
   */
  @NonNull
  public final EditText editCh2oHigh;

  @NonNull
  public final EditText editCh2oLow;

  @NonNull
  public final EditText editCh2oMid;

  @NonNull
  public final EditText editCh2oNo;

  @NonNull
  public final EditText editCo2High;

  @NonNull
  public final EditText editCo2Low;

  @NonNull
  public final EditText editCo2Mid;

  @NonNull
  public final EditText editCo2No;

  @NonNull
  public final EditText editPm25High;

  @NonNull
  public final EditText editPm25Low;

  @NonNull
  public final EditText editPm25Mid;

  @NonNull
  public final EditText editPm25No;

  @NonNull
  public final EditText editTvocHigh;

  @NonNull
  public final EditText editTvocLow;

  @NonNull
  public final EditText editTvocMid;

  @NonNull
  public final EditText editTvocNo;

  /**
   * There are eight container fields, four for Co2 and four for Pm25, with the same High, Low, Mid
   * and No suffixes as the EditText fields. Holding a container lets a caller show or hide a whole
   * row at once rather than one EditText at a time.
   */
  @NonNull
  public final ConstraintLayout layoutCo2High;

  @NonNull
  public final ConstraintLayout layoutCo2Low;

  @NonNull
  public final ConstraintLayout layoutCo2Mid;

  @NonNull
  public final ConstraintLayout layoutCo2No;

  @NonNull
  public final ConstraintLayout layoutPm25High;

  @NonNull
  public final ConstraintLayout layoutPm25Low;

  @NonNull
  public final ConstraintLayout layoutPm25Mid;

  @NonNull
  public final ConstraintLayout layoutPm25No;

  @NonNull
  public final MaterialToolbar toolbar;

  public FreshAirConfigBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonOk, @NonNull EditText editCh2oHigh, @NonNull EditText editCh2oLow,
      @NonNull EditText editCh2oMid, @NonNull EditText editCh2oNo, @NonNull EditText editCo2High,
      @NonNull EditText editCo2Low, @NonNull EditText editCo2Mid, @NonNull EditText editCo2No,
      @NonNull EditText editPm25High, @NonNull EditText editPm25Low, @NonNull EditText editPm25Mid,
      @NonNull EditText editPm25No, @NonNull EditText editTvocHigh, @NonNull EditText editTvocLow,
      @NonNull EditText editTvocMid, @NonNull EditText editTvocNo,
      @NonNull ConstraintLayout layoutCo2High, @NonNull ConstraintLayout layoutCo2Low,
      @NonNull ConstraintLayout layoutCo2Mid, @NonNull ConstraintLayout layoutCo2No,
      @NonNull ConstraintLayout layoutPm25High, @NonNull ConstraintLayout layoutPm25Low,
      @NonNull ConstraintLayout layoutPm25Mid, @NonNull ConstraintLayout layoutPm25No,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.editCh2oHigh = editCh2oHigh;
    this.editCh2oLow = editCh2oLow;
    this.editCh2oMid = editCh2oMid;
    this.editCh2oNo = editCh2oNo;
    this.editCo2High = editCo2High;
    this.editCo2Low = editCo2Low;
    this.editCo2Mid = editCo2Mid;
    this.editCo2No = editCo2No;
    this.editPm25High = editPm25High;
    this.editPm25Low = editPm25Low;
    this.editPm25Mid = editPm25Mid;
    this.editPm25No = editPm25No;
    this.editTvocHigh = editTvocHigh;
    this.editTvocLow = editTvocLow;
    this.editTvocMid = editTvocMid;
    this.editTvocNo = editTvocNo;
    this.layoutCo2High = layoutCo2High;
    this.layoutCo2Low = layoutCo2Low;
    this.layoutCo2Mid = layoutCo2Mid;
    this.layoutCo2No = layoutCo2No;
    this.layoutPm25High = layoutPm25High;
    this.layoutPm25Low = layoutPm25Low;
    this.layoutPm25Mid = layoutPm25Mid;
    this.layoutPm25No = layoutPm25No;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the layout's top view, the one to hand to setContentView or to attach to a
    // container.
    return rootView;
  }

  @NonNull
  public static FreshAirConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container, and passing false means
    // the null parent is never used for addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshAirConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachToRoot stays false so that
    // inflate returns the layout root itself, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_device_fresh_air_system_kp01c1530_mode_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshAirConfigBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the first view that was
    // missing. For example, if both edit_co2_low and toolbar are absent, only edit_co2_low is
    // reported.
    missingId: {
      id = R.id.button_cancel;
      // findChildViewById searches the root's children for the ID and returns null when none has
      // it; the result is cast to the declared type, so a view of the wrong class throws
      // ClassCastException here rather than a null break.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // The sixteen EditText lookups run group by group (Ch2o, Co2, Pm25, Tvoc), in the order
      // High, Low, Mid, No, and this order decides which view is reported when several are
      // missing.
      id = R.id.edit_ch2o_high;
      EditText editCh2oHigh = ViewBindings.findChildViewById(rootView, id);
      if (editCh2oHigh == null) {
        break missingId;
      }

      id = R.id.edit_ch2o_low;
      EditText editCh2oLow = ViewBindings.findChildViewById(rootView, id);
      if (editCh2oLow == null) {
        break missingId;
      }

      id = R.id.edit_ch2o_mid;
      EditText editCh2oMid = ViewBindings.findChildViewById(rootView, id);
      if (editCh2oMid == null) {
        break missingId;
      }

      id = R.id.edit_ch2o_no;
      EditText editCh2oNo = ViewBindings.findChildViewById(rootView, id);
      if (editCh2oNo == null) {
        break missingId;
      }

      id = R.id.edit_co2_high;
      EditText editCo2High = ViewBindings.findChildViewById(rootView, id);
      if (editCo2High == null) {
        break missingId;
      }

      id = R.id.edit_co2_low;
      EditText editCo2Low = ViewBindings.findChildViewById(rootView, id);
      if (editCo2Low == null) {
        break missingId;
      }

      id = R.id.edit_co2_mid;
      EditText editCo2Mid = ViewBindings.findChildViewById(rootView, id);
      if (editCo2Mid == null) {
        break missingId;
      }

      id = R.id.edit_co2_no;
      EditText editCo2No = ViewBindings.findChildViewById(rootView, id);
      if (editCo2No == null) {
        break missingId;
      }

      id = R.id.edit_pm25_high;
      EditText editPm25High = ViewBindings.findChildViewById(rootView, id);
      if (editPm25High == null) {
        break missingId;
      }

      id = R.id.edit_pm25_low;
      EditText editPm25Low = ViewBindings.findChildViewById(rootView, id);
      if (editPm25Low == null) {
        break missingId;
      }

      id = R.id.edit_pm25_mid;
      EditText editPm25Mid = ViewBindings.findChildViewById(rootView, id);
      if (editPm25Mid == null) {
        break missingId;
      }

      id = R.id.edit_pm25_no;
      EditText editPm25No = ViewBindings.findChildViewById(rootView, id);
      if (editPm25No == null) {
        break missingId;
      }

      id = R.id.edit_tvoc_high;
      EditText editTvocHigh = ViewBindings.findChildViewById(rootView, id);
      if (editTvocHigh == null) {
        break missingId;
      }

      id = R.id.edit_tvoc_low;
      EditText editTvocLow = ViewBindings.findChildViewById(rootView, id);
      if (editTvocLow == null) {
        break missingId;
      }

      id = R.id.edit_tvoc_mid;
      EditText editTvocMid = ViewBindings.findChildViewById(rootView, id);
      if (editTvocMid == null) {
        break missingId;
      }

      id = R.id.edit_tvoc_no;
      EditText editTvocNo = ViewBindings.findChildViewById(rootView, id);
      if (editTvocNo == null) {
        break missingId;
      }

      // The container lookups come after all the EditText lookups, so a missing container is
      // reported only if every EditText was found.
      id = R.id.layout_co2_high;
      ConstraintLayout layoutCo2High = ViewBindings.findChildViewById(rootView, id);
      if (layoutCo2High == null) {
        break missingId;
      }

      id = R.id.layout_co2_low;
      ConstraintLayout layoutCo2Low = ViewBindings.findChildViewById(rootView, id);
      if (layoutCo2Low == null) {
        break missingId;
      }

      id = R.id.layout_co2_mid;
      ConstraintLayout layoutCo2Mid = ViewBindings.findChildViewById(rootView, id);
      if (layoutCo2Mid == null) {
        break missingId;
      }

      id = R.id.layout_co2_no;
      ConstraintLayout layoutCo2No = ViewBindings.findChildViewById(rootView, id);
      if (layoutCo2No == null) {
        break missingId;
      }

      id = R.id.layout_pm25_high;
      ConstraintLayout layoutPm25High = ViewBindings.findChildViewById(rootView, id);
      if (layoutPm25High == null) {
        break missingId;
      }

      id = R.id.layout_pm25_low;
      ConstraintLayout layoutPm25Low = ViewBindings.findChildViewById(rootView, id);
      if (layoutPm25Low == null) {
        break missingId;
      }

      id = R.id.layout_pm25_mid;
      ConstraintLayout layoutPm25Mid = ViewBindings.findChildViewById(rootView, id);
      if (layoutPm25Mid == null) {
        break missingId;
      }

      id = R.id.layout_pm25_no;
      ConstraintLayout layoutPm25No = ViewBindings.findChildViewById(rootView, id);
      if (layoutPm25No == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded; the cast requires the layout root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new FreshAirConfigBinding((LinearLayout) rootView, buttonCancel, buttonOk, editCh2oHigh,
          editCh2oLow, editCh2oMid, editCh2oNo, editCo2High, editCo2Low, editCo2Mid, editCo2No,
          editPm25High, editPm25Low, editPm25Mid, editPm25No, editTvocHigh, editTvocLow, editTvocMid,
          editTvocNo, layoutCo2High, layoutCo2Low, layoutCo2Mid, layoutCo2No, layoutPm25High,
          layoutPm25Low, layoutPm25Mid, layoutPm25No, toolbar);
    }
    // getResourceName turns the int ID into its package:type/entry form, so a missing toolbar
    // produces "Missing required view with ID: <package>:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a timer detail layout to typed fields: two buttons, three ConstraintLayout sections each
 * with a TextView, and a toolbar. inflate creates the view tree and hands its LinearLayout root to
 * bind. bind looks up the nine children in a fixed order, leaves its labeled block at the first
 * one not found, and throws with that id's name; otherwise it passes everything to the
 * constructor, which stores them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class SmartMotorTimerDetailBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts its argument to that class before building the binding.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  /**
   * A ConstraintLayout section; bind rejects a view of another class with this id by throwing
   * ClassCastException at its typed assignment.
   */
  @NonNull
  public final ConstraintLayout layoutPercent;

  @NonNull
  public final ConstraintLayout layoutTime;

  @NonNull
  public final ConstraintLayout layoutWeek;

  @NonNull
  public final TextView textPercent;

  /**
   * Shares the field name textTime with the search screen binding but resolves R.id.text_time
   * here, a different id.
   */
  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textWeek;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Plain field assignment with no checks; callers that skip bind and use this directly have to
   * supply non-null views themselves.
   */
  public SmartMotorTimerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave,
      @NonNull ConstraintLayout layoutPercent, @NonNull ConstraintLayout layoutTime,
      @NonNull ConstraintLayout layoutWeek, @NonNull TextView textPercent,
      @NonNull TextView textTime, @NonNull TextView textWeek, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutPercent = layoutPercent;
    this.layoutTime = layoutTime;
    this.layoutWeek = layoutWeek;
    this.textPercent = textPercent;
    this.textTime = textTime;
    this.textWeek = textWeek;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartMotorTimerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartMotorTimerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root; attaching, when asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_device_smart_motor_kp99c0200_timer_detail, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartMotorTimerDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    missingId: {
      // Each id is written before its lookup so that, after a break, id names the first absent
      // view; if button_cancel is present but button_save is missing, the exception names
      // button_save.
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

      // Three section lookups in a row; each typed assignment also checks that the found view is a
      // ConstraintLayout.
      id = R.id.layout_percent;
      ConstraintLayout layoutPercent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPercent == null) {
        break missingId;
      }

      id = R.id.layout_time;
      ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_week;
      ConstraintLayout layoutWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeek == null) {
        break missingId;
      }

      id = R.id.text_percent;
      TextView textPercent = ViewBindings.findChildViewById(rootView, id);
      if (textPercent == null) {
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

      // The toolbar id is shared with other layouts, but the lookup only searches under the
      // rootView given to this call.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the two Button arguments and the three
      // ConstraintLayout arguments each share a type, so their order must follow the
      // constructor's.
      return new SmartMotorTimerDetailBinding((LinearLayout) rootView, buttonCancel, buttonSave,
          layoutPercent, layoutTime, layoutWeek, textPercent, textTime, textWeek, toolbar);
    }
    // Resolves the failing numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown so the @NonNull fields are never left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

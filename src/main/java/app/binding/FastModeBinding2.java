/*
 * Binds the five buttons of one view layout to typed final fields. inflate builds the tree,
 * optionally attaches it, then hands the root to bind. bind finds each button by id in a fixed
 * order and builds the object only when all five exist; otherwise it throws with the name of the
 * first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class FastModeBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button childButton;

  @NonNull
  public final Button comfortableButton;

  @NonNull
  public final Button leaveHomeButton;

  @NonNull
  public final Button sleepButton;

  @NonNull
  public final Button strongButton;

  /**
   * No checks here; bind is the path that ensures each button is present.
   */
  public FastModeBinding2(@NonNull LinearLayout rootView, @NonNull Button childButton,
      @NonNull Button comfortableButton, @NonNull Button leaveHomeButton, @NonNull Button sleepButton,
      @NonNull Button strongButton) {
    this.rootView = rootView;
    this.childButton = childButton;
    this.comfortableButton = comfortableButton;
    this.leaveHomeButton = leaveHomeButton;
    this.sleepButton = sleepButton;
    this.strongButton = strongButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastModeBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent, so no layout params are derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastModeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, so the returned
    // root is the inflated layout itself and not the parent.
    View root = inflater.inflate(R.layout.view_thermostat_kp01c1630_fast_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastModeBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because id is set before every lookup, a missing button_sleep leaves id at R.id.button_sleep
    // and skips the strong lookup entirely.
    missingId: {
      id = R.id.button_child;
      Button childButton = ViewBindings.findChildViewById(rootView, id);
      if (childButton == null) {
        break missingId;
      }

      id = R.id.button_comfortable;
      Button comfortableButton = ViewBindings.findChildViewById(rootView, id);
      if (comfortableButton == null) {
        break missingId;
      }

      id = R.id.button_leave_home;
      Button leaveHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveHomeButton == null) {
        break missingId;
      }

      id = R.id.button_sleep;
      Button sleepButton = ViewBindings.findChildViewById(rootView, id);
      if (sleepButton == null) {
        break missingId;
      }

      id = R.id.button_strong;
      Button strongButton = ViewBindings.findChildViewById(rootView, id);
      if (strongButton == null) {
        break missingId;
      }

      return new FastModeBinding2((LinearLayout) rootView, childButton, comfortableButton,
          leaveHomeButton, sleepButton, strongButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null field, so a layout that no longer has one of these ids is
    // reported at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

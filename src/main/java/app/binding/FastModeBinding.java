/*
 * Binds the fast-mode layout, which holds four Buttons under a LinearLayout root. inflate builds
 * the tree and hands it to bind. bind resolves the buttons in a fixed order and either returns the
 * binding or throws, naming the first button it could not find.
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

public final class FastModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonChild;

  @NonNull
  public final Button buttonComfortable;

  @NonNull
  public final Button buttonLeaveHome;

  @NonNull
  public final Button buttonSleep;

  public FastModeBinding(@NonNull LinearLayout rootView, @NonNull Button buttonChild,
      @NonNull Button buttonComfortable, @NonNull Button buttonLeaveHome,
      @NonNull Button buttonSleep) {
    this.rootView = rootView;
    this.buttonChild = buttonChild;
    this.buttonComfortable = buttonComfortable;
    this.buttonLeaveHome = buttonLeaveHome;
    this.buttonSleep = buttonSleep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView does it afterward when asked, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.view_kp1c2120_fast_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastModeBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so after a break the variable still identifies
    // the missing child. For example, if only button_sleep is absent, the three earlier lookups
    // succeed and id ends as R.id.button_sleep.
    missingId: {
      id = R.id.button_child;
      Button buttonChild = ViewBindings.findChildViewById(rootView, id);
      if (buttonChild == null) {
        break missingId;
      }

      id = R.id.button_comfortable;
      Button buttonComfortable = ViewBindings.findChildViewById(rootView, id);
      if (buttonComfortable == null) {
        break missingId;
      }

      id = R.id.button_leave_home;
      Button buttonLeaveHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeaveHome == null) {
        break missingId;
      }

      id = R.id.button_sleep;
      Button buttonSleep = ViewBindings.findChildViewById(rootView, id);
      if (buttonSleep == null) {
        break missingId;
      }

      return new FastModeBinding((LinearLayout) rootView, buttonChild, buttonComfortable,
          buttonLeaveHome, buttonSleep);
    }
    // getResourceName turns the integer ID into a readable name for the message. The exception
    // type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

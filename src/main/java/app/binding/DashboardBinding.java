/*
 * Wraps the dashboard layout in a ViewBinding that holds its LinearLayout root, ten buttons and
 * one EditText. The three-argument inflate creates the layout and passes its root to bind; there
 * is no one-argument overload here, so callers always choose a parent and whether to attach. bind
 * finds each child by ID in declaration order and returns a binding only when all eleven are
 * present; otherwise it throws a NullPointerException naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class DashboardBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a LinearLayout cast; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCheckForUpdate;

  @NonNull
  public final Button buttonFastClick;

  @NonNull
  public final Button buttonLogout;

  @NonNull
  public final Button buttonMessage;

  @NonNull
  public final Button buttonOss;

  @NonNull
  public final Button buttonPermission;

  @NonNull
  public final Button buttonPressable;

  @NonNull
  public final Button buttonTestHttp;

  @NonNull
  public final Button buttonUpload;

  @NonNull
  public final Button buttonWebApp;

  @NonNull
  public final EditText editText;

  /**
   * Stores the views as given and checks nothing, so the non-null guarantee comes from bind, not
   * from this constructor.
   */
  public DashboardBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCheckForUpdate, @NonNull Button buttonFastClick,
      @NonNull Button buttonLogout, @NonNull Button buttonMessage, @NonNull Button buttonOss,
      @NonNull Button buttonPermission, @NonNull Button buttonPressable,
      @NonNull Button buttonTestHttp, @NonNull Button buttonUpload, @NonNull Button buttonWebApp,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.buttonCheckForUpdate = buttonCheckForUpdate;
    this.buttonFastClick = buttonFastClick;
    this.buttonLogout = buttonLogout;
    this.buttonMessage = buttonMessage;
    this.buttonOss = buttonOss;
    this.buttonPermission = buttonPermission;
    this.buttonPressable = buttonPressable;
    this.buttonTestHttp = buttonTestHttp;
    this.buttonUpload = buttonUpload;
    this.buttonWebApp = buttonWebApp;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand so that the returned view is the root itself and not the parent. A true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // In this labeled block, a break skips the constructor call and lands on the error path below,
    // with id still set to the lookup that just failed.
    missingId: {
      id = R.id.button_check_for_update;
      Button buttonCheckForUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckForUpdate == null) {
        break missingId;
      }

      id = R.id.button_fast_click;
      Button buttonFastClick = ViewBindings.findChildViewById(rootView, id);
      if (buttonFastClick == null) {
        break missingId;
      }

      id = R.id.button_logout;
      Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.button_message;
      Button buttonMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessage == null) {
        break missingId;
      }

      id = R.id.button_oss;
      Button buttonOss = ViewBindings.findChildViewById(rootView, id);
      if (buttonOss == null) {
        break missingId;
      }

      id = R.id.button_permission;
      Button buttonPermission = ViewBindings.findChildViewById(rootView, id);
      if (buttonPermission == null) {
        break missingId;
      }

      id = R.id.button_pressable;
      Button buttonPressable = ViewBindings.findChildViewById(rootView, id);
      if (buttonPressable == null) {
        break missingId;
      }

      id = R.id.button_test_http;
      Button buttonTestHttp = ViewBindings.findChildViewById(rootView, id);
      if (buttonTestHttp == null) {
        break missingId;
      }

      id = R.id.button_upload;
      Button buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.button_web_app;
      Button buttonWebApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonWebApp == null) {
        break missingId;
      }

      // This is the only non-button child, and its lookup comes last, so it is named in the error
      // only when every button before it was found.
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, and it throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new DashboardBinding((LinearLayout) rootView, buttonCheckForUpdate, buttonFastClick,
          buttonLogout, buttonMessage, buttonOss, buttonPermission, buttonPressable, buttonTestHttp,
          buttonUpload, buttonWebApp, editText);
    }
    // Converts the numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

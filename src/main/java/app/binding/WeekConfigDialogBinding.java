/*
 * Binds the view_dialog_week_config layout: title and action text views, a ListView, a close
 * MaterialButton and an OK Button under a LinearLayout root. Callers get an instance from inflate,
 * which inflates the layout and passes the root to bind, or from bind on an existing root. bind
 * checks five ids in order and throws a NullPointerException naming the first that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class WeekConfigDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind assigns the root itself here, so when built by bind it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * buttonClose is a MaterialButton while buttonOk is a plain Button; the lookup result is cast to
   * each declared type, so the layout must use matching view classes.
   */
  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView textTitle;

  public WeekConfigDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull MaterialButton buttonClose,
      @NonNull Button buttonOk, @NonNull ListView listView, @NonNull TextView textAction,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.buttonClose = buttonClose;
    this.buttonOk = buttonOk;
    this.listView = listView;
    this.textAction = textAction;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not built, and attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent; the root is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dialog_week_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekConfigDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left it names the view that was not
    // found.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check runs.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.button_close;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.list_view;
      // The ListView is passed on as found; no adapter is set here.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.text_action;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new WeekConfigDialogBinding((LinearLayout) rootView, contentLayout, buttonClose,
          buttonOk, listView, textAction, textTitle);
    }
    // A missing title, for example, gives a message ending in id/text_title, the layout's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the remote config demo fragment layout: three buttons, an edit text and a text view under
 * a LinearLayout root. Only the three-argument inflate exists, so callers must pass a parent
 * (which may be null) and the attach flag. bind finds each child by id, in the order fetch, get,
 * get-all, edit text, text view. It throws a NullPointerException naming the first child that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class FragmentDemoRemoteConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonFetch;

  @NonNull
  public final Button buttonGet;

  @NonNull
  public final Button buttonGetAll;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView;

  public FragmentDemoRemoteConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonFetch, @NonNull Button buttonGet, @NonNull Button buttonGetAll,
      @NonNull EditText editText, @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonFetch = buttonFetch;
    this.buttonGet = buttonGet;
    this.buttonGetAll = buttonGetAll;
    this.editText = editText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemoRemoteConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null, in which case the root's layout_* attributes are dropped. Attaching
    // happens after inflation so that the returned view is the root, not parent.
    View root = inflater.inflate(R.layout.fragment_demo_remote_config, parent, false);
    // A true attachToParent with a null parent fails at this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemoRemoteConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids mix naming styles (button_fetch versus textView), and each must match the layout
    // exactly. A layout without edit_text gives a message naming edit_text after three successful
    // lookups.
    missingId: {
      id = R.id.button_fetch;
      Button buttonFetch = ViewBindings.findChildViewById(rootView, id);
      if (buttonFetch == null) {
        break missingId;
      }

      id = R.id.button_get;
      Button buttonGet = ViewBindings.findChildViewById(rootView, id);
      if (buttonGet == null) {
        break missingId;
      }

      id = R.id.button_get_all;
      Button buttonGetAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetAll == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // five children were found.
      return new FragmentDemoRemoteConfigBinding((LinearLayout) rootView, buttonFetch, buttonGet,
          buttonGetAll, editText, textView);
    }
    // getResourceName expands the id that failed into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

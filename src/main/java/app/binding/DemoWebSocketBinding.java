/*
 * Binds the five views of a socket demo screen: two text fields, two buttons and a text view.
 * inflate builds the layout, then bind looks each view up below the root in a fixed order and
 * either returns them together or throws.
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

/**
 * Binding for demo_web_socket: the views its screen reads, each looked up by id in bind.
 */
public final class DemoWebSocketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editUrl;

  @NonNull
  public final Button buttonConnect;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, which has found every view first.
   */
  private DemoWebSocketBinding(@NonNull LinearLayout rootView, @NonNull EditText editUrl, @NonNull Button buttonConnect, @NonNull EditText editMessage, @NonNull Button buttonSend, @NonNull TextView textView) {
    this.rootView = rootView;
    this.editUrl = editUrl;
    this.buttonConnect = buttonConnect;
    this.editMessage = editMessage;
    this.buttonSend = buttonSend;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoWebSocketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoWebSocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attaching, when asked, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.demo_web_socket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoWebSocketBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run edit_url, button_connect, edit_message, button_send, text_view, and only the
    // first missing one is reported. For example, if button_send is absent, id holds
    // R.id.button_send when the break fires, and the views already found are dropped.
    missingId: {
      id = R.id.edit_url;
      EditText editUrl = ViewBindings.findChildViewById(rootView, id);
      if (editUrl == null) {
        break missingId;
      }

      id = R.id.button_connect;
      Button buttonConnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnect == null) {
        break missingId;
      }

      id = R.id.edit_message;
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.button_send;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new DemoWebSocketBinding((LinearLayout) rootView, editUrl, buttonConnect, editMessage, buttonSend, textView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

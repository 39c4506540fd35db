/*
 * Holds typed references to the fragment_demo_webview layout: a LinearLayout root with three
 * buttons labelled for calling JavaScript and getting or setting a cookie, plus a FrameLayout
 * container. inflate creates the view tree and passes its root to bind, which looks up the four
 * children by id. There is no one-argument inflate, so callers always state the parent and whether
 * to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class FragmentDemoWebviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCallJs;

  @NonNull
  public final Button buttonGetCookie;

  @NonNull
  public final Button buttonSetCookie;

  @NonNull
  public final FrameLayout webViewFragmentContainer;

  public FragmentDemoWebviewBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCallJs,
      @NonNull Button buttonGetCookie, @NonNull Button buttonSetCookie,
      @NonNull FrameLayout webViewFragmentContainer) {
    this.rootView = rootView;
    this.buttonCallJs = buttonCallJs;
    this.buttonGetCookie = buttonGetCookie;
    this.buttonSetCookie = buttonSetCookie;
    this.webViewFragmentContainer = webViewFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater's result the layout root rather than parent. addView then
    // attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_demo_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemoWebviewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The block exits at the first missing child with id still set to it, so the exception reports
    // exactly one view.
    missingId: {
      id = R.id.button_call_js;
      Button buttonCallJs = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallJs == null) {
        break missingId;
      }

      id = R.id.button_get_cookie;
      Button buttonGetCookie = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetCookie == null) {
        break missingId;
      }

      id = R.id.button_set_cookie;
      Button buttonSetCookie = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetCookie == null) {
        break missingId;
      }

      // The container is bound as a plain FrameLayout. Whatever is placed inside it is not part of
      // this binding.
      id = R.id.web_view_fragment_container;
      FrameLayout webViewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewFragmentContainer == null) {
        break missingId;
      }

      return new FragmentDemoWebviewBinding((LinearLayout) rootView, buttonCallJs, buttonGetCookie,
          buttonSetCookie, webViewFragmentContainer);
    }
    // getResourceName makes the message readable by naming the id instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

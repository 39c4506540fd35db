/*
 * Wraps the inflated device-config warning layout, a LinearLayout root with a home button, two
 * material buttons, a text view and a toolbar, as typed final fields. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or call bind on a view
 * they already hold. bind resolves every child once and builds the instance, so the fields never
 * need to be looked up again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class DeviceConfigWarningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonHome;

  @NonNull
  public final MaterialButton faqConfig;

  @NonNull
  public final MaterialButton feedback;

  @NonNull
  public final TextView textNoFind;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the views exactly as given and checks nothing; bind is the path that makes sure each
   * one was actually found in the layout.
   */
  public DeviceConfigWarningBinding(@NonNull LinearLayout rootView, @NonNull Button buttonHome,
      @NonNull MaterialButton faqConfig, @NonNull MaterialButton feedback,
      @NonNull TextView textNoFind, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonHome = buttonHome;
    this.faqConfig = faqConfig;
    this.feedback = feedback;
    this.textNoFind = textNoFind;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root captured at construction, as ViewBinding requires, so callers can
    // attach or display it.
    return rootView;
  }

  @NonNull
  public static DeviceConfigWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceConfigWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent but
    // return the layout root itself; with true it would return parent, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_app_device_config_warning, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceConfigWarningBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the id that was not found,
    // skipping the constructor call.
    missingId: {
      id = R.id.button_home;
      Button buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.faqConfig;
      MaterialButton faqConfig = ViewBindings.findChildViewById(rootView, id);
      if (faqConfig == null) {
        break missingId;
      }

      id = R.id.feedback;
      MaterialButton feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.text_no_find;
      TextView textNoFind = ViewBindings.findChildViewById(rootView, id);
      if (textNoFind == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example
      // when bind is called on a view from another layout.
      return new DeviceConfigWarningBinding((LinearLayout) rootView, buttonHome, faqConfig,
          feedback, textNoFind, toolbar);
    }
    // getResourceName gives the full "package:id/name" form, so a missing toolbar is reported with
    // ":id/toolbar" at the end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

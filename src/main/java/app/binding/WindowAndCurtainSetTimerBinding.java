/*
 * Binds a layout whose root is a FrameLayout to typed fields for a button, an image, a ListView
 * and a toolbar. Both inflate methods end in bind, which checks the four children by id in that
 * order. It builds the holder only when all are found; otherwise it throws a NullPointerException
 * naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class WindowAndCurtainSetTimerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ImageView image;

  /**
   * A plain ListView; the binding attaches no adapter, so it shows no rows until the caller sets
   * one.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final MaterialToolbar toolbar;

  public WindowAndCurtainSetTimerBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonOk, @NonNull ImageView image, @NonNull ListView listView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.image = image;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowAndCurtainSetTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowAndCurtainSetTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate returns this root for bind. With attachToParent true,
    // the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_device_window_and_curtain_k11c1_set_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowAndCurtainSetTimerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still in id.
    int id;
    missingId: {
      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class throws ClassCastException here after all
      // four lookups succeed.
      return new WindowAndCurtainSetTimerBinding((FrameLayout) rootView, buttonOk, image, listView,
          toolbar);
    }
    // Example: if buttonOk, image and listView exist but toolbar does not, id is R.id.toolbar here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

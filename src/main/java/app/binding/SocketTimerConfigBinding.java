/*
 * Inflates a small LinearLayout-rooted screen and binds six descendants: two containers of
 * different layout classes, three TextViews and a MaterialToolbar. Both inflate overloads hand the
 * root to bind, which looks up each ID in turn and throws on the first that cannot be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class SocketTimerConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTimerLoop;

  /**
   * Unlike layoutTimerLoop, this container is typed as ConstraintLayout, so the layout element
   * with ID layout_timer_normal must be of that class or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutTimerNormal;

  @NonNull
  public final TextView textLoopMessage;

  @NonNull
  public final TextView textNormalMessage;

  @NonNull
  public final TextView textNormalTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor stores the six children and the root unchanged. bind guarantees none is null
   * before calling it.
   */
  public SocketTimerConfigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTimerLoop, @NonNull ConstraintLayout layoutTimerNormal,
      @NonNull TextView textLoopMessage, @NonNull TextView textNormalMessage,
      @NonNull TextView textNormalTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.layoutTimerLoop = layoutTimerLoop;
    this.layoutTimerNormal = layoutTimerNormal;
    this.textLoopMessage = textLoopMessage;
    this.textNormalMessage = textNormalMessage;
    this.textNormalTitle = textNormalTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocketTimerConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocketTimerConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root bind expects. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_device_socket_timer_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocketTimerConfigBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The first of the six lookups to return null breaks here, skipping the constructor and
    // leaving its ID in id for the message below.
    missingId: {
      id = R.id.layout_timer_loop;
      LinearLayout layoutTimerLoop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerLoop == null) {
        break missingId;
      }

      id = R.id.layout_timer_normal;
      ConstraintLayout layoutTimerNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerNormal == null) {
        break missingId;
      }

      id = R.id.text_loop_message;
      TextView textLoopMessage = ViewBindings.findChildViewById(rootView, id);
      if (textLoopMessage == null) {
        break missingId;
      }

      id = R.id.text_normal_message;
      TextView textNormalMessage = ViewBindings.findChildViewById(rootView, id);
      if (textNormalMessage == null) {
        break missingId;
      }

      id = R.id.text_normal_title;
      TextView textNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNormalTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when every child was found. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new SocketTimerConfigBinding((LinearLayout) rootView, layoutTimerLoop,
          layoutTimerNormal, textLoopMessage, textNormalMessage, textNormalTitle, toolbar);
    }
    // Converts the failing ID to its full resource name so the exception names the view rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_bluetooth_config layout to typed final fields, so callers reach
 * the toolbar, scan animation, countdown text, list and the stop, restart and complete buttons
 * without doing their own lookups. Both inflate methods end in bind, and bind can also be given a
 * root that is already inflated. bind resolves every child id and only then calls the constructor.
 * A binding exists only when all ten children were found and the root is a LinearLayout; in every
 * other case bind throws. The fields are never reassigned after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class BluetoothConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonComplete;

  @NonNull
  public final Button buttonRestart;

  @NonNull
  public final Button buttonStop;

  @NonNull
  public final ImageView imageOk;

  @NonNull
  public final LinearLayout layoutComplete;

  @NonNull
  public final LinearLayout layoutStop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LottieAnimationView scanAnimation;

  @NonNull
  public final TextView textCountDown;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the views exactly as given and checks nothing, so bind is the only path that guarantees
   * each field came from this layout.
   */
  public BluetoothConfigBinding(@NonNull LinearLayout rootView, @NonNull Button buttonComplete,
      @NonNull Button buttonRestart, @NonNull Button buttonStop, @NonNull ImageView imageOk,
      @NonNull LinearLayout layoutComplete, @NonNull LinearLayout layoutStop,
      @NonNull RecyclerView recyclerView, @NonNull LottieAnimationView scanAnimation,
      @NonNull TextView textCountDown, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonComplete = buttonComplete;
    this.buttonRestart = buttonRestart;
    this.buttonStop = buttonStop;
    this.imageOk = imageOk;
    this.layoutComplete = layoutComplete;
    this.layoutStop = layoutStop;
    this.recyclerView = recyclerView;
    this.scanAnimation = scanAnimation;
    this.textCountDown = textCountDown;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no layout params from a container and leaves it
    // detached, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attachment is
    // done below rather than by the inflater because with attaching turned on the inflater returns
    // the parent, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.activity_bluetooth_config, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Trace: if button_restart were absent, this lookup succeeds, id becomes
      // R.id.button_restart, the break leaves with that value and the exception names it; the
      // remaining eight lookups never run.
      id = R.id.button_complete;
      Button buttonComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonComplete == null) {
        break missingId;
      }

      id = R.id.button_restart;
      Button buttonRestart = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestart == null) {
        break missingId;
      }

      id = R.id.button_stop;
      Button buttonStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStop == null) {
        break missingId;
      }

      id = R.id.image_ok;
      ImageView imageOk = ViewBindings.findChildViewById(rootView, id);
      if (imageOk == null) {
        break missingId;
      }

      id = R.id.layout_complete;
      LinearLayout layoutComplete = ViewBindings.findChildViewById(rootView, id);
      if (layoutComplete == null) {
        break missingId;
      }

      id = R.id.layout_stop;
      LinearLayout layoutStop = ViewBindings.findChildViewById(rootView, id);
      if (layoutStop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scan_animation;
      LottieAnimationView scanAnimation = ViewBindings.findChildViewById(rootView, id);
      if (scanAnimation == null) {
        break missingId;
      }

      id = R.id.text_count_down;
      TextView textCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textCountDown == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast comes after all ten lookups, so a root of another type passes every lookup and
      // then throws ClassCastException rather than the missing-id error.
      return new BluetoothConfigBinding((LinearLayout) rootView, buttonComplete, buttonRestart,
          buttonStop, imageOk, layoutComplete, layoutStop, recyclerView, scanAnimation,
          textCountDown, toolbar);
    }
    // id still holds the value assigned just before the break, which is the child that was not
    // found; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

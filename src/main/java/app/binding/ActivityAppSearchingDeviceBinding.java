/*
 * Gives typed access to the views of the activity_app_searching_device layout, so callers need no
 * findViewById lookups. Both inflate variants inflate the layout unattached and pass its root to
 * bind. bind looks up eleven child views by id in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names it. When all are found, it passes them
 * with the root to the constructor. Every field is final and set once, so a binding always refers
 * to the same views.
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

public final class ActivityAppSearchingDeviceBinding implements ViewBinding {
  /**
   * The layout's top view, which bind requires to be a LinearLayout; getRoot returns this same
   * object.
   */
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
  public final TextView textMessage;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the views without checking them; the non-null guarantee comes from bind, which calls
   * this only after every lookup has succeeded.
   */
  public ActivityAppSearchingDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonComplete, @NonNull Button buttonRestart, @NonNull Button buttonStop,
      @NonNull ImageView imageOk, @NonNull LinearLayout layoutComplete,
      @NonNull LinearLayout layoutStop, @NonNull RecyclerView recyclerView,
      @NonNull LottieAnimationView scanAnimation, @NonNull TextView textCountDown,
      @NonNull TextView textMessage, @NonNull MaterialToolbar toolbar) {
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
    this.textMessage = textMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSearchingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root, so the root's layout
    // attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSearchingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root pointing at the layout's own top
    // view, because LayoutInflater returns the parent instead when asked to attach, and bind needs
    // the layout root. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_app_searching_device, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSearchingDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with viewId naming it.
    int viewId;
    // Lookups run in this fixed order, so when several views are missing only the first is
    // reported: if both button_restart and toolbar are absent, the message names button_restart.
    missingId: {
      viewId = R.id.button_complete;
      Button buttonComplete = ViewBindings.findChildViewById(rootView, viewId);
      if (buttonComplete == null) {
        break missingId;
      }

      viewId = R.id.button_restart;
      Button buttonRestart = ViewBindings.findChildViewById(rootView, viewId);
      if (buttonRestart == null) {
        break missingId;
      }

      viewId = R.id.button_stop;
      Button buttonStop = ViewBindings.findChildViewById(rootView, viewId);
      if (buttonStop == null) {
        break missingId;
      }

      viewId = R.id.image_ok;
      ImageView imageOk = ViewBindings.findChildViewById(rootView, viewId);
      if (imageOk == null) {
        break missingId;
      }

      viewId = R.id.layout_complete;
      LinearLayout layoutComplete = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutComplete == null) {
        break missingId;
      }

      viewId = R.id.layout_stop;
      LinearLayout layoutStop = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutStop == null) {
        break missingId;
      }

      viewId = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, viewId);
      if (recyclerView == null) {
        break missingId;
      }

      viewId = R.id.scan_animation;
      LottieAnimationView scanAnimation = ViewBindings.findChildViewById(rootView, viewId);
      if (scanAnimation == null) {
        break missingId;
      }

      viewId = R.id.text_count_down;
      TextView textCountDown = ViewBindings.findChildViewById(rootView, viewId);
      if (textCountDown == null) {
        break missingId;
      }

      viewId = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, viewId);
      if (textMessage == null) {
        break missingId;
      }

      viewId = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast throws ClassCastException if
      // the root passed in is not a LinearLayout.
      return new ActivityAppSearchingDeviceBinding((LinearLayout) rootView, buttonComplete,
          buttonRestart, buttonStop, imageOk, layoutComplete, layoutStop, recyclerView, scanAnimation,
          textCountDown, textMessage, toolbar);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/ followed by
    // the entry, e.g. id/text_message when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

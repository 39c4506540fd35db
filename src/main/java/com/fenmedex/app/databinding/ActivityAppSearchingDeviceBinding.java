/*
 * Binds the activity_app_searching_device layout, rooted at a LinearLayout, into typed non-null
 * references to its eleven required children. These are a toolbar, a scan animation, countdown and
 * message texts, a device list, an ok image, stop and complete layouts, and complete, restart and
 * stop buttons. inflate creates the tree and hands it to bind. bind looks up each child by id and
 * throws a NullPointerException naming the first one missing; the constructor is reached only when
 * all eleven are found.
 */
package com.fenmedex.app.databinding;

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

/**
 * Every field is final and set by bind to a found view, so callers can use the views without null
 * checks; showing or hiding them is left to the code that holds the binding.
 */
public final class ActivityAppSearchingDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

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
   * There are twelve positional arguments, including three Buttons, two LinearLayouts besides the
   * root, and two TextViews. Same-typed ones can be swapped without a compile error, so keep them
   * in the order bind passes them.
   */
  public ActivityAppSearchingDeviceBinding(@NonNull LinearLayout root,
      @NonNull Button buttonComplete, @NonNull Button buttonRestart, @NonNull Button buttonStop,
      @NonNull ImageView imageOk, @NonNull LinearLayout layoutComplete,
      @NonNull LinearLayout layoutStop, @NonNull RecyclerView recyclerView,
      @NonNull LottieAnimationView scanAnimation, @NonNull TextView textCountDown,
      @NonNull TextView textMessage, @NonNull MaterialToolbar toolbar) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static ActivityAppSearchingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, no layout params from one, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSearchingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching is done only by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_searching_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSearchingDeviceBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its id can be reported.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the first view
    // not found, even if later ones are missing too.
    missingId: {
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
      // findChildViewById is generic, so the declared RecyclerView type acts as the cast, and a
      // view with this id of another type throws ClassCastException here.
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

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout is caught only after all
      // eleven lookups pass.
      return new ActivityAppSearchingDeviceBinding((LinearLayout) rootView, buttonComplete,
          buttonRestart, buttonStop, imageOk, layoutComplete, layoutStop, recyclerView,
          scanAnimation, textCountDown, textMessage, toolbar);
    }
    // The name comes back in package:type/entry form, for example ending in :id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

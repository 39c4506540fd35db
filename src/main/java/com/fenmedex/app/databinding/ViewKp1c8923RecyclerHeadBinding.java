/*
 * Binds the header layout view_kp1c8923_recycler_head to typed view references. inflate builds the
 * view tree from that layout and hands its root to bind. bind looks up six required buttons under
 * a LinearLayout root and passes them, with the root, to the constructor. Callers that already
 * have an inflated view can call bind directly. The resulting object only holds the references and
 * adds no behaviour of its own.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ViewKp1c8923RecyclerHeadBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot hands to callers of the ViewBinding
   * interface.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each button field is final and set once by the constructor, so a binding keeps pointing at the
   * same views for its whole lifetime.
   */
  @NonNull
  public final ImageButton buttonAcDfr;

  @NonNull
  public final ImageButton buttonAcMode;

  @NonNull
  public final MaterialButton buttonPangTong;

  @NonNull
  public final MaterialButton buttonPower;

  @NonNull
  public final MaterialButton buttonSubDev;

  @NonNull
  public final ImageButton buttonXfPower;

  /**
   * Stores the references as given without checking them; only bind guarantees that every one was
   * actually found in the layout.
   */
  public ViewKp1c8923RecyclerHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonAcDfr, @NonNull ImageButton buttonAcMode,
      @NonNull MaterialButton buttonPangTong, @NonNull MaterialButton buttonPower,
      @NonNull MaterialButton buttonSubDev, @NonNull ImageButton buttonXfPower) {
    this.rootView = rootView;
    this.buttonAcDfr = buttonAcDfr;
    this.buttonAcMode = buttonAcMode;
    this.buttonPangTong = buttonPangTong;
    this.buttonPower = buttonPower;
    this.buttonSubDev = buttonSubDev;
    this.buttonXfPower = buttonXfPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKp1c8923RecyclerHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a parent, and the caller
    // must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKp1c8923RecyclerHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root, but attachToRoot
    // stays false because true would make inflate return parent instead of the new root, which
    // bind could not use.
    View root = inflater.inflate(R.layout.view_kp1c8923_recycler_head, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required id is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ViewKp1c8923RecyclerHeadBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing id is reported.
    int id;
    // Each failed lookup breaks straight out of this labelled block with id still holding the id
    // being searched, and reaching the return inside means all six lookups succeeded.
    missingId: {
      // Example: with button_ac_mode and button_power both absent, the first check passes, the
      // second breaks out, and the message names button_ac_mode, never button_power.
      id = R.id.button_ac_dfr;
      ImageButton buttonAcDfr = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcDfr == null) {
        break missingId;
      }

      id = R.id.button_ac_mode;
      ImageButton buttonAcMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcMode == null) {
        break missingId;
      }

      id = R.id.button_pang_tong;
      MaterialButton buttonPangTong = ViewBindings.findChildViewById(rootView, id);
      if (buttonPangTong == null) {
        break missingId;
      }

      id = R.id.button_power;
      MaterialButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.button_sub_dev;
      MaterialButton buttonSubDev = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubDev == null) {
        break missingId;
      }

      id = R.id.button_xf_power;
      ImageButton buttonXfPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonXfPower == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewKp1c8923RecyclerHeadBinding((LinearLayout) rootView, buttonAcDfr, buttonAcMode,
          buttonPangTong, buttonPower, buttonSubDev, buttonXfPower);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; an id the resources do not know would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

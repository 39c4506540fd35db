/*
 * Binds an inflated layout with a LinearLayout root to nine children: a button, a
 * ConstraintLayout, a LinearLayout, a RecyclerView, a Lottie animation view, three text views and
 * a toolbar. Callers reach bind either through one of the inflate methods or directly with a view
 * inflated elsewhere. bind looks up each child in field order, constructs the binding only when
 * all nine are found, and otherwise throws, naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class WifiConfigSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonManual;

  @NonNull
  public final ConstraintLayout layoutScan;

  @NonNull
  public final LinearLayout layoutScanList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LottieAnimationView scanAnimation;

  @NonNull
  public final TextView textCountDown;

  @NonNull
  public final TextView textMsg1;

  @NonNull
  public final TextView textMsg2;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the root and the nine children in field order and stores them unchecked.
   */
  public WifiConfigSearchBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonManual, @NonNull ConstraintLayout layoutScan,
      @NonNull LinearLayout layoutScanList, @NonNull RecyclerView recyclerView,
      @NonNull LottieAnimationView scanAnimation, @NonNull TextView textCountDown,
      @NonNull TextView textMsg1, @NonNull TextView textMsg2, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonManual = buttonManual;
    this.layoutScan = layoutScan;
    this.layoutScanList = layoutScanList;
    this.recyclerView = recyclerView;
    this.scanAnimation = scanAnimation;
    this.textCountDown = textCountDown;
    this.textMsg1 = textMsg1;
    this.textMsg2 = textMsg2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiConfigSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no container layout params, and the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiConfigSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater consults parent only for layout params; attaching
    // happens separately, at most once.
    View root = inflater.inflate(R.layout.activity_ap_config_search_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiConfigSearchBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // A labeled break leaves this block at the first absent child with id still naming it; control
    // never falls through the whole block, since its last statement returns.
    missingId: {
      id = R.id.button_manual;
      MaterialButton buttonManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonManual == null) {
        break missingId;
      }

      id = R.id.layout_scan;
      ConstraintLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.layout_scan_list;
      LinearLayout layoutScanList = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanList == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The lookup result is assigned to each declared type, so a view with this id but of another
      // class throws ClassCastException at the assignment rather than returning null.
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

      id = R.id.text_msg_1;
      TextView textMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (textMsg1 == null) {
        break missingId;
      }

      id = R.id.text_msg_2;
      TextView textMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (textMsg2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the last lookup; reaching the constructor below means all nine ids resolved.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout, or the cast throws ClassCastException.
      return new WifiConfigSearchBinding((LinearLayout) rootView, buttonManual, layoutScan,
          layoutScanList, recyclerView, scanAnimation, textCountDown, textMsg1, textMsg2, toolbar);
    }
    // getResourceName maps the int id back to package:id/name form, so a missing toolbar is
    // reported by its name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

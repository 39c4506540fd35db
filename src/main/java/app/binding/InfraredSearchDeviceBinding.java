/*
 * Binds a search screen layout to typed fields holding an animation view, a RecyclerView, an
 * image, a text view and a toolbar. inflate builds the view tree and passes its root to bind,
 * which finds the five children by id, checks each is present, and passes them with the
 * LinearLayout root to the constructor. If any id is absent, bind throws instead of returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class InfraredSearchDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library; bind's typed assignment fails with
   * ClassCastException if the view with this id is of another class.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Only the view is bound here; its adapter and layout manager have to be set by whoever uses the
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerSubdev;

  @NonNull
  public final ImageView scanDeviceImageView;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final MaterialToolbar toolbar;

  public InfraredSearchDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull RecyclerView recyclerSubdev,
      @NonNull ImageView scanDeviceImageView, @NonNull TextView textTime,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.recyclerSubdev = recyclerSubdev;
    this.scanDeviceImageView = scanDeviceImageView;
    this.textTime = textTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfraredSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root itself; the parent, when
    // given, only supplies layout params until addView runs below.
    View root = inflater.inflate(R.layout.activity_device_infrared_gateway_kp5c3_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredSearchDeviceBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    // Each step writes id before looking it up, so a break leaves id naming the first view that
    // was not found; if lottie_animation_view and textTime are both missing, only
    // lottie_animation_view is reported.
    missingId: {
      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.recycler_subdev;
      RecyclerView recyclerSubdev = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubdev == null) {
        break missingId;
      }

      id = R.id.scanDeviceImageView;
      ImageView scanDeviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (scanDeviceImageView == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; a different root type throws
      // ClassCastException here, after all lookups have passed.
      return new InfraredSearchDeviceBinding((LinearLayout) rootView, lottieAnimationView,
          recyclerSubdev, scanDeviceImageView, textTime, toolbar);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

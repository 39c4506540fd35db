/*
 * Binds a layout rooted in a LinearLayout to typed fields: four image buttons, two
 * ImageFilterButton controls, six image views, two FullRecyclerView lists and a toolbar. Both
 * inflate methods funnel into bind, which finds all fifteen children by id in a fixed order. It
 * constructs the holder only when every one exists. A missing child ends the search at once and is
 * reported by resource name in a NullPointerException. bind only locates views; it sets no
 * adapters, listeners, text or images, so all of that stays with the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.FullRecyclerView;

/**
 * Every field is final and set once from bind's results, so a binding keeps pointing at the views
 * of the one tree it was built from.
 */
public final class InfraredTvBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonChannelAdd;

  @NonNull
  public final ImageButton buttonChannelReduce;

  /**
   * Declared as ImageFilterButton, so the layout's view with this id must be that class or a
   * subclass. A plain ImageButton there makes bind fail with a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ImageFilterButton buttonPower;

  @NonNull
  public final ImageFilterButton buttonSignalSource;

  @NonNull
  public final ImageButton buttonVolumeAdd;

  @NonNull
  public final ImageButton buttonVolumeReduce;

  @NonNull
  public final ImageView imageChannelAddDiy;

  @NonNull
  public final ImageView imageChannelReduceDiy;

  @NonNull
  public final ImageView imagePowerDiy;

  @NonNull
  public final ImageView imageSignalSourceDiy;

  @NonNull
  public final ImageView imageVolumeAddDiy;

  @NonNull
  public final ImageView imageVolumeReduceDiy;

  /**
   * Both lists are bound by type only. The binding gives them no adapter or layout manager; the
   * screen code must supply these before the lists show items.
   */
  @NonNull
  public final FullRecyclerView recyclerViewMenu;

  @NonNull
  public final FullRecyclerView recyclerViewNumber;

  @NonNull
  public final MaterialToolbar toolbar;

  public InfraredTvBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonChannelAdd,
      @NonNull ImageButton buttonChannelReduce, @NonNull ImageFilterButton buttonPower,
      @NonNull ImageFilterButton buttonSignalSource, @NonNull ImageButton buttonVolumeAdd,
      @NonNull ImageButton buttonVolumeReduce, @NonNull ImageView imageChannelAddDiy,
      @NonNull ImageView imageChannelReduceDiy, @NonNull ImageView imagePowerDiy,
      @NonNull ImageView imageSignalSourceDiy, @NonNull ImageView imageVolumeAddDiy,
      @NonNull ImageView imageVolumeReduceDiy, @NonNull FullRecyclerView recyclerViewMenu,
      @NonNull FullRecyclerView recyclerViewNumber, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonChannelAdd = buttonChannelAdd;
    this.buttonChannelReduce = buttonChannelReduce;
    this.buttonPower = buttonPower;
    this.buttonSignalSource = buttonSignalSource;
    this.buttonVolumeAdd = buttonVolumeAdd;
    this.buttonVolumeReduce = buttonVolumeReduce;
    this.imageChannelAddDiy = imageChannelAddDiy;
    this.imageChannelReduceDiy = imageChannelReduceDiy;
    this.imagePowerDiy = imagePowerDiy;
    this.imageSignalSourceDiy = imageSignalSourceDiy;
    this.imageVolumeAddDiy = imageVolumeAddDiy;
    this.imageVolumeReduceDiy = imageVolumeReduceDiy;
    this.recyclerViewMenu = recyclerViewMenu;
    this.recyclerViewNumber = recyclerViewNumber;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the layout's root params are dropped, and the caller decides where
   * getRoot() goes.
   */
  @NonNull
  public static InfraredTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so that inflate returns this layout's own root, which bind needs.
    // When attachToParent is true, the root is added to parent by hand, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_device_infrared_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredTvBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still in id.
    int id;
    // The check order fixes which id is reported when several are absent: the button ids come
    // first, then the image views, then the two lists, and the toolbar last.
    missingId: {
      id = R.id.button_channel_add;
      ImageButton buttonChannelAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonChannelAdd == null) {
        break missingId;
      }

      id = R.id.button_channel_reduce;
      ImageButton buttonChannelReduce = ViewBindings.findChildViewById(rootView, id);
      if (buttonChannelReduce == null) {
        break missingId;
      }

      // Example: if the layout declares button_power but not button_signal_source, this lookup
      // succeeds and the next breaks out. The exception then names button_signal_source, and the
      // later volume, image, list and toolbar ids are never searched.
      id = R.id.button_power;
      ImageFilterButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.button_signal_source;
      ImageFilterButton buttonSignalSource = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignalSource == null) {
        break missingId;
      }

      id = R.id.button_volume_add;
      ImageButton buttonVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonVolumeAdd == null) {
        break missingId;
      }

      id = R.id.button_volume_reduce;
      ImageButton buttonVolumeReduce = ViewBindings.findChildViewById(rootView, id);
      if (buttonVolumeReduce == null) {
        break missingId;
      }

      id = R.id.image_channel_add_diy;
      ImageView imageChannelAddDiy = ViewBindings.findChildViewById(rootView, id);
      if (imageChannelAddDiy == null) {
        break missingId;
      }

      id = R.id.image_channel_reduce_diy;
      ImageView imageChannelReduceDiy = ViewBindings.findChildViewById(rootView, id);
      if (imageChannelReduceDiy == null) {
        break missingId;
      }

      id = R.id.image_power_diy;
      ImageView imagePowerDiy = ViewBindings.findChildViewById(rootView, id);
      if (imagePowerDiy == null) {
        break missingId;
      }

      id = R.id.image_signal_source_diy;
      ImageView imageSignalSourceDiy = ViewBindings.findChildViewById(rootView, id);
      if (imageSignalSourceDiy == null) {
        break missingId;
      }

      id = R.id.image_volume_add_diy;
      ImageView imageVolumeAddDiy = ViewBindings.findChildViewById(rootView, id);
      if (imageVolumeAddDiy == null) {
        break missingId;
      }

      id = R.id.image_volume_reduce_diy;
      ImageView imageVolumeReduceDiy = ViewBindings.findChildViewById(rootView, id);
      if (imageVolumeReduceDiy == null) {
        break missingId;
      }

      id = R.id.recycler_view_menu;
      FullRecyclerView recyclerViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenu == null) {
        break missingId;
      }

      id = R.id.recycler_view_number;
      FullRecyclerView recyclerViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check of the root itself. Another root class throws
      // ClassCastException here, even though all fifteen children were found.
      return new InfraredTvBinding((LinearLayout) rootView, buttonChannelAdd, buttonChannelReduce,
          buttonPower, buttonSignalSource, buttonVolumeAdd, buttonVolumeReduce, imageChannelAddDiy,
          imageChannelReduceDiy, imagePowerDiy, imageSignalSourceDiy, imageVolumeAddDiy,
          imageVolumeReduceDiy, recyclerViewMenu, recyclerViewNumber, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

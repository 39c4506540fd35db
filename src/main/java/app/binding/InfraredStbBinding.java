/*
 * Binds the activity_device_infrared_stb layout: ten control buttons, ten image views whose names
 * match the buttons with a Diy suffix, two FullRecyclerView lists and a toolbar, 23 children in
 * all under a LinearLayout root. inflate creates the tree, bind finds each child by id in one
 * fixed sequence, and the constructor stores them in that same sequence as final fields. Callers
 * read the fields directly; nothing here holds state beyond those references, so a view tree
 * inflated again needs a new binding.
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

public final class InfraredStbBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonChannelAdd;

  @NonNull
  public final ImageButton buttonChannelReduce;

  @NonNull
  public final ImageButton buttonFastForward;

  @NonNull
  public final ImageButton buttonNextPage;

  /**
   * Play/pause and power are ImageFilterButton from ConstraintLayout's utils, not plain
   * ImageButton, so the layout must declare those two ids with that class or the typed lookup in
   * bind throws.
   */
  @NonNull
  public final ImageFilterButton buttonPlayOrPause;

  @NonNull
  public final ImageFilterButton buttonPower;

  @NonNull
  public final ImageButton buttonPreviousPage;

  @NonNull
  public final ImageButton buttonQuickRetreat;

  @NonNull
  public final ImageButton buttonVolumeAdd;

  @NonNull
  public final ImageButton buttonVolumeReduce;

  /**
   * The ten ImageView fields below follow the same order as the ten button fields above, one for
   * each button name with a Diy suffix.
   */
  @NonNull
  public final ImageView imageChannelAddDiy;

  @NonNull
  public final ImageView imageChannelReduceDiy;

  @NonNull
  public final ImageView imageFastForwardDiy;

  @NonNull
  public final ImageView imageNextPageDiy;

  @NonNull
  public final ImageView imagePlayOrPauseDiy;

  @NonNull
  public final ImageView imagePowerDiy;

  @NonNull
  public final ImageView imagePreviousPageDiy;

  @NonNull
  public final ImageView imageQuickRetreatDiy;

  @NonNull
  public final ImageView imageVolumeAddDiy;

  @NonNull
  public final ImageView imageVolumeReduceDiy;

  /**
   * The binding only needs the layout to declare FullRecyclerView for these two ids; it sets no
   * adapter or layout manager on them.
   */
  @NonNull
  public final FullRecyclerView recyclerViewMenu;

  @NonNull
  public final FullRecyclerView recyclerViewNumber;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the root plus 23 children in field order; with this many ImageButton and ImageView
   * parameters of the same type, swapping two arguments still compiles, so the argument order in
   * bind must match this list exactly.
   */
  public InfraredStbBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonChannelAdd, @NonNull ImageButton buttonChannelReduce,
      @NonNull ImageButton buttonFastForward, @NonNull ImageButton buttonNextPage,
      @NonNull ImageFilterButton buttonPlayOrPause, @NonNull ImageFilterButton buttonPower,
      @NonNull ImageButton buttonPreviousPage, @NonNull ImageButton buttonQuickRetreat,
      @NonNull ImageButton buttonVolumeAdd, @NonNull ImageButton buttonVolumeReduce,
      @NonNull ImageView imageChannelAddDiy, @NonNull ImageView imageChannelReduceDiy,
      @NonNull ImageView imageFastForwardDiy, @NonNull ImageView imageNextPageDiy,
      @NonNull ImageView imagePlayOrPauseDiy, @NonNull ImageView imagePowerDiy,
      @NonNull ImageView imagePreviousPageDiy, @NonNull ImageView imageQuickRetreatDiy,
      @NonNull ImageView imageVolumeAddDiy, @NonNull ImageView imageVolumeReduceDiy,
      @NonNull FullRecyclerView recyclerViewMenu, @NonNull FullRecyclerView recyclerViewNumber,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonChannelAdd = buttonChannelAdd;
    this.buttonChannelReduce = buttonChannelReduce;
    this.buttonFastForward = buttonFastForward;
    this.buttonNextPage = buttonNextPage;
    this.buttonPlayOrPause = buttonPlayOrPause;
    this.buttonPower = buttonPower;
    this.buttonPreviousPage = buttonPreviousPage;
    this.buttonQuickRetreat = buttonQuickRetreat;
    this.buttonVolumeAdd = buttonVolumeAdd;
    this.buttonVolumeReduce = buttonVolumeReduce;
    this.imageChannelAddDiy = imageChannelAddDiy;
    this.imageChannelReduceDiy = imageChannelReduceDiy;
    this.imageFastForwardDiy = imageFastForwardDiy;
    this.imageNextPageDiy = imageNextPageDiy;
    this.imagePlayOrPauseDiy = imagePlayOrPauseDiy;
    this.imagePowerDiy = imagePowerDiy;
    this.imagePreviousPageDiy = imagePreviousPageDiy;
    this.imageQuickRetreatDiy = imageQuickRetreatDiy;
    this.imageVolumeAddDiy = imageVolumeAddDiy;
    this.imageVolumeReduceDiy = imageVolumeReduceDiy;
    this.recyclerViewMenu = recyclerViewMenu;
    this.recyclerViewNumber = recyclerViewNumber;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout rather than View, narrowing the ViewBinding return
    // type, so callers can use LinearLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static InfraredStbBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach, so the root comes back
    // detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredStbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the inflated root; with true it would return
    // parent, and bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.activity_device_infrared_stb, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the lookups run the same whether or not the root sits in
      // a parent; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredStbBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the error.
    int id;
    // With 23 lookups in a row, only the first absent id is reported: if image_power_diy and
    // recycler_view_menu are both missing, the message names image_power_diy and the later ones
    // are never searched.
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

      id = R.id.button_fast_forward;
      ImageButton buttonFastForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonFastForward == null) {
        break missingId;
      }

      id = R.id.button_next_page;
      ImageButton buttonNextPage = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextPage == null) {
        break missingId;
      }

      id = R.id.button_play_or_pause;
      // The declared type decides the cast, so a plain ImageButton under this id would pass the
      // null check but fail with ClassCastException at this assignment.
      ImageFilterButton buttonPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayOrPause == null) {
        break missingId;
      }

      id = R.id.button_power;
      ImageFilterButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.button_previous_page;
      ImageButton buttonPreviousPage = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreviousPage == null) {
        break missingId;
      }

      id = R.id.button_quick_retreat;
      ImageButton buttonQuickRetreat = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuickRetreat == null) {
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

      id = R.id.image_fast_forward_diy;
      ImageView imageFastForwardDiy = ViewBindings.findChildViewById(rootView, id);
      if (imageFastForwardDiy == null) {
        break missingId;
      }

      id = R.id.image_next_page_diy;
      ImageView imageNextPageDiy = ViewBindings.findChildViewById(rootView, id);
      if (imageNextPageDiy == null) {
        break missingId;
      }

      id = R.id.image_play_or_pause_diy;
      ImageView imagePlayOrPauseDiy = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayOrPauseDiy == null) {
        break missingId;
      }

      id = R.id.image_power_diy;
      ImageView imagePowerDiy = ViewBindings.findChildViewById(rootView, id);
      if (imagePowerDiy == null) {
        break missingId;
      }

      id = R.id.image_previous_page_diy;
      ImageView imagePreviousPageDiy = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviousPageDiy == null) {
        break missingId;
      }

      id = R.id.image_quick_retreat_diy;
      ImageView imageQuickRetreatDiy = ViewBindings.findChildViewById(rootView, id);
      if (imageQuickRetreatDiy == null) {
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

      // The root is cast to LinearLayout only after every child is found, so a wrong root type
      // shows up as ClassCastException only when all 23 ids are present.
      return new InfraredStbBinding((LinearLayout) rootView, buttonChannelAdd, buttonChannelReduce,
          buttonFastForward, buttonNextPage, buttonPlayOrPause, buttonPower, buttonPreviousPage,
          buttonQuickRetreat, buttonVolumeAdd, buttonVolumeReduce, imageChannelAddDiy,
          imageChannelReduceDiy, imageFastForwardDiy, imageNextPageDiy, imagePlayOrPauseDiy,
          imagePowerDiy, imagePreviousPageDiy, imageQuickRetreatDiy, imageVolumeAddDiy,
          imageVolumeReduceDiy, recyclerViewMenu, recyclerViewNumber, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and so also both inflate overloads; when attachToParent was true,
    // the root is already in parent by the time this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

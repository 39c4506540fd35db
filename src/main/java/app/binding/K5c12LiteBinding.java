/*
 * Binds the activity_k5c12_lite layout: six MaterialButtons and two TextViews under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind finds each
 * child by id in a fixed order and builds the binding, or throws a NullPointerException naming the
 * first id it could not find. The binding only holds these view references; listeners and text are
 * set by whoever uses it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class K5c12LiteBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every button field is typed MaterialButton, so a plain Button under the same id would make the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MaterialButton buttonAdd;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final MaterialButton buttonDelay;

  @NonNull
  public final MaterialButton buttonMore;

  @NonNull
  public final MaterialButton buttonPower;

  @NonNull
  public final MaterialButton buttonReduce;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textTargetTemp;

  /**
   * Takes views that are already resolved and does no lookup or null check itself; bind is what
   * ensures each argument is present.
   */
  public K5c12LiteBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonAdd,
      @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonDelay,
      @NonNull MaterialButton buttonMore, @NonNull MaterialButton buttonPower,
      @NonNull MaterialButton buttonReduce, @NonNull TextView textDeviceName,
      @NonNull TextView textTargetTemp) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonClose = buttonClose;
    this.buttonDelay = buttonDelay;
    this.buttonMore = buttonMore;
    this.buttonPower = buttonPower;
    this.buttonReduce = buttonReduce;
    this.textDeviceName = textDeviceName;
    this.textTargetTemp = textTargetTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static K5c12LiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static K5c12LiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so bind receives the layout root. A given parent only
    // supplies layout params, and attaching afterwards needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_k5c12_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static K5c12LiteBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // Order is button_add, button_close, button_delay, button_more, button_power, button_reduce,
    // text_device_name, text_target_temp. The first absent id ends the search.
    missingId: {
      id = R.id.button_add;
      MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_close;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_delay;
      MaterialButton buttonDelay = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelay == null) {
        break missingId;
      }

      id = R.id.button_more;
      MaterialButton buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.button_power;
      MaterialButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.button_reduce;
      MaterialButton buttonReduce = ViewBindings.findChildViewById(rootView, id);
      if (buttonReduce == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.text_target_temp;
      TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTargetTemp == null) {
        break missingId;
      }

      return new K5c12LiteBinding((ConstraintLayout) rootView, buttonAdd, buttonClose, buttonDelay,
          buttonMore, buttonPower, buttonReduce, textDeviceName, textTargetTemp);
    }
    // id was last assigned just before the failed lookup, so the message names that view and not
    // any later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

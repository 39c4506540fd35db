/*
 * Holds typed references to the views of the activity_kp1c1800_lite layout: seven MaterialButtons
 * and two TextViews under a ConstraintLayout root. inflate creates the view tree from the layout
 * and hands it to bind, which finds each child by id in declaration order. If any lookup returns
 * null, bind stops there and throws a NullPointerException carrying that view's resource name.
 * Otherwise it returns a binding whose root and nine child fields are all non-null. The class
 * keeps no state besides these final references.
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

public final class Kp1c1800LiteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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
  public final MaterialButton buttonTimer;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textTargetTemp;

  /**
   * Keeps the given references without validation; instances built here skip the null checks done
   * in bind.
   */
  public Kp1c1800LiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAdd, @NonNull MaterialButton buttonClose,
      @NonNull MaterialButton buttonDelay, @NonNull MaterialButton buttonMore,
      @NonNull MaterialButton buttonPower, @NonNull MaterialButton buttonReduce,
      @NonNull MaterialButton buttonTimer, @NonNull TextView textDeviceName,
      @NonNull TextView textTargetTemp) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonClose = buttonClose;
    this.buttonDelay = buttonDelay;
    this.buttonMore = buttonMore;
    this.buttonPower = buttonPower;
    this.buttonReduce = buttonReduce;
    this.buttonTimer = buttonTimer;
    this.textDeviceName = textDeviceName;
    this.textTargetTemp = textTargetTemp;
  }

  /**
   * Returns the ConstraintLayout type rather than plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the root view is returned detached, and its
   * layout_ attributes are not applied.
   */
  @NonNull
  public static Kp1c1800LiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kp1c1800LiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters because attachToRoot is false; this
    // keeps the return value as the layout's own root.
    View root = inflater.inflate(R.layout.activity_kp1c1800_lite, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kp1c1800LiteBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // Before each lookup id is set to the id being searched, so any break leaves the failed id in
    // place. For example, if button_more is absent, button_add through button_delay are found, the
    // break fires with id equal to R.id.button_more, and the later views are never looked up.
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

      id = R.id.button_timer;
      MaterialButton buttonTimer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimer == null) {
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

      // The cast throws ClassCastException if the layout's outer element is not a
      // ConstraintLayout.
      return new Kp1c1800LiteBinding((ConstraintLayout) rootView, buttonAdd, buttonClose,
          buttonDelay, buttonMore, buttonPower, buttonReduce, buttonTimer, textDeviceName,
          textTargetTemp);
    }
    // Gives the readable resource name for the message; getResourceName itself throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

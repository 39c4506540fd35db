/*
 * Gives typed access to the views of the activity_device_timer layout: ten required descendants
 * plus the root. inflate creates the tree and always ends in bind, which checks each id in turn
 * and builds an instance only when every view is present. The root is stored as a FrameLayout, so
 * the layout's top element must be one. A missing view ends bind with a NullPointerException that
 * names the first id, in lookup order, that could not be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceTimerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fixes its type to FrameLayout through a cast.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final SwitchCompat switchPowerOffTimer;

  @NonNull
  public final SwitchCompat switchPowerOnTimer;

  @NonNull
  public final TextView textViewPowerOffDay;

  @NonNull
  public final TextView textViewPowerOffTime;

  @NonNull
  public final TextView textViewPowerOnDay;

  @NonNull
  public final TextView textViewPowerOnTime;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout viewTimerPowerOff;

  @NonNull
  public final LinearLayout viewTimerPowerOn;

  public DeviceTimerBinding(@NonNull FrameLayout rootView, @NonNull Button buttonDone,
      @NonNull SwitchCompat switchPowerOffTimer, @NonNull SwitchCompat switchPowerOnTimer,
      @NonNull TextView textViewPowerOffDay, @NonNull TextView textViewPowerOffTime,
      @NonNull TextView textViewPowerOnDay, @NonNull TextView textViewPowerOnTime,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout viewTimerPowerOff,
      @NonNull LinearLayout viewTimerPowerOn) {
    // Stores references only; callers that skip bind get no check that the views exist or belong
    // to one tree.
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.switchPowerOffTimer = switchPowerOffTimer;
    this.switchPowerOnTimer = switchPowerOnTimer;
    this.textViewPowerOffDay = textViewPowerOffDay;
    this.textViewPowerOffTime = textViewPowerOffTime;
    this.textViewPowerOnDay = textViewPowerOnDay;
    this.textViewPowerOnTime = textViewPowerOnTime;
    this.toolbar = toolbar;
    this.viewTimerPowerOff = viewTimerPowerOff;
    this.viewTimerPowerOn = viewTimerPowerOn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no container and no attaching, so the root's
    // layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, the inflater would return the parent, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_device_timer, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTimerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path below; id still holds the id that failed,
    // because it is set before each search.
    missingId: {
      id = R.id.buttonDone;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.switchPowerOffTimer;
      SwitchCompat switchPowerOffTimer = ViewBindings.findChildViewById(rootView, id);
      if (switchPowerOffTimer == null) {
        break missingId;
      }

      id = R.id.switchPowerOnTimer;
      SwitchCompat switchPowerOnTimer = ViewBindings.findChildViewById(rootView, id);
      if (switchPowerOnTimer == null) {
        break missingId;
      }

      id = R.id.textViewPowerOffDay;
      TextView textViewPowerOffDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewPowerOffDay == null) {
        break missingId;
      }

      id = R.id.textViewPowerOffTime;
      TextView textViewPowerOffTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPowerOffTime == null) {
        break missingId;
      }

      id = R.id.textViewPowerOnDay;
      TextView textViewPowerOnDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewPowerOnDay == null) {
        break missingId;
      }

      id = R.id.textViewPowerOnTime;
      TextView textViewPowerOnTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPowerOnTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewTimerPowerOff;
      LinearLayout viewTimerPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (viewTimerPowerOff == null) {
        break missingId;
      }

      id = R.id.viewTimerPowerOn;
      LinearLayout viewTimerPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (viewTimerPowerOn == null) {
        break missingId;
      }

      // All ten lookups succeeded; the FrameLayout cast throws ClassCastException if the root is
      // some other type.
      return new DeviceTimerBinding((FrameLayout) rootView, buttonDone, switchPowerOffTimer,
          switchPowerOnTimer, textViewPowerOffDay, textViewPowerOffTime, textViewPowerOnDay,
          textViewPowerOnTime, toolbar, viewTimerPowerOff, viewTimerPowerOn);
    }
    // Converts the numeric id to its package:type/entry name; for a missing switchPowerOnTimer the
    // message ends in id/switchPowerOnTimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

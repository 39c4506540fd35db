/*
 * Binds the activity_device_infrared_ac_smart_config layout, giving typed access to its toolbar,
 * an ImageView, a ListView, two radio buttons with a RadioGroup, and a SlipButton. inflate builds
 * the view tree and bind resolves the seven children by id in declaration order, throwing on the
 * first absent one. A successful bind yields an object whose fields are all non-null and final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.SlipButton;

public final class InfraredAcSmartConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addConfig;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RadioButton radioAcCool;

  @NonNull
  public final RadioButton radioAcHeat;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * SlipButton is an app class; the view with id slipButton must be of that type, otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SlipButton slipButton;

  @NonNull
  public final MaterialToolbar toolbar;

  public InfraredAcSmartConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addConfig, @NonNull ListView listView, @NonNull RadioButton radioAcCool,
      @NonNull RadioButton radioAcHeat, @NonNull RadioGroup radioGroup,
      @NonNull SlipButton slipButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addConfig = addConfig;
    this.listView = listView;
    this.radioAcCool = radioAcCool;
    this.radioAcHeat = radioAcHeat;
    // radioGroup is bound separately from the two radio buttons; bind does not check that they are
    // its children, only that each id exists under the root.
    this.radioGroup = radioGroup;
    this.slipButton = slipButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfraredAcSmartConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredAcSmartConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards keeps the parent-derived layout params
    // while leaving attachment to this method.
    View root = inflater.inflate(R.layout.activity_device_infrared_ac_smart_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredAcSmartConfigBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.addConfig;
      ImageView addConfig = ViewBindings.findChildViewById(rootView, id);
      if (addConfig == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // radioAcCool and radioAcHeat share one type, so swapping their positions in the constructor
      // call below would compile yet bind each field to the other view.
      id = R.id.radioAcCool;
      RadioButton radioAcCool = ViewBindings.findChildViewById(rootView, id);
      if (radioAcCool == null) {
        break missingId;
      }

      id = R.id.radioAcHeat;
      RadioButton radioAcHeat = ViewBindings.findChildViewById(rootView, id);
      if (radioAcHeat == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.slipButton;
      SlipButton slipButton = ViewBindings.findChildViewById(rootView, id);
      if (slipButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new InfraredAcSmartConfigBinding((LinearLayout) rootView, addConfig, listView,
          radioAcCool, radioAcHeat, radioGroup, slipButton, toolbar);
    }
    // Example: with listView absent, the break leaves id at R.id.listView and the thrown message
    // ends in id/listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

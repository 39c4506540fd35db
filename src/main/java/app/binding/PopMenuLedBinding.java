/*
 * Binds a menu layout that holds a LinearLayout container and three TextViews, and exposes each of
 * them as a final field. inflate produces the detached layout root, attaches it if asked, and
 * passes it to bind. bind resolves the four children by id one after another, reusing a single id
 * variable so the failure message can name whichever child was absent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class PopMenuLedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout nested under rootView and separate from it. bind looks it up first.
   */
  @NonNull
  public final LinearLayout layoutTimer;

  @NonNull
  public final TextView textDelay;

  @NonNull
  public final TextView textScene;

  @NonNull
  public final TextView textSet;

  public PopMenuLedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutTimer,
      @NonNull TextView textDelay, @NonNull TextView textScene, @NonNull TextView textSet) {
    this.rootView = rootView;
    this.layoutTimer = layoutTimer;
    this.textDelay = textDelay;
    this.textScene = textScene;
    this.textSet = textSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuLedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuLedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a LinearLayout, or the cast in bind throws ClassCastException.
    View root = inflater.inflate(R.layout.view_pop_menu_led_k12c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuLedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked in this order. If layoutTimer exists but textDelay and textSet are
      // both absent, the message names textDelay, because the block exits at the first null.
      id = R.id.layoutTimer;
      LinearLayout layoutTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimer == null) {
        break missingId;
      }

      id = R.id.textDelay;
      TextView textDelay = ViewBindings.findChildViewById(rootView, id);
      if (textDelay == null) {
        break missingId;
      }

      id = R.id.textScene;
      TextView textScene = ViewBindings.findChildViewById(rootView, id);
      if (textScene == null) {
        break missingId;
      }

      id = R.id.textSet;
      TextView textSet = ViewBindings.findChildViewById(rootView, id);
      if (textSet == null) {
        break missingId;
      }

      return new PopMenuLedBinding((LinearLayout) rootView, layoutTimer, textDelay, textScene,
          textSet);
    }
    // getResourceName turns the numeric id into its full package:type/name resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

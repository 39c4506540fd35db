/*
 * Gives typed access to a popup layout with five Buttons, an ImageButton, two LinearLayouts, a
 * HorizontalScrollView and three TextViews under a RelativeLayout root. A binding is built through
 * bind, either directly on an inflated tree or through the inflate overloads. bind succeeds only
 * when all twelve children are found. The fields are final and set once in the constructor, so a
 * binding never changes which views it points to, and a rebuilt tree needs a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class DoorWindowPopupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button buttonAutoClose;

  @NonNull
  public final Button buttonAutoOpen;

  @NonNull
  public final Button buttonManual;

  @NonNull
  public final Button buttonTimerClose;

  @NonNull
  public final Button buttonTimerOpen;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final LinearLayout layoutClass;

  @NonNull
  public final HorizontalScrollView layoutMode;

  @NonNull
  public final TextView textClose;

  @NonNull
  public final TextView textOpen;

  @NonNull
  public final TextView textStop;

  /**
   * The constructor only stores references and does no lookup or null check of its own. Code that
   * calls it directly instead of bind must supply the right views itself.
   */
  public DoorWindowPopupBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonAutoClose,
      @NonNull Button buttonAutoOpen, @NonNull Button buttonManual,
      @NonNull Button buttonTimerClose, @NonNull Button buttonTimerOpen,
      @NonNull ImageButton imageButtonBack, @NonNull LinearLayout layoutBack,
      @NonNull LinearLayout layoutClass, @NonNull HorizontalScrollView layoutMode,
      @NonNull TextView textClose, @NonNull TextView textOpen, @NonNull TextView textStop) {
    this.rootView = rootView;
    this.buttonAutoClose = buttonAutoClose;
    this.buttonAutoOpen = buttonAutoOpen;
    this.buttonManual = buttonManual;
    this.buttonTimerClose = buttonTimerClose;
    this.buttonTimerOpen = buttonTimerOpen;
    this.imageButtonBack = imageButtonBack;
    this.layoutBack = layoutBack;
    this.layoutClass = layoutClass;
    this.layoutMode = layoutMode;
    this.textClose = textClose;
    this.textOpen = textOpen;
    this.textStop = textStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorWindowPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorWindowPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root for that container
    // while still returning the root itself rather than the parent. Attaching then happens through
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_popupwindow_door_and_window_screen_k11c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorWindowPopupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. Only a
    // complete set of twelve views reaches the return inside.
    missingId: {
      id = R.id.buttonAutoClose;
      Button buttonAutoClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonAutoClose == null) {
        break missingId;
      }

      id = R.id.buttonAutoOpen;
      Button buttonAutoOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonAutoOpen == null) {
        break missingId;
      }

      id = R.id.buttonManual;
      Button buttonManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonManual == null) {
        break missingId;
      }

      id = R.id.buttonTimerClose;
      Button buttonTimerClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimerClose == null) {
        break missingId;
      }

      id = R.id.buttonTimerOpen;
      Button buttonTimerOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimerOpen == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.layoutBack;
      LinearLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layoutClass;
      LinearLayout layoutClass = ViewBindings.findChildViewById(rootView, id);
      if (layoutClass == null) {
        break missingId;
      }

      id = R.id.layoutMode;
      HorizontalScrollView layoutMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMode == null) {
        break missingId;
      }

      id = R.id.textClose;
      TextView textClose = ViewBindings.findChildViewById(rootView, id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.textOpen;
      TextView textOpen = ViewBindings.findChildViewById(rootView, id);
      if (textOpen == null) {
        break missingId;
      }

      id = R.id.textStop;
      TextView textStop = ViewBindings.findChildViewById(rootView, id);
      if (textStop == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so binding a tree whose top view is
      // another type throws ClassCastException.
      return new DoorWindowPopupBinding((RelativeLayout) rootView, buttonAutoClose, buttonAutoOpen,
          buttonManual, buttonTimerClose, buttonTimerOpen, imageButtonBack, layoutBack, layoutClass,
          layoutMode, textClose, textOpen, textStop);
    }
    // The label and this local share the name missingId without clashing, because Java keeps
    // labels in a separate namespace. The exception names the first missing view; for example, if
    // every view before layoutMode was found, it gives the full resource name of layoutMode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

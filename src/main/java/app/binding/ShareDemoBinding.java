/*
 * Binds a GridLayout root holding three Buttons. Only the three-argument inflate is offered, so
 * callers always pass a parent and an attach flag. bind then requires all three buttons to exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ShareDemoBinding implements ViewBinding {
  @NonNull
  public final GridLayout rootView;

  @NonNull
  public final Button buttonShareImage;

  @NonNull
  public final Button buttonShareText;

  @NonNull
  public final Button buttonShareText2;

  public ShareDemoBinding(@NonNull GridLayout rootView, @NonNull Button buttonShareImage,
      @NonNull Button buttonShareText, @NonNull Button buttonShareText2) {
    this.rootView = rootView;
    this.buttonShareImage = buttonShareImage;
    this.buttonShareText = buttonShareText;
    this.buttonShareText2 = buttonShareText2;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView afterward, not by the inflater, so a true flag needs a
    // non-null parent. A false flag with a parent still gives the root that parent's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_demo_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDemoBinding bind(@NonNull View rootView) {
    int id;
    // If button_share_text2 is missing, the two earlier lookups succeed, the break leaves id as
    // R.id.button_share_text2, and the exception names that view.
    missingId: {
      id = R.id.button_share_image;
      Button buttonShareImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareImage == null) {
        break missingId;
      }

      id = R.id.button_share_text;
      Button buttonShareText = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareText == null) {
        break missingId;
      }

      id = R.id.button_share_text2;
      Button buttonShareText2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareText2 == null) {
        break missingId;
      }

      // The GridLayout cast is unchecked, so any other root type throws ClassCastException.
      return new ShareDemoBinding((GridLayout) rootView, buttonShareImage, buttonShareText,
          buttonShareText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

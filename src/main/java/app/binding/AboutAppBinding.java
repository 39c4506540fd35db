/*
 * Holds direct references to the views of the activity_about_app layout, so callers need no id
 * lookups of their own. A caller either calls inflate, which builds the view tree and hands its
 * root to bind, or passes an already inflated tree straight to bind. bind resolves each required
 * child id in turn and builds the holder only when every lookup succeeds; otherwise it throws,
 * naming the first id it could not find. The views then live in public final fields that are fixed
 * at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class AboutAppBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout only after all seven child lookups succeed, so
   * a missing child is reported before a wrong root type would be.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton disclaimerButton;

  @NonNull
  public final MaterialButton privacyPolicyButton;

  @NonNull
  public final FrameLayout layoutFragment;

  @NonNull
  public final TextView textIcp;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView version;

  @NonNull
  public final ImageView versionImg;

  public AboutAppBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton disclaimerButton, @NonNull MaterialButton privacyPolicyButton,
      @NonNull FrameLayout layoutFragment, @NonNull TextView textIcp,
      @NonNull MaterialToolbar toolbar, @NonNull TextView version,
      @NonNull ImageView versionImg) {
    this.rootView = rootView;
    this.disclaimerButton = disclaimerButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.layoutFragment = layoutFragment;
    this.textIcp = textIcp;
    this.toolbar = toolbar;
    this.version = version;
    this.versionImg = versionImg;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use layout
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which is what
    // bind needs, rather than the parent. When a parent is given, it still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it dereferences parent, so a caller asking
      // to attach must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break the variable still names the
    // view that was not found. Lookups run in a fixed order: if both btn_privacy_policy and
    // text_icp are missing, only btn_privacy_policy is reported and the later ids are never
    // searched.
    missingId: {
      id = R.id.btn_disclaimer;
      MaterialButton disclaimerButton = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerButton == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      MaterialButton privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.layoutFragment;
      FrameLayout layoutFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragment == null) {
        break missingId;
      }

      id = R.id.text_icp;
      TextView textIcp = ViewBindings.findChildViewById(rootView, id);
      if (textIcp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.versionImg;
      ImageView versionImg = ViewBindings.findChildViewById(rootView, id);
      if (versionImg == null) {
        break missingId;
      }

      return new AboutAppBinding((LinearLayout) rootView, disclaimerButton, privacyPolicyButton,
          layoutFragment, textIcp, toolbar, version, versionImg);
    }
    // getResourceName gives the package:type/entry form, so a tree without the version view
    // produces a message ending in ":id/version".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

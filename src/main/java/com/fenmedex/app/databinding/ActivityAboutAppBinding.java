/*
 * Binds the activity_about_app layout to typed fields. inflate loads the layout and hands its root
 * to bind, which looks up seven child views by id and passes them, with the root, to the
 * constructor. The fields are final and set once, so a binding always points at the single view
 * tree it was built from. If any child id is not found, bind throws a NullPointerException naming
 * that id, and no binding is created.
 */
package com.fenmedex.app.databinding;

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

public final class ActivityAboutAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton disclaimerButton;

  @NonNull
  public final MaterialButton privacyPolicyButton;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final TextView icpText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView version;

  @NonNull
  public final ImageView versionImg;

  public ActivityAboutAppBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton disclaimerButton, @NonNull MaterialButton privacyPolicyButton,
      @NonNull FrameLayout fragmentLayout, @NonNull TextView icpText,
      @NonNull MaterialToolbar toolbar, @NonNull TextView version, @NonNull ImageView versionImg) {
    this.rootView = rootView;
    this.disclaimerButton = disclaimerButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.fragmentLayout = fragmentLayout;
    this.icpText = icpText;
    this.toolbar = toolbar;
    this.version = version;
    this.versionImg = versionImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies the ViewBinding contract by returning the outermost view of the bound tree, which
    // is the same LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is inflated detached and gets no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's LayoutParams from it. Attachment
    // stays false here and is done by addView below, because with attachment on the inflater would
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_disclaimer;
      // The search covers only the views under rootView. The first absent view breaks out of the
      // block, so later ids are never looked up and id keeps the one that failed.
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
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.text_icp;
      TextView icpText = ViewBindings.findChildViewById(rootView, id);
      if (icpText == null) {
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

      // Reached only when all seven lookups found a view. The cast requires the layout's top
      // element to be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityAboutAppBinding((LinearLayout) rootView, disclaimerButton,
          privacyPolicyButton, fragmentLayout, icpText, toolbar, version, versionImg);
    }
    // Turns the numeric id into its resource name for the message, e.g.
    // com.fenmedex.app:id/btn_disclaimer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames one of these ids therefore fails here at bind time, before
    // any field could be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

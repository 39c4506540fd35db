/*
 * Binds the fragment_kp5c3_host_linkage layout, exposing only its root LinearLayout; no child id
 * is looked up, so bind cannot fail over a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenmedex.app.R;

public final class FragmentKp5c3HostLinkageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentKp5c3HostLinkageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKp5c3HostLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kp5c3_host_linkage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKp5c3HostLinkageBinding bind(@NonNull View rootView) {
    // The only failures left are a null root, reported here, and a root that is not a
    // LinearLayout, which fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentKp5c3HostLinkageBinding((LinearLayout) rootView);
  }
}

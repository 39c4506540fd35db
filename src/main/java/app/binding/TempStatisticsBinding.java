/*
 * Binds a layout with a toolbar, a TabLayout, a LinearLayout container and three TextViews, all
 * under a FrameLayout root. Both inflate overloads end in bind, which finds the six children in
 * order and throws, naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;

public final class TempStatisticsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textAverageTemp;

  @NonNull
  public final TextView textMaxTemp;

  @NonNull
  public final TextView textMinTemp;

  @NonNull
  public final MaterialToolbar toolbar;

  public TempStatisticsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fragmentContainer, @NonNull TabLayout tabLayout,
      @NonNull TextView textAverageTemp, @NonNull TextView textMaxTemp,
      @NonNull TextView textMinTemp, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
    this.textAverageTemp = textAverageTemp;
    this.textMaxTemp = textMaxTemp;
    this.textMinTemp = textMinTemp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView does so afterward when asked, which needs a
    // non-null parent, and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_device_thermostat_temp_data_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return straight to the error path, with id still holding the ID just
    // looked up. For example, if textMaxTemp is missing, fragmentContainer, tabLayout and
    // textAverageTemp are found first and id is R.id.textMaxTemp.
    missingId: {
      id = R.id.fragmentContainer;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textAverageTemp;
      TextView textAverageTemp = ViewBindings.findChildViewById(rootView, id);
      if (textAverageTemp == null) {
        break missingId;
      }

      id = R.id.textMaxTemp;
      TextView textMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (textMaxTemp == null) {
        break missingId;
      }

      id = R.id.textMinTemp;
      TextView textMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (textMinTemp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a FrameLayout throws ClassCastException
      // rather than the missing-view error.
      return new TempStatisticsBinding((FrameLayout) rootView, fragmentContainer, tabLayout,
          textAverageTemp, textMaxTemp, textMinTemp, toolbar);
    }
    // getResourceName gives the full package:type/entry name. The label and this local can share
    // the name missingId because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

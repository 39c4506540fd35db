/*
 * Connects ActivityAppHome's annotated view fields to the views inside a given root view and wires
 * the housekeeping entry's click to onViewClicked. The constructor fills every field at once and
 * fails if a required view is missing or has the wrong type. unbind reverses this by nulling the
 * fields and removing the click listener, and it may run only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityAppHome_ViewBinding implements Unbinder {
  private ActivityAppHome target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View sideslipClickTarget;

  @UiThread
  public ActivityAppHome_ViewBinding(final ActivityAppHome target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.homeTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.devicesNumber = Utils.findRequiredViewAsType(source, R.id.devices_number, "field 'devicesNumber'", TextView.class);
    target.roomRecyclerView = Utils.findRequiredViewAsType(source, R.id.roomRecyclerView, "field 'roomRecyclerView'", RecyclerView.class);
    View view;
    // Looked up as a plain View first, so the same reference can both fill the field and carry the
    // click listener.
    view = Utils.findRequiredView(source, R.id.sideslipHousekeeping, "field 'sideslipHousekeeping' and method 'onViewClicked'");
    target.sideslipHousekeeping = Utils.castView(view, R.id.sideslipHousekeeping, "field 'sideslipHousekeeping'", TextView.class);
    sideslipClickTarget = view;
    // The debouncing listener drops clicks that follow too closely, so a fast double tap starts
    // the housekeeping screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, "field 'leftLayout'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppHome target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.container = null;
    target.mTabLayout = null;
    target.tb = null;
    target.userAvatar = null;
    target.userName = null;
    target.devicesNumber = null;
    target.roomRecyclerView = null;
    target.sideslipHousekeeping = null;
    target.leftLayout = null;
    target.drawerLayout = null;

    sideslipClickTarget.setOnClickListener(null);
    sideslipClickTarget = null;
  }
}

/*
 * Connects ActivityAppSceneDetails to its layout. The constructor finds each view in source, casts
 * it and stores it in the activity's field, and wires four click targets to the activity's
 * handlers through debouncing listeners. The views that carry listeners are kept in fields so
 * unbind can detach them. unbind clears every field it set and can run once; a second call throws
 * IllegalStateException.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppSceneDetails_ViewBinding implements Unbinder {
  private ActivityAppSceneDetails target;

  private View viewButtonAddDevice;

  private View viewButtonEdit;

  private View viewButtonOk;

  private View viewExecutingWay;

  @UiThread
  public ActivityAppSceneDetails_ViewBinding(final ActivityAppSceneDetails target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is missing from the layout or the view has another type, and
    // the message names the field, so a layout mismatch fails here instead of as a later null.
    target.mEditSceneName = Utils.findRequiredViewAsType(source, R.id.editSceneName, "field 'mEditSceneName'", EditText.class);
    target.mLayoutNoAction = Utils.findRequiredViewAsType(source, R.id.layoutNoAction, "field 'mLayoutNoAction'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    // Each clickable view is looked up once and used for both the activity field and its click
    // listener.
    view = Utils.findRequiredView(source, R.id.buttonAddDevice, "field 'mButtonAddDevice' and method 'onButtonAddClicked'");
    target.mButtonAddDevice = Utils.castView(view, R.id.buttonAddDevice, "field 'mButtonAddDevice'", Button.class);
    viewButtonAddDevice = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonEdit, "field 'mButtonEdit' and method 'onButtonEditClicked'");
    target.mButtonEdit = Utils.castView(view, R.id.buttonEdit, "field 'mButtonEdit'", Button.class);
    viewButtonEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonEditClicked();
      }
    });
    target.mTextScene = Utils.findRequiredViewAsType(source, R.id.textScene, "field 'mTextScene'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.executing_way, "field 'executingWay' and method 'onViewClicked'");
    target.executingWay = Utils.castView(view, R.id.executing_way, "field 'executingWay'", LinearLayout.class);
    viewExecutingWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.buttonAddTimer = Utils.findRequiredViewAsType(source, R.id.buttonAddTimer, "field 'buttonAddTimer'", Button.class);
    target.sceneDetailsDeviceNumber = Utils.findRequiredViewAsType(source, R.id.sceneDetailsDeviceNumber, "field 'sceneDetailsDeviceNumber'", TextView.class);
    target.imageScene = Utils.findRequiredViewAsType(source, R.id.imageScene, "field 'imageScene'", ImageView.class);
    target.textMode = Utils.findRequiredViewAsType(source, R.id.text_mode, "field 'textMode'", TextView.class);
    target.scene = Utils.findRequiredViewAsType(source, R.id.scene, "field 'scene'", TextView.class);
    target.textExecuteDevice = Utils.findRequiredViewAsType(source, R.id.textExecuteDevice, "field 'textExecuteDevice'", TextView.class);
    // The OK button has no field in the activity, only a handler, so just the view kept for
    // unbinding is stored.
    view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onButtonOkClicked'");
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonOkClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppSceneDetails target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means any later call reaches the check above.
    this.target = null;

    target.mEditSceneName = null;
    target.mLayoutNoAction = null;
    target.mListView = null;
    target.mButtonAddDevice = null;
    target.mButtonEdit = null;
    target.mTextScene = null;
    target.mTextTitle = null;
    target.executingWay = null;
    target.buttonAddTimer = null;
    target.sceneDetailsDeviceNumber = null;
    target.imageScene = null;
    target.textMode = null;
    target.scene = null;
    target.textExecuteDevice = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // handlers after unbinding.
    viewButtonAddDevice.setOnClickListener(null);
    viewButtonAddDevice = null;
    viewButtonEdit.setOnClickListener(null);
    viewButtonEdit = null;
    viewExecutingWay.setOnClickListener(null);
    viewExecutingWay = null;
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
  }
}

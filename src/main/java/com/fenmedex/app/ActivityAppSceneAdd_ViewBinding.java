/*
 * Binds the scene-edit activity's views in ButterKnife style and detaches them again. The
 * constructor looks up each required view in the source view, casts it into the matching activity
 * field, and routes clicks on four views to the activity's handler methods. Those four views are
 * kept in fields so that unbind can remove their listeners. unbind clears the target first, so a
 * second call throws instead of running twice.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppSceneAdd_ViewBinding implements Unbinder {
    private com.fenmedex.app.ActivityAppSceneAdd target;

    private View buttonAddDeviceView;
    private View buttonEditView;
    private View textModeView;
    private View buttonOkView;

    /**
     * Utils.findRequiredView throws if an id is not in the layout, so binding fails here at once
     * rather than at a later null access. DebouncingOnClickListener drops rapid repeated taps
     * before calling the handler.
     */
    @UiThread
    public ActivityAppSceneAdd_ViewBinding(final com.fenmedex.app.ActivityAppSceneAdd target, View source) {
        this.target = target;

        target.mEditSceneName = Utils.findRequiredViewAsType(source, R.id.editSceneName, "field 'mEditSceneName'", EditText.class);
        target.mLayoutNoAction = Utils.findRequiredViewAsType(source, R.id.layoutNoAction, "field 'mLayoutNoAction'", LinearLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.buttonAddDevice, "field 'mButtonAddDevice' and method 'onButtonAddClicked'");
        target.mButtonAddDevice = Utils.castView(view, R.id.buttonAddDevice, "field 'mButtonAddDevice'", Button.class);
        buttonAddDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonAddClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonEdit, "field 'mButtonEdit' and method 'onButtonEditClicked'");
        target.mButtonEdit = Utils.castView(view, R.id.buttonEdit, "field 'mButtonEdit'", Button.class);
        buttonEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonEditClicked();
            }
        });
        target.mTextScene = Utils.findRequiredViewAsType(source, R.id.textScene, "field 'mTextScene'", TextView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'mTextTitle'", TextView.class);
        target.executingWay = Utils.findRequiredViewAsType(source, R.id.executing_way, "field 'executingWay'", LinearLayout.class);
        target.buttonAddTimer = Utils.findRequiredViewAsType(source, R.id.buttonAddTimer, "field 'buttonAddTimer'", Button.class);
        view = Utils.findRequiredView(source, R.id.text_mode, "field 'textMode' and method 'onViewClicked'");
        target.textMode = Utils.castView(view, R.id.text_mode, "field 'textMode'", TextView.class);
        textModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // This button has no field in the activity, only a click method; the view is kept solely
        // so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onButtonOkClicked'");
        buttonOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonOkClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        com.fenmedex.app.ActivityAppSceneAdd target = this.target;
        // The target is set to null on the first call, which makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
        target.textMode = null;

        buttonAddDeviceView.setOnClickListener(null);
        buttonAddDeviceView = null;
        buttonEditView.setOnClickListener(null);
        buttonEditView = null;
        textModeView.setOnClickListener(null);
        textModeView = null;
        buttonOkView.setOnClickListener(null);
        buttonOkView = null;
    }
}

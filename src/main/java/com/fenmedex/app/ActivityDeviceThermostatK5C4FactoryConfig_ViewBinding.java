/*
 * Binds the factory config activity's list view from the inflated layout. Binding fails if
 * R.id.listView is missing or is not a ListView, and unbind clears that field again.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatK5C4FactoryConfig_ViewBinding implements Unbinder {
	private ActivityDeviceThermostatK5C4FactoryConfig target;

	@UiThread
	public ActivityDeviceThermostatK5C4FactoryConfig_ViewBinding(ActivityDeviceThermostatK5C4FactoryConfig target, View source) {
		this.target = target;

		target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ActivityDeviceThermostatK5C4FactoryConfig target = this.target;
		// A second unbind call is rejected, since the first one nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mListView = null;
	}
}

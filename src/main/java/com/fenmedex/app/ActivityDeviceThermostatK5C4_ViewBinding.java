/*
 * Wires the K5C4 thermostat screen's widgets into its activity. Each required view is looked up by
 * id in the source view and cast to the field's type. Five buttons also get click listeners that
 * forward to the activity's single onClick. The button views are kept in fields here so unbind can
 * detach those listeners after nulling the activity's fields, and after that the binding rejects
 * any further unbind.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.ArcView;

public class ActivityDeviceThermostatK5C4_ViewBinding implements Unbinder {
	private ActivityDeviceThermostatK5C4 target;

	/**
	 * Views that carry listeners, kept so unbind can remove the listeners, each of which holds a
	 * reference to target.
	 */
	private View viewTemperatureUp;
	private View viewPower;
	private View viewTemperatureDown;
	private View viewMode;
	private View viewFan;

	@UiThread
	public ActivityDeviceThermostatK5C4_ViewBinding(final ActivityDeviceThermostatK5C4 target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if an id is absent from the layout or has another type;
		// the quoted text names the field in that error.
		target.mTextTargetTemperature = Utils.findRequiredViewAsType(source, R.id.textViewTargetTemperature, "field 'mTextTargetTemperature'", TextView.class);
		target.mImageViewWarm = Utils.findRequiredViewAsType(source, R.id.imageViewWarm, "field 'mImageViewWarm'", ImageView.class);
		target.mArcViewWarm = Utils.findRequiredViewAsType(source, R.id.arcViewK5C4Warm, "field 'mArcViewWarm'", ArcView.class);
		target.mTextViewFanStatus = Utils.findRequiredViewAsType(source, R.id.textViewFanStatus, "field 'mTextViewFanStatus'", TextView.class);
		target.mTextMode = Utils.findRequiredViewAsType(source, R.id.textViewMode, "field 'mTextMode'", TextView.class);
		target.mTextActualTemperature = Utils.findRequiredViewAsType(source, R.id.textViewActualTemperature, "field 'mTextActualTemperature'", TextView.class);
		target.mImageViewclock = Utils.findRequiredViewAsType(source, R.id.imageViewK5C4Clock, "field 'mImageViewclock'", ImageView.class);
		target.mLayoutStatus = Utils.findRequiredViewAsType(source, R.id.layoutStatus, "field 'mLayoutStatus'", RelativeLayout.class);
		target.mRelative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'mRelative'", RelativeLayout.class);
		// Reused for each button: the view is found once, cast for the field, stored for
		// unbinding, then given a listener.
		View view;
		view = Utils.findRequiredView(source, R.id.buttonTemperatureUp, "field 'mButtonTemperatureUp' and method 'onClick'");
		target.mButtonTemperatureUp = Utils.castView(view, R.id.buttonTemperatureUp, "field 'mButtonTemperatureUp'", Button.class);
		viewTemperatureUp = view;
		// DebouncingOnClickListener drops clicks that arrive before it re-enables itself after a
		// previous click.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All five buttons share this method, so it must tell them apart by v's id.
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onClick'");
		target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
		viewPower = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.buttonTemperatureDown, "field 'mButtonTemperatureDown' and method 'onClick'");
		target.mButtonTemperatureDown = Utils.castView(view, R.id.buttonTemperatureDown, "field 'mButtonTemperatureDown'", Button.class);
		viewTemperatureDown = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onClick'");
		target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
		viewMode = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onClick'");
		target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", Button.class);
		viewFan = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The signal widgets are plain fields with no listener.
		target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
		target.mImageRSSI = Utils.findRequiredViewAsType(source, R.id.imageRIIS, "field 'mImageRSSI'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reading and clearing target first makes a repeat call fail fast instead of nulling the
		// fields twice.
		ActivityDeviceThermostatK5C4 target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Field order matches the constructor so every bound field is cleared.
		target.mTextTargetTemperature = null;
		target.mImageViewWarm = null;
		target.mArcViewWarm = null;
		target.mTextViewFanStatus = null;
		target.mTextMode = null;
		target.mTextActualTemperature = null;
		target.mImageViewclock = null;
		target.mLayoutStatus = null;
		target.mRelative = null;
		target.mButtonTemperatureUp = null;
		target.mButtonPower = null;
		target.mButtonTemperatureDown = null;
		target.mButtonMode = null;
		target.mButtonFan = null;
		target.mTextRSSI = null;
		target.mImageRSSI = null;

		// Listeners are removed because each anonymous one captures target and would otherwise
		// keep the activity reachable from its view.
		viewTemperatureUp.setOnClickListener(null);
		viewTemperatureUp = null;
		viewPower.setOnClickListener(null);
		viewPower = null;
		viewTemperatureDown.setOnClickListener(null);
		viewTemperatureDown = null;
		viewMode.setOnClickListener(null);
		viewMode = null;
		viewFan.setOnClickListener(null);
		viewFan = null;
	}
}

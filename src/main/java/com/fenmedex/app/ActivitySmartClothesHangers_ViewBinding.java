/*
 * Wires the ActivitySmartClothesHangers layout to the activity's fields and sends clicks on the
 * power, timer, stoving and antivirus buttons to its one onClick handler. The constructor resolves
 * the nine image and text views by type. For each clickable button it then looks up the view,
 * casts it into the field, keeps it here and attaches a debouncing listener. unbind reverses this
 * once: it nulls the activity's fields, detaches and drops the four stored views, and throws if
 * called again.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * className:智能衣架
 */
public class ActivitySmartClothesHangers_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets this to null, which marks the bindings as cleared.
     */
    private ActivitySmartClothesHangers target;

    /**
     * These four views are held here because unbind nulls the activity's own button fields first
     * and still needs these references to remove the listeners.
     */
    private View viewButtonPower;

    private View viewKeyTimer;

    private View viewButtonStoving;

    private View viewButtonAntivirus;

    @UiThread
    public ActivitySmartClothesHangers_ViewBinding(final ActivitySmartClothesHangers target, View source) {
        this.target = target;

        View view;
        // A missing id or a mismatched widget type throws IllegalStateException naming the field,
        // so the layout must contain all thirteen bound views.
        target.imageViewClothes = Utils.findRequiredViewAsType(source, R.id.imageViewClothes, "field 'imageViewClothes'", ImageView.class);
        target.textStovingOn = Utils.findRequiredViewAsType(source, R.id.textStovingOn, "field 'textStovingOn'", TextView.class);
        target.onStoving = Utils.findRequiredViewAsType(source, R.id.onStoving, "field 'onStoving'", TextView.class);
        target.textStovingOff = Utils.findRequiredViewAsType(source, R.id.textStovingOff, "field 'textStovingOff'", TextView.class);
        target.offStoving = Utils.findRequiredViewAsType(source, R.id.offStoving, "field 'offStoving'", TextView.class);
        target.textAntivirusOn = Utils.findRequiredViewAsType(source, R.id.textAntivirusOn, "field 'textAntivirusOn'", TextView.class);
        target.onAntivirus = Utils.findRequiredViewAsType(source, R.id.onAntivirus, "field 'onAntivirus'", TextView.class);
        target.textAntivirusOff = Utils.findRequiredViewAsType(source, R.id.textAntivirusOff, "field 'textAntivirusOff'", TextView.class);
        target.offAntivirus = Utils.findRequiredViewAsType(source, R.id.offAntivirus, "field 'offAntivirus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'buttonPower' and method 'onClick'");
        target.buttonPower = Utils.castView(view, R.id.buttonPower, "field 'buttonPower'", Button.class);
        viewButtonPower = view;
        // Each of the four listeners calls the same onClick; the activity tells the buttons apart
        // by v.getId(), and debouncing drops a repeat click that arrives before the first is
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id key_timer differs from the field name keyTimer; the description strings use the
        // field name, so error messages name keyTimer.
        view = Utils.findRequiredView(source, R.id.key_timer, "field 'keyTimer' and method 'onClick'");
        target.keyTimer = Utils.castView(view, R.id.key_timer, "field 'keyTimer'", Button.class);
        viewKeyTimer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonStoving, "field 'buttonStoving' and method 'onClick'");
        target.buttonStoving = Utils.castView(view, R.id.buttonStoving, "field 'buttonStoving'", Button.class);
        viewButtonStoving = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonAntivirus, "field 'buttonAntivirus' and method 'onClick'");
        target.buttonAntivirus = Utils.castView(view, R.id.buttonAntivirus, "field 'buttonAntivirus'", Button.class);
        viewButtonAntivirus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySmartClothesHangers target = this.target;
        // target is nulled right after this check, so a second unbind call always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageViewClothes = null;
        target.textStovingOn = null;
        target.onStoving = null;
        target.textStovingOff = null;
        target.offStoving = null;
        target.textAntivirusOn = null;
        target.onAntivirus = null;
        target.textAntivirusOff = null;
        target.offAntivirus = null;
        target.buttonPower = null;
        target.keyTimer = null;
        target.buttonStoving = null;
        target.buttonAntivirus = null;

        // Listeners are detached once the fields are null, so a late tap can no longer run
        // onClick, whose refreshButtons would dereference the nulled buttons.
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
        viewKeyTimer.setOnClickListener(null);
        viewKeyTimer = null;
        viewButtonStoving.setOnClickListener(null);
        viewButtonStoving = null;
        viewButtonAntivirus.setOnClickListener(null);
        viewButtonAntivirus = null;
    }
}

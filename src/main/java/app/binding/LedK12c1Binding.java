/*
 * Binds activity_device_led_k12c1: a FrameLayout screen with five buttons, three custom seek bar
 * widgets, two radio groups, an image, a label and a toolbar. inflate produces the tree and passes
 * its root to bind, which looks up thirteen child IDs in order and throws, naming the first one
 * missing. The container field is not found by ID; it is the root itself, so container and
 * rootView refer to the same FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.ColdWarmColorSeekBar;
import com.fenmedex.app.widget.LightVerticalSeekBar;
import com.fenmedex.app.widget.MyColorSeekBar;

public final class LedK12c1Binding implements ViewBinding {
    /**
     * The same object as rootView, so views added to container are added to the root.
     */
    @NonNull public final FrameLayout container;
    @NonNull public final FrameLayout rootView;
    @NonNull public final Button buttonLightChange;
    @NonNull public final Button buttonPickup;
    @NonNull public final Button buttonPower;
    @NonNull public final Button buttonScene;
    @NonNull public final Button buttonTimer;
    @NonNull public final ColdWarmColorSeekBar coldAndWarmColorSeekBar;
    @NonNull public final ImageView imageNightLight;
    @NonNull public final LightVerticalSeekBar lightSeekBar;
    @NonNull public final MyColorSeekBar myColorSeekBar;
    @NonNull public final RadioGroup radioGroupColdWarm;
    @NonNull public final RadioGroup radioGroupLight;
    @NonNull public final TextView textLightChangeSet;
    @NonNull public final MaterialToolbar toolbar;

    /**
     * container sits between imageNightLight and lightSeekBar in this positional list, and five
     * Button parameters share a type. A reordered argument compiles silently, so this list must
     * match the call at the end of bind.
     */
    public LedK12c1Binding(@NonNull FrameLayout rootView, @NonNull Button buttonLightChange,
                           @NonNull Button buttonPickup, @NonNull Button buttonPower,
                           @NonNull Button buttonScene, @NonNull Button buttonTimer,
                           @NonNull ColdWarmColorSeekBar coldAndWarmColorSeekBar,
                           @NonNull ImageView imageNightLight, @NonNull FrameLayout container,
                           @NonNull LightVerticalSeekBar lightSeekBar,
                           @NonNull MyColorSeekBar myColorSeekBar,
                           @NonNull RadioGroup radioGroupColdWarm, @NonNull RadioGroup radioGroupLight,
                           @NonNull TextView textLightChangeSet, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.buttonLightChange = buttonLightChange;
        this.buttonPickup = buttonPickup;
        this.buttonPower = buttonPower;
        this.buttonScene = buttonScene;
        this.buttonTimer = buttonTimer;
        this.coldAndWarmColorSeekBar = coldAndWarmColorSeekBar;
        this.imageNightLight = imageNightLight;
        this.lightSeekBar = lightSeekBar;
        this.myColorSeekBar = myColorSeekBar;
        this.radioGroupColdWarm = radioGroupColdWarm;
        this.radioGroupLight = radioGroupLight;
        this.textLightChangeSet = textLightChangeSet;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LedK12c1Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the caller receives a detached root to place itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LedK12c1Binding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters for the root; attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.activity_device_led_k12c1, parent, false);
        // attachToParent true needs a non-null parent. The root is added before bind runs, so a
        // failed lookup leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LedK12c1Binding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it naming the missing view. For
        // example, if buttonScene is absent, the message names buttonScene and the remaining
        // lookups are skipped.
        missingId:
        {
            id = R.id.buttonLightChange;
            Button buttonLightChange = ViewBindings.findChildViewById(rootView, id);
            if (buttonLightChange == null) {
                break missingId;
            }

            id = R.id.buttonPickup;
            Button buttonPickup = ViewBindings.findChildViewById(rootView, id);
            if (buttonPickup == null) {
                break missingId;
            }

            id = R.id.buttonPower;
            Button buttonPower = ViewBindings.findChildViewById(rootView, id);
            if (buttonPower == null) {
                break missingId;
            }

            id = R.id.buttonScene;
            Button buttonScene = ViewBindings.findChildViewById(rootView, id);
            if (buttonScene == null) {
                break missingId;
            }

            id = R.id.buttonTimer;
            Button buttonTimer = ViewBindings.findChildViewById(rootView, id);
            if (buttonTimer == null) {
                break missingId;
            }

            id = R.id.coldAndWarmColorSeekBar;
            // The generic lookup casts to ColdWarmColorSeekBar. If the XML declares another class
            // under this ID, it throws ClassCastException rather than the missing-ID message.
            ColdWarmColorSeekBar coldAndWarmColorSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (coldAndWarmColorSeekBar == null) {
                break missingId;
            }

            id = R.id.imageNightLight;
            ImageView imageNightLight = ViewBindings.findChildViewById(rootView, id);
            if (imageNightLight == null) {
                break missingId;
            }

            // This cast runs in the middle of the lookups. A root that is not a FrameLayout throws
            // ClassCastException here, before any missing ID from lightSeekBar onward could be
            // reported.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.lightSeekBar;
            LightVerticalSeekBar lightSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (lightSeekBar == null) {
                break missingId;
            }

            id = R.id.myColorSeekBar;
            MyColorSeekBar myColorSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (myColorSeekBar == null) {
                break missingId;
            }

            id = R.id.radioGroupColdWarm;
            RadioGroup radioGroupColdWarm = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupColdWarm == null) {
                break missingId;
            }

            id = R.id.radioGroupLight;
            RadioGroup radioGroupLight = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupLight == null) {
                break missingId;
            }

            id = R.id.textLightChangeSet;
            TextView textLightChangeSet = ViewBindings.findChildViewById(rootView, id);
            if (textLightChangeSet == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast again from the same reference, so rootView and container end up
            // identical.
            return new LedK12c1Binding((FrameLayout) rootView, buttonLightChange,
                    buttonPickup, buttonPower, buttonScene, buttonTimer, coldAndWarmColorSeekBar,
                    imageNightLight, container, lightSeekBar, myColorSeekBar, radioGroupColdWarm,
                    radioGroupLight, textLightChangeSet, toolbar);
        }
        // getResourceName turns the stored ID into its package:id/name form for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Builds one quick-mode panel for the KP05C668 screen and adds it to a parent view. The item
 * object is a layout resource id, and that same id decides whether the four shortcut buttons act
 * in heating mode or cooling mode. Each button calls the matching static apply method on
 * KP05C668Activity with the activity, a cool flag and a status snapshot. It does so only when the
 * snapshot has the needed mode key, and then it closes the popup dialog that holds the panel.
 */
package com.fenmedex.app.device.infrared.ac.kp05c668;

import activity.BaseItemBinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import widget.BottomPopupDialog;

public class FastModeItemCreator extends BaseItemBinder {

        /**
         * The screen passed to every shortcut apply call, and the popup each button click closes;
         * both stay the same for this binder's lifetime.
         */
        private final KP05C668Activity activity;
        private final BottomPopupDialog dialog;

        public FastModeItemCreator(KP05C668Activity activity, BottomPopupDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void bindItem(Context context, Object o, View view) {
            // The view passed in must be a ViewGroup because the cast is unchecked; the inflated
            // panel is appended to it, not put in its place.
            createItemView(context, o, (ViewGroup) view);
        }

        public void createItemView(Context context, Object o, ViewGroup parent) {
            // The status is read once, when the panel is built, so later clicks act on this
            // snapshot even if the device status changes while the dialog is open.
            final JsonNode statusNode = KP05C668Activity.getStatusNode(activity);
            // The item must be a boxed Integer layout id; the same value both inflates the panel
            // and picks the season branch in every click handler below.
            final int fastModeType = (Integer) o;
            View itemView = View.inflate(context, fastModeType, null);
            Button buttonShortCutStrong = itemView.findViewById(R.id.buttonShortCutStrong);
            Button buttonShortCutChild = itemView.findViewById(R.id.buttonShortCutChild);
            Button buttonShortCutConform = itemView.findViewById(R.id.buttonShortCutConform);
            Button buttonShortCutSleep = itemView.findViewById(R.id.buttonShortCutSleep);
            buttonShortCutStrong.setOnClickListener(v -> {
                // The winter layout picks heating with cool=false and needs a "heat" key; any
                // other layout id picks cooling with cool=true and needs "cool". The other three
                // buttons follow the same pattern.
                if (fastModeType == R.layout.view_thermostat_fast_mode_winter) {
                    if (statusNode.has("heat")) {
                        KP05C668Activity.applyShortcutStrong(activity, false, statusNode);
                    }
                } else {
                    if (statusNode.has("cool")) {
                        KP05C668Activity.applyShortcutStrong(activity, true, statusNode);
                    }
                }
                // The dialog closes even when the mode key is missing and nothing was applied.
                dialog.dismiss();
            });
            buttonShortCutChild.setOnClickListener(v -> {
                if (fastModeType == R.layout.view_thermostat_fast_mode_winter) {
                    if (statusNode.has("heat")) {
                        KP05C668Activity.applyShortcutChild(activity, false, statusNode);
                    }
                } else {
                    if (statusNode.has("cool")) {
                        KP05C668Activity.applyShortcutChild(activity, true, statusNode);
                    }
                }
                dialog.dismiss();
            });
            buttonShortCutConform.setOnClickListener(v -> {
                if (fastModeType == R.layout.view_thermostat_fast_mode_winter) {
                    if (statusNode.has("heat")) {
                        KP05C668Activity.applyShortcutConform(activity, false, statusNode);
                    }
                } else {
                    if (statusNode.has("cool")) {
                        KP05C668Activity.applyShortcutConform(activity, true, statusNode);
                    }

                }
                dialog.dismiss();
            });

            buttonShortCutSleep.setOnClickListener(v -> {
                if (fastModeType == R.layout.view_thermostat_fast_mode_winter) {
                    if (statusNode.has("heat")) {
                        KP05C668Activity.applyShortcutSleep(activity, false, statusNode);
                    }
                } else {
                    if (statusNode.has("cool")) {
                        KP05C668Activity.applyShortcutSleep(activity, true, statusNode);
                    }
                }
                dialog.dismiss();
            });

            // Each call adds one more panel, so binding the same parent twice stacks two panels in
            // it.
            parent.addView(itemView);
        }
    }

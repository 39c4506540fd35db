/*
 * Controls a smart motor whose state is an opening percentage. Buttons, a vertical drag on the
 * image and the mode buttons each build a small JSON body and pass it to the base class's
 * sendCommand. onStatusUpdated takes every status the device reports. It pushes work_percent into
 * workPercentState (whose observer renders the percent text), tints the image from
 * work_percent_set, and builds a "next event" line from delay_shutdown and timer_next. The more
 * menu starts the mode-config and parameter pages for result (request codes 161 and 162), and
 * onActivityResult sends the JSON each page returns. The delay dialog turns a minute count into an
 * absolute epoch-seconds shutdown time.
 */
package com.fenmedex.app.device.smartMotor;

import activity.BaseDeviceActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.SmartMotorMenuBinding;
import app.binding.SmartMotorBinding;

import app.log.Logger2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmedex.app.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;

public class ActivityDeviceSmartMotorKP99C0200 extends BaseDeviceActivity {

    public SmartMotorBinding binding;
    /**
     * The target percentage built during a drag, kept between 0 and 100 and sent on ACTION_UP.
     */
    public int workPercent;
    /**
     * Holds the reported work_percent. observeWorkPercent turns each value into text.
     */
    public final StateHolder<Integer> workPercentState = StateHolder.of(0);
    /**
     * The y coordinate at ACTION_DOWN. Drag distance is measured from it.
     */
    public float y0 = 0;
    /**
     * True from touch-down until up or cancel. While it is set, onStatusUpdated leaves the image
     * tint alone so the live drag colour is not overwritten.
     */
    public boolean move = false;
    /**
     * Epoch seconds chosen in the delay dialog. 0 is sent when the user picks the cancel-delay
     * entry.
     */
    public long delayShutdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate view bindings.
        binding = SmartMotorBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // This runs after inflation because the subscriber writes into binding views.
        observeWorkPercent();

        // Set controller action listeners.
        setListeners();

        setupTitle();
    }

    /**
     * Set controller listeners.
     */
    private void setListeners() {
        binding.buttonOpen.setOnClickListener(v -> {
            // Open sends work_percent_set 100, stop sends work_status 1, and close sends
            // work_percent_set 0.
            setPercentFull();
        });
        binding.buttonStop.setOnClickListener(v -> {
            setWorkStatusOn();
        });
        binding.buttonClose.setOnClickListener(v -> {
            setPercentOff();
        });

        binding.buttonHalfOpen.setOnClickListener(v -> {
            // Half-open, bright and sleep send mode numbers 3, 2 and 1.
            sendCommand(JsonUtils.newObjectNode().put("mode", 3));
        });
        binding.buttonBright.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("mode", 2));
        });
        binding.buttonSleep.setOnClickListener(v -> {
            sendCommand(JsonUtils.newObjectNode().put("mode", 1));
        });

        // Every branch returns true, so the image consumes the whole gesture and keeps receiving
        // move and up events.
        binding.image.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                // The drag starts from the last reported work_percent_set, or 0 before any status.
                // The percent layout is swapped for the live target text.
                case MotionEvent.ACTION_DOWN: {
                    move = true;
                    binding.layoutPercent.setVisibility(View.GONE);
                    binding.textPercentSet.setVisibility(View.VISIBLE);
                    binding.layoutPrompt.setVisibility(View.GONE);
                    binding.textPercentSet.setText(String.format(Locale.getDefault(),
                            "%d%%",
                            lastStatus.path("work_percent_set").asInt(0)));
                    y0 = event.getY();
                    workPercent = lastStatus.path("work_percent_set").asInt(0);
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    float y = event.getY();
                    // The drag moves the target one percent per pxPerStep pixels. For example,
                    // with a 1000 px image, pxPerStep is 5. Dragging up 100 px from a set value of
                    // 40 gives 40 + 100/5 = 60.
                    int pxPerStep = binding.image.getHeight() / 200;
                    // Screen y grows downward, so dragging down lowers the percentage and dragging
                    // up raises it.
                    if (y > y0) {
                        workPercent = lastStatus.path("work_percent_set").asInt(0) - (int) ((y - y0) / pxPerStep);
                    } else {
                        workPercent = lastStatus.path("work_percent_set").asInt(0) + (int) ((y0 - y) / pxPerStep);
                    }

                    // The value is clamped so a long drag cannot send a value outside 0–100.
                    if (workPercent < 0) {
                        workPercent = 0;
                    }
                    if (workPercent > 100) {
                        workPercent = 100;
                    }
                    binding.textPercentSet.setText(String.format(Locale.getDefault(), "%d%%", workPercent));
                    // HSV brightness runs from 0.5 at 0% to 1.0 at 100%. For example, 60% gives
                    // 0.5 + 60 × 0.005 = 0.8 at hue 200 and saturation 0.1.
                    int color = Color.HSVToColor(new float[]{200.0f, 0.1f, workPercent * 0.5f * 0.01f + 0.5f});
                    binding.image.setBackgroundColor(color);
                    return true;
                }
                // A cancelled gesture restores the views and sends nothing.
                case MotionEvent.ACTION_CANCEL: {
                    move = false;
                    binding.layoutPercent.setVisibility(View.VISIBLE);
                    binding.textPercentSet.setVisibility(View.GONE);
                    binding.layoutPrompt.setVisibility(View.VISIBLE);
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    move = false;
                    binding.layoutPercent.setVisibility(View.VISIBLE);
                    binding.textPercentSet.setVisibility(View.GONE);
                    binding.layoutPrompt.setVisibility(View.VISIBLE);
                    // A tap with no movement sends back the starting value, since ACTION_DOWN set
                    // workPercent to the current work_percent_set.
                    sendCommand(JsonUtils.newObjectNode().put("work_percent_set", workPercent));
                    return true;
                }
                default: {
                    return true;
                }
            }
        });
    }

    /**
     * Observe work percent value.
     */
    private void observeWorkPercent() {
        workPercentState
                .observe()
                .map(percent -> {
                    // 0 and 100 map to the all-off and full-open texts, and anything else becomes
                    // "N%".
                    if (percent == 0) {
                        return getString(R.string.text_all_off);
                    } else if (percent == 100) {
                        return getString(R.string.text_full_open);
                    } else {
                        return String.format(Locale.getDefault(), "%d%%", percent);
                    }
                })
                .to(bindUntilDestroy())
                .subscribe(text -> {
                    binding.textOpenPercent.setText(text);
                    binding.textPercentSet.setText(text);
                });
    }

    @Override
    public void onToolbarInit() {
        // The layout flags let the content draw under the now-transparent status bar while keeping
        // dark status icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onStatusUpdated(JsonNode rsp) {

        Logger2.debugObject("KP99C0200 rsp:" + rsp);
        // Store it in work percent holder.
        int wkPercent = rsp.path("work_percent").asInt(0);
        workPercentState.setValue(wkPercent);

        if (!move) {
            // The tint follows the target work_percent_set, not the measured work_percent, using
            // the same brightness formula as the drag.
            float v = (0.5f + (0.5f * rsp.path("work_percent_set").asInt(0) * 0.01f));
            binding.image.setBackgroundColor(Color.HSVToColor(new float[]{200.0f, 0.1f, v}));
        }

        // Set the next timer information.
        int timerNext = rsp.path("timer_next").asInt(-1);

        // This is the shutdown's clock time as minute of day (0..1439), not the time remaining.
        // For example, a shutdown at 14:05 gives 845.
        int delayTime = getDelayMinutes();

        // A positive delay_shutdown in lastStatus means a shutdown is scheduled. There are three
        // cases: delay and timer, delay only, and timer only. If neither is present, the line is
        // hidden.
        if (lastStatus.path("delay_shutdown").asLong(0) > 0) {
            binding.layoutNextTime.setVisibility(View.VISIBLE);
            if (timerNext != -1) {
                Pair<Integer, Integer> timer = unpackPair(timerNext);
                // Both values are minutes of the day, counted forward from now, so whichever comes
                // first is shown. On a tie, the timer wins.
                Calendar now = Calendar.getInstance();
                int nowMinute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
                // Adding 1440 and taking the remainder measures minutes ahead across midnight. For
                // example, at 23:00 (1380), a shutdown at 00:30 (30) is (30 − 1380 + 1440) % 1440
                // = 90 minutes away. A timer at 23:30 (1410) is 30 minutes away, so the timer is
                // shown.
                if ((delayTime - nowMinute + 1440) % 1440 < (timer.first - nowMinute + 1440) % 1440) {
                    // 优先显示关闭时间
                    String text = String.format(Locale.getDefault(), "%02d:%02d %s",
                            (delayTime / 60),
                            (delayTime % 60),
                            getString(R.string.text_all_off));
                    binding.textNextTime.setText(text);
                } else {
                    String actionText;
                    // The timer's second value is its target percentage. 100 shows full open, 1–99
                    // shows "N%" with the open text, and 0 shows all off.
                    if (timer.second == 100) {
                        actionText = getString(R.string.text_full_open);
                    } else if (timer.second != 0) {
                        actionText = String.format(Locale.getDefault(), "%d%% %s", timer.second, getString(R.string.text_open_percent));
                    } else {
                        actionText = getString(R.string.text_all_off);
                    }
                    String text = String.format(Locale.getDefault(), "%02d:%02d %s",
                            (timer.first / 60),
                            (timer.first % 60),
                            actionText);
                    binding.textNextTime.setText(text);
                }
            } else {
                // A shutdown is scheduled but no timer is pending, so the shutdown's clock time is
                // shown.
                String text = String.format(Locale.getDefault(), "%02d:%02d %s",
                        (delayTime / 60),
                        (delayTime % 60),
                        getString(R.string.text_all_off));
                binding.textNextTime.setText(text);
            }
        } else if (timerNext != -1) {
            // 24小时制
            binding.layoutNextTime.setVisibility(View.VISIBLE);
            Pair<Integer, Integer> time = unpackPair(timerNext);
            String actionText;
            if (time.second == 100) {
                actionText = getString(R.string.text_full_open);
            } else if (time.second != 0) {
                actionText = String.format(Locale.getDefault(), "%d%% %s", time.second, getString(R.string.text_open_percent));
            } else {
                actionText = getString(R.string.text_all_off);
            }

            String text = String.format(Locale.getDefault(), "%02d:%02d %s",
                    (time.first / 60),
                    (time.first % 60),
                    actionText);
            binding.textNextTime.setText(text);

        } else {
            // No shutdown and no timer: the text is reset and the whole line hidden.
            binding.textNextTime.setText("--");
            binding.layoutNextTime.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean supportsLocalControl() {
        return false;
    }

    /**
     * Extract pair from number.
     *
     * @param value the number contains two int value
     * @return the Pair with two int value inside
     */
    private Pair<Integer, Integer> unpackPair(int value) {
        // The shift binds tighter than the mask, so the high 16 bits become first and the low 16
        // bits become second. For example, 845 × 65536 + 50 = 55377970 unpacks to (845, 50), shown
        // as "14:05 50%".
        return Pair.create(value >> 16 & 0xFFFF, value & 0xFFFF);
    }

    /**
     * Setup the toolbar title.
     */
    private void setupTitle() {
        setTitle(device.name);
    }

    /**
     * Inflate menu resources.
     *
     * @param menu the application menu
     * @return always true
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    /**
     * Handle the options item selection.
     *
     * @param item the menu item selected
     * @return the result self
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // More menu option.
        if (item.getItemId() == R.id.select_info_op) {
            // The event still reaches super, so the base class's own handling of the item is kept.
            showMoreMenu();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Show more menu.
     */
    private void showMoreMenu() {
        // Dialog initialize.
        SmartMotorMenuBinding binding = SmartMotorMenuBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // Open the device information page.
        binding.deviceInfoButton.setOnClickListener(v -> {
            openDeviceInfo();
            dialog.dismiss();
        });

        // Open the timer information page.
        binding.timerButton.setOnClickListener(v -> {
            openTimer();
            dialog.dismiss();
        });

        // Open the mode config page.
        binding.modeConfigButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity2(), ActivityDeviceSmartMotorKP09C0200ModeConfig.class);
            // Current mode values are passed as extras, defaulting to 0. The result comes back
            // under request code 161.
            intent.putExtra("mode_SM_conf", lastStatus.path("mode_SM_conf").asInt(0));
            intent.putExtra("mode_MN_conf", lastStatus.path("mode_MN_conf").asInt(0));
            intent.putExtra("mode_BK_conf", lastStatus.path("mode_BK_conf").asInt(0));
            startActivityForResult(intent, 161);
            dialog.dismiss();
        });

        // Open the parameter set page.
        binding.paramSetButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity2(), ActivityDeviceSmartMotorKP99C0200ParamSet.class);
            intent.putExtra("work_dir_set", lastStatus.path("work_dir_set").asInt(0));
            // asInt() with no argument also yields 0 for a missing field. The result comes back
            // under request code 162.
            intent.putExtra("dft_work_percent", lastStatus.path("dft_work_percent").asInt());
            startActivityForResult(intent, 162);
            dialog.dismiss();
        });

        // Delay set.
        binding.delayShutdownButton.setOnClickListener(v -> {
            showDelayDialog();
            dialog.dismiss();
        });

        // Dismiss dialog.
        binding.cancelButton.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Open timer activity.
     */
    private void openTimer() {
        Intent intent = new Intent(getActivity2(), ActivityDeviceSmartMotorKP99C0200Timer.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Skip null data.
        if (data == null) {
            return;
        }

        // Process result OK scenarios only.
        if (resultCode == Activity.RESULT_OK) {
            // Mode config.
            if (requestCode == 161) {
                String json = data.getStringExtra("data");
                if (!TextUtils.isEmpty(json)) {
                    try {
                        // The child page's JSON is sent as one command unchanged. A parse failure
                        // is only printed, and no command goes out.
                        ObjectNode body = (ObjectNode) JsonUtils.parse(json).deepCopy();
                        sendCommand(body);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Param set.
            if (requestCode == 162) {
                String json = data.getStringExtra("data");
                if (!TextUtils.isEmpty(json)) {
                    try {
                        ObjectNode body = (ObjectNode) JsonUtils.parse(json).deepCopy();
                        sendCommand(body);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Show delay picker dialog.
     */
    private void showDelayDialog() {
        // Dialog initialize.
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // The value is reset on each opening, so pressing OK without moving the wheel sends 0, the
        // cancel-delay entry.
        delayShutdown = 0;

        dialogBinding.textTitle.setText("关闭时间");

        setupDelayPicker(dialogBinding.numberPicker, (value) -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                // For values of 2 and above, the quantity is the minute count itself, which
                // selects the matching plural form.
                return getResources().getQuantityString(R.plurals.text_minute2, (value < 2) ? 1 : value, value);
            }
        });
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                dialogBinding.textAction.setText("");
                delayShutdown = 0;
            } else {
                // The preview shows the wall-clock time the shutdown would happen. For example,
                // picking 30 at 14:50 shows "15:20" and stores that moment's epoch seconds.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MINUTE, newVal);

                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                dialogBinding.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
                delayShutdown = calendar.getTimeInMillis() / 1000;
            }
        });
        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            ObjectNode body = JsonUtils.newObjectNode().put("delay_shutdown", delayShutdown);
            sendCommand(body);
            dialog.dismiss();
        });
    }

    /**
     * Get the remaining time for shutdown.
     *
     * @return the remaining time in minutes
     */
    public final int getDelayMinutes() {

        // delay_shutdown is epoch seconds and is converted back to a local hour and minute. 0
        // means nothing is scheduled, and then 0 is returned.
        long delayShutdown = lastStatus.path("delay_shutdown").asLong(0);
        if (delayShutdown > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(delayShutdown * 1000));
            return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        }
        return 0;
    }

    /**
     * Set up number picker.
     *
     * @param numberPicker the number picker
     * @param formatter    the formatter
     */
    public final void setupDelayPicker(NumberPicker numberPicker, NumberPicker.Formatter formatter) {
        numberPicker.setMinValue(0);
        // The delay picker offers 0 to 120 minutes and always starts at 0.
        numberPicker.setMaxValue(120);
        numberPicker.setValue(0);
        // 设置滚动时不弹出键盘
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(numberPicker);
        if (formatter != null) {
            numberPicker.setFormatter(formatter);
        }
    }

    /**
     * Set opening percentage to zero.
     */
    public final void setPercentOff() {
        // These three senders each carry a single field and back the open, stop and close buttons.
        sendCommand(JsonUtils.newObjectNode().put("work_percent_set", 0));
    }

    /**
     * Set opening percentage to 100.
     */
    public final void setPercentFull() {
        sendCommand(JsonUtils.newObjectNode().put("work_percent_set", 100));
    }

    /**
     * Set work status to on.
     */
    public final void setWorkStatusOn() {
        sendCommand(JsonUtils.newObjectNode().put("work_status", 1));
    }
}

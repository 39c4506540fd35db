/*
 * Shows and controls one thermostat device. Each status JSON that reaches onStatusUpdated is split
 * into StateHolder fields, and the Rx streams set up in bindObservers turn those holders into view
 * state. Clicks and the results of the holiday and parameter screens become JSON commands through
 * sendCommand. The setpoint buttons change a local preview value at once and send it only after a
 * one-second pause. A numeric lock level from the device decides which actions are refused with a
 * toast. onCreate must inflate the binding before it wires observers and listeners, because both
 * reach into its views.
 */
package com.fenmedex.app.device.thermostat.t4.kp1c6;

import activity.BaseDeviceActivity;

import app.binding.ThermostatKp1c6Binding;
import app.binding.ThermostatSetModePopBinding;
import app.binding.ViewPopMenuDeviceThermostatBinding;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.log.Logger2;
import app.rx.view.ViewObservables;
import app.util.TimerCode;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.thermostat.t4.ActivityDeviceThermostatT4SmartConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import util.JsonUtils;
import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceThermostatKP1C6 extends BaseDeviceActivity {

    /**
     * Matches ThermostatMode.HOLIDAY and the value that showModePicker sends for the holiday
     * button; the next-time text checks against it.
     */
    public final int modeHoliday = 2;

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. A result from the holiday screen is forwarded as a command by
     * onHolidayResult.
     */
    public final ActivityResultLauncher<Intent> holidayLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onHolidayResult(result)
    );

    /**
     * The result of the parameter screen, a JSON string in the "args" extra, is parsed and sent by
     * onArgumentResult.
     */
    public final ActivityResultLauncher<Intent> argumentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onArgumentResult(result)
    );


    /**
     * onStatusUpdated writes every holder in this group from one status JSON. powerOn is the
     * inverse of the device's k_close flag, so a missing key reads as off.
     */
    public final StateHolder<Boolean> powerOn = StateHolder.of(false);
    public final StateHolder<Integer> modeState = StateHolder.of(0);
    public final StateHolder<Integer> errorCode = StateHolder.of(0);
    public final StateHolder<Boolean> keyLock = StateHolder.of(false);
    public final StateHolder<Boolean> heating = StateHolder.of(false);
    public final StateHolder<Integer> probeRaw = StateHolder.of(0);
    /**
     * The device's current setpoint from temp_status. It drives the target text and decides
     * whether the +/- buttons are enabled.
     */
    public final StateHolder<Integer> tempStatus = StateHolder.of(0);
    public final StateHolder<Integer> deviceType = StateHolder.of(0);
    /**
     * Gets the same temp_status value; it is the base the +/- buttons step from when no preview is
     * pending.
     */
    public final StateHolder<Integer> setpointBackup = StateHolder.of(0);
    public final StateHolder<Boolean> fahrenheitShown = StateHolder.of(false);
    public final StateHolder<Integer> floorTemp = StateHolder.of(0);
    /**
     * Present only while the user is stepping the setpoint and the debounced send has not fired
     * yet. While present, it replaces the device setpoint in targetTempText.
     */
    public final StateHolder<Optional<Integer>> pendingSetpoint = StateHolder.of(Optional.<Integer>empty());
    /**
     * Upper bound for the + button, taken from bg_cfg[1]; 85 is used when the status has no such
     * entry.
     */
    public final StateHolder<Integer> maxTempLimit = StateHolder.of(85);
    /**
     * Packed timer value from next_time, read through TimerCode; it is -1 when the key is absent,
     * and the next-time text is shown only when it is positive.
     */
    public final StateHolder<Integer> nextTime = StateHolder.of(0);
    /**
     * sys_lock level. Level 2 blocks only the parameter page, 3 blocks everything except power,
     * and 7 blocks power too (see the three lock checks).
     */
    public final StateHolder<Integer> lockLevel = StateHolder.of(0);


    public ThermostatKp1c6Binding binding;
    /**
     * Labels from R.array.smart_config_time, indexed by the start and end bytes of the timer code.
     * They are assigned in initViews, which runs after bindObservers, but the initial mode and
     * nextTime values (0 and 0) never reach the branch that reads them.
     */
    public String[] timeOptions;

    /**
     * Used only for the parameter page, so level 2 blocks it as well as the levels that
     * isSwitchLocked covers.
     */
    private boolean isFunctionLimited() {
        int p = (int) lockLevel.getValue();
        return p == 2 || p == 3 || p == 7;
    }

    /**
     * Power, lock, mode, smart and message cards use plain click listeners that check the lock
     * themselves. The two setpoint buttons use Rx pipelines so that bursts of taps collapse into
     * one command.
     */
    private void bindListeners() {

        binding.powerButton.setOnClickListener(v -> onCloseClick(v));
        binding.lockButton.setOnClickListener(v -> onKeyLockClick(v));
        binding.modeButton.setOnClickListener(v -> onModeClick(v));
        binding.smartButton.setOnClickListener(v -> onSmartConfigClick(v));
        binding.messageCard.setOnClickListener(v -> onMsgClick(v));

        // The filter drops taps while locked. doOnNext updates the preview at once, and debounce
        // waits until taps stop for 1000 ms. Example: setpoint 22 and three quick taps give
        // previews 21, 20, 19, then a single hw_temp_set of 19.
        ViewObservables.clicks(binding.reduceButton)
                .filter(x -> {
                    if (isSwitchLocked()) {
                        showLockToast();
                        return false;
                    }
                    return true;
                })
                .doOnNext(aVoid -> {
                    // 本地预览值
                    int cur = pendingSetpoint.getValue().orElse(setpointBackup.getValue());
                    // 如果小于2,保持2
                    int newv = Math.max(2, cur - 1);
                    pendingSetpoint.setValue(Optional.of(newv));
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(aVoid -> {

                    // An empty preview means there is nothing to send. A preview of -1 cannot
                    // arise because the floor is 2.
                    if (pendingSetpoint.getValue().orElse(-1) == -1) {
                        //没变化或者为初始值
                        return;
                    }
                    int newValue = pendingSetpoint.getValue().get();

                    sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", newValue));

                    // Clearing the preview lets the device-setpoint stream write targetTempText
                    // again; its filter blocks while a preview is present.
                    pendingSetpoint.setValue(Optional.empty());
                });

        ViewObservables.clicks(binding.addButton)
                .filter(x -> {
                    if (isSwitchLocked()) {
                        showLockToast();
                        return false;
                    }
                    return true;
                })
                .doOnNext(aVoid -> {
                    // 本地预览值
                    int cur = pendingSetpoint.getValue().orElse(setpointBackup.getValue());
                    int newv = cur + 1;
                    // Clamps to the device's limit. Example: limit 85 and preview 85, so another
                    // tap leaves 85.
                    newv = Math.min(maxTempLimit.getValue(), newv);
                    pendingSetpoint.setValue(Optional.of(newv));

                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(aVoid -> {

                    if (pendingSetpoint.getValue().orElse(-1) == -1) {
                        //没变化或者为初始值
                        return;
                    }

                    // 通知平台
                    int newValue = pendingSetpoint.getValue().get();

                    sendCommand(JsonUtils.newObjectNode().put("hw_temp_set", newValue));

                    pendingSetpoint.setValue(Optional.empty());
                });

    }

    /**
     * Every stream here is tied to the activity's lifetime with bindUntilDestroy. The streams read
     * holders only, except the ones that peek at deviceType, pendingSetpoint or lastStatus with
     * getValue or path.
     */
    private void bindObservers() {

        powerOn.observe().to(bindUntilDestroy()).subscribe(x -> {
            binding.powerButton.setSelected(x);
        });

        // Enabled only when the device is on, in manual mode (0) and its setpoint is above 2.
        // Example: setpoint 3 enables it, and one tap previews 2.
        Observable.combineLatest(powerOn.observe(),
                        modeState.observe(),
                        tempStatus.observe(), (open, mode, temp) -> {
                    return open && mode == 0 && temp > 2;
                })
                .to(bindUntilDestroy())
                .subscribe(x -> {
                    binding.reduceButton.setEnabled(x);
                    binding.reduceButton.setSelected(x);
                });


        // Same rule against the upper bound: on, manual, and setpoint below maxTempLimit, so a new
        // limit from the status re-enables or disables it.
        Observable.combineLatest(powerOn.observe(),
                        modeState.observe(),
                        maxTempLimit.observe(),
                        tempStatus.observe(), (open, mode, max, temp) -> {
                    return open && mode == 0 && temp < max;
                })
                .to(bindUntilDestroy())
                .subscribe(x -> {

                    binding.addButton.setEnabled(x);
                    binding.addButton.setSelected(x);
                });


        keyLock.observe()
                .to(bindUntilDestroy())
                .subscribe(x -> {
                    binding.lockButton.setSelected(x);
                });

        powerOn.observe()
                .to(bindUntilDestroy())
                .subscribe(x -> {
                    binding.modeButton.setEnabled(x);
                    binding.modeButton.setSelected(x);

                });

        // In smart mode (1) the smart button is highlighted.
        modeState.observe().map(v -> v == 1)
                .to(bindUntilDestroy())
                .subscribe(x -> {
                    binding.smartButton.setSelected(x);
                });


        // Power state becomes drawable level 0 (on) or 10 (off). distinctUntilChanged keeps
        // repeated status updates with the same power state from replaying the animation.
        powerOn.observe().map(v -> v ? 0 : 10)
                .distinctUntilChanged()
                .to(bindUntilDestroy())
                .subscribe(level -> {

                    // A linear fade from 1 to 0 and back to 1 over 1000 ms, so alpha reaches 0 at
                    // the 500 ms mark, where the handler below swaps the level.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.backgroundImage, "alpha", 1.0f, 0f, 1f)
                            .setDuration(1000);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.setRepeatCount(0);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {

                        runOnUiThread(() -> {
                            binding.backgroundImage.setImageLevel(level);
                            binding.backgroundImage.setAlpha(0.7f);

                        });
                    }, 500);
                });


        // Floor-temperature row visibility: devtype 3 always hides it, devtype 2 always shows it,
        // and any other type follows t_f_show. deviceType is read, not observed; onStatusUpdated
        // writes it first in each update.
        this.fahrenheitShown.observe().map(temp -> {

            int devType = deviceType.getValue();

            if (devType == 3) {

                return false;
            }

            if (devType == 2) {

                return true;
            }

            return temp;
        }).to(bindUntilDestroy())
                .subscribe(temp -> {
                    binding.measureTempTitleText.setVisibility(temp ? View.VISIBLE : View.GONE);
                    binding.measureTempText.setVisibility(temp ? View.VISIBLE : View.GONE);
                });


        // Floor-temperature text. Devtype 2 with t_f_show off gives "--". Otherwise the low byte
        // 126 gives "F", 127 gives "N", and any other value prints the number. Example: raw 382
        // has low byte 126, so it shows "F".
        Observable.combineLatest(fahrenheitShown.observe(),
                        floorTemp.observe(), (temp, rawTemp) -> {

                    int devType = deviceType.getValue();
                    if (devType == 2) {
                        if (temp == false) return "--";
                    }
                    if ((rawTemp & 0xff) == 126) {
                        return "F";
                    }
                    if ((rawTemp & 0xff) == 127) {
                        return "N";
                    }
                    return String.valueOf(rawTemp);
                }).to(bindUntilDestroy())
                .subscribe(result -> {
                    binding.measureTempText.setText(result);
                });

        // Shows the preview whenever one is present; empty previews are filtered out so this
        // stream never blanks the text.
        pendingSetpoint.observe().filter(Optional::isPresent)
                .map(x -> {
                    return x.map(String::valueOf).orElse("");
                })
                .to(bindUntilDestroy())
                .subscribe(val -> {
                    binding.targetTempText.setText(val);
                });

        // Device setpoint text: "--" when off, the text_close string when the low byte is 157,
        // otherwise the number. It updates only when no preview is pending, so a status arriving
        // mid-adjustment does not overwrite the user's value. After the preview clears, the text
        // changes at the next tempStatus or powerOn emission.
        Observable.combineLatest(tempStatus.observe(), powerOn.observe(), (status, open) -> {

            if (!open) {
                return "--";
            }
            if ((status & 0xff) == 157) {
                return getString(R.string.text_close);
            }

            return String.valueOf(status);
        }).filter(x -> pendingSetpoint.getValue().orElse(-1) == -1)
                .to(bindUntilDestroy())
                .subscribe(result -> {
                    binding.targetTempText.setText(result);
                });


        // Same 126→"F" and 127→"N" low-byte mapping as the floor temperature, applied to the sw
        // reading.
        this.probeRaw.observe().map(x -> {

            if ((x & 0xff) == 126) {
                return "F";
            }
            if ((x & 0xff) == 127) {
                return "N";
            }
            return String.valueOf(x);
        }).to(bindUntilDestroy())
                .subscribe(x -> {
                    binding.currentTempText.setText(String.valueOf(x));
                });


        // Values that ThermostatMode does not know fall back to UNKNOWN's text.
        modeState.observe()
                .map(x -> ThermostatMode.fromValue(x).getText())
                .to(bindUntilDestroy())
                .subscribe(x -> {
                    binding.modeText.setText(x);
                });

        // Unknown modes fall back to UNKNOWN's icon, which is the manual icon.
        modeState.observe()
                .map(x -> ThermostatMode.fromValue(x).getIconRes())
                .to(bindUntilDestroy())
                .subscribe(x -> {
                    binding.modeImage.setImageResource(x);
                });


        // The message card is hidden only when the error code is 0.
        errorCode.observe().map(val -> val == 0).to(bindUntilDestroy())
                .subscribe(x -> {
                    binding.messageCard.setVisibility(x ? View.GONE : View.VISIBLE);
                });

        // Codes 2, 3 and 12 through 24 each have their own message; any other non-zero code shows
        // the common_unknown text.
        errorCode.observe().map(val -> {
            String text = getString(R.string.common_unknown);

            if (val == 12) {
                text = getString(R.string.msg_error_probe_abnomality);

            } else if (val == 13) {
                text = getString(R.string.msg_error_over_temp_protetion);

            } else if (val == 14) {
                text = getString(R.string.msg_error_heat_protection);
            } else if (val == 15) {
                text = getString(R.string.msg_error_antifreeze_trigger);

            } else if (val == 16) {
                text = getString(R.string.msg_error_relay_failure);

            } else if (val == 17) {
                text = getString(R.string.msg_error_inner_probe_short_circuit);

            } else if (val == 18) {
                text = getString(R.string.msg_error_outer_probe_short_circuit);

            } else if (val == 19) {
                text = getString(R.string.msg_error_interior_probe_open_circuit);

            } else if (val == 20) {
                text = getString(R.string.msg_error_outer_probe_open_circuit);

            } else if (val == 21) {
                text = getString(R.string.msg_error_probe_short_circuit);

            } else if (val == 22) {
                text = getString(R.string.msg_error_probe_open_circuit);

            } else if (val == 23) {
                text = getString(R.string.msg_error_overvoltage_protection);
            } else if (val == 24) {
                text = getString(R.string.msg_error_voltage_overload_alarm);

            } else if (val == 3) {
                text = getString(R.string.msg_error_over_power_protection);
            } else if (val == 2) {
                text = getString(R.string.msg_error_Power_board_over_temperature_protection);
            }

            return text;
        }).to(bindUntilDestroy()).subscribe(x -> {
            binding.messageText.setText(x);
        });


        powerOn.observe().to(bindUntilDestroy())
                .subscribe(x -> {
                    binding.statusOffButton.setVisibility(x ? View.GONE : View.VISIBLE);
                });

        keyLock.observe().to(bindUntilDestroy())
                .subscribe(x -> {
                    binding.lockStatusButton.setVisibility(x ? View.VISIBLE : View.GONE);
                });

        heating.observe().to(bindUntilDestroy())
                .subscribe(x -> {
                    binding.heatStatusButton.setVisibility(x ? View.VISIBLE : View.GONE);
                });

        //下次时间
        Observable.combineLatest(modeState.observe(), nextTime.observe(),
                        (mode, next) -> {

                            String text = "";

                            // Holiday mode reads xj_hours and xj_temp_set directly from
                            // lastStatus. They are not observed, so this text only refreshes
                            // when mode or nextTime emits.
                            if (mode == modeHoliday) {
                                //假日模式 显示倒计时

                                int time = lastStatus.path("xj_hours").asInt(0);
                                int temp = lastStatus.path("xj_temp_set").asInt(0);
                                if (time > 0) {
                                    // Holiday hours are split into days and hours, for example 50
                                    // hours gives 2 days and 2 hours. When xj_hours is 0 or
                                    // missing, the text stays empty.
                                    int day = time / 24;
                                    int hour = time % 24;
                                    String dayText = getResources().getQuantityString(R.plurals.text_day, day, day);

                                    String hourText = getResources().getQuantityString(R.plurals.text_hour, hour, hour);
                                    text = String.format(Locale.getDefault(), "%s %s %s %d℃", getString(R.string.holiday_text_timer), dayText, hourText, temp);
                                }

                            }

                            // In smart mode with a positive timer, TimerCode's second and third
                            // bytes index timeOptions for the start and end labels, and its low
                            // byte is printed as the temperature. Modes 1 and 2 exclude each
                            // other; any other case returns "" and clears the label.
                            if (mode == 1 && next > 0) {

                                // 显示定时结果
                                TimerCode timerCode = new TimerCode(next);
                                int high = timerCode.getSecondByteRaw();
                                int middle = timerCode.getThirdByte();
                                int low = timerCode.getLowByte();
                                String times = String.format(Locale.getDefault(), "%s ~ %s  %d℃", timeOptions[high], timeOptions[middle], low);

                                text = String.format("%s : %s", getString(R.string.text_next_time), times);

                            }
                            return text;
                        }
                )
                .to(bindUntilDestroy())
                .subscribe(x -> {
                    binding.nextTimerText.setText(x);
                });
    }

    /**
     * Passes the current holiday hours and temperature (0 when missing) as "time" and "temp"; the
     * edited setting comes back through holidayLauncher.
     */
    private void openHolidayConfig() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKP1C6HolidayConfig.class);
        intent.putExtra("time", lastStatus.path("xj_hours").asInt());
        intent.putExtra("temp", lastStatus.path("xj_temp_set").asInt());
        holidayLauncher.launch(intent);
    }

    /**
     * Sets the title, loads the timer labels, and gives all six control buttons one tint list.
     */
    private void initViews() {

        this.setTitle(device.name);


        timeOptions = getResources().getStringArray(R.array.smart_config_time);

        // 设置图标颜色
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_selected}, // selected
                new int[]{-android.R.attr.state_selected}, // unselected
        };

        int[] colors = new int[]{
                getResources().getColor(R.color.device_button_color_disable),
                Color.parseColor("#FF7821"),
                Color.parseColor("#000000"),
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);

        binding.lockButton.setImageTintList(colorStateList);
        binding.reduceButton.setImageTintList(colorStateList);
        binding.addButton.setImageTintList(colorStateList);
        binding.powerButton.setImageTintList(colorStateList);
        binding.modeButton.setImageTintList(colorStateList);
        binding.smartButton.setImageTintList(colorStateList);

    }

    /**
     * The lock button's selected state mirrors keyLock, so this asks for the opposite. The button
     * changes only when the next status reports the new value.
     */
    private void onKeyLockClick(View v) {

        if (isSwitchLocked()) {
            showLockToast();
            return;
        }

        boolean lock = binding.lockButton.isSelected();

        sendCommand(JsonUtils.newObjectNode()
                .put("is_key_lock", !lock));
    }

    private void onModeClick(View view) {
        if (isSwitchLocked()) {
            showLockToast();
            return;
        }

        showModePicker();
    }


    /**
     * The power button is selected when the device is on. Sending k_close equal to that state
     * means on → k_close true (turn off) and off → k_close false. Only full lock level 7 blocks
     * it.
     */
    private void onCloseClick(View view) {

        if (isFullyLocked()) {
            showLockToast();
            return;
        }

        boolean on = binding.powerButton.isSelected();

        sendCommand(JsonUtils.newObjectNode()
                .put("k_close", on));
    }

    private void onSmartConfigClick(View view) {
        if (isSwitchLocked()) {
            showLockToast();
            return;
        }
        openSmartConfig();
    }

    /**
     * Only an OK result with data is forwarded. The "setting" extra is sent as the command
     * unchanged.
     */
    private void onHolidayResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            if (result.getData() != null) {

                ObjectNode objectNode = (ObjectNode) result.getData().getSerializableExtra("setting");

                sendCommand(objectNode);
            }
        }
    }

    private void onMsgClick(View view) {
        Intent intent = new Intent(this, ActivityDeviceThermostatKP1C6Msg.class);
        intent.putExtra("device", this.device);
        startActivity(intent);
    }

    /**
     * If the returned string does not parse, the trace is printed and no command is sent.
     */
    private void onArgumentResult(ActivityResult result) {

        if (result.getResultCode() == RESULT_OK) {
            if (result.getData() != null) {

                String args = result.getData().getStringExtra("args");
                try {
                    sendCommand((ObjectNode) JsonUtils.parse(args));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Levels 3 and 7 block every control except power; level 2 does not.
     */
    private boolean isSwitchLocked() {
        int p = lockLevel.getValue();

        return p == 3 || p == 7;
    }

    /**
     * Only level 7 also blocks the power button.
     */
    private boolean isFullyLocked() {
        return lockLevel.getValue() == 7;
    }

    /**
     * Sends only the request; the mode text, icon and buttons change when a status reports the new
     * mode.
     */
    private void setMode(int mode) {
        sendCommand(JsonUtils.newObjectNode()
                .put("mode", mode));
    }

    /**
     * Hands the parameter screen the raw bg_cfg array as a string, or an empty array node when the
     * status lacks it. Devtype 3 hides the floor-display and protect-temperature settings there.
     * The edited parameters return through argumentLauncher.
     */
    private void openArgumentConfig() {

        JsonNode args = lastStatus.path("bg_cfg");

        //F显示
        boolean fahrenheitShown = lastStatus.path("t_f_show").asBoolean(false);

        int devType = lastStatus.path("devtype").asInt(0);

        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKP1C6Argument.class);

        intent.putExtra("args", args.isMissingNode() ? JsonUtils.newArrayNode().toString() : args.toString());

        intent.putExtra("t_f_show", fahrenheitShown);
        intent.putExtra("type", device.type);
        intent.putExtra("hideFloorShowSet", devType == 3);
        intent.putExtra("hideProtectTemp", devType == 3);
        argumentLauncher.launch(intent);

    }

    /**
     * Bottom-sheet menu. Holiday and smart check isSwitchLocked and parameters check
     * isFunctionLimited, each after dismissing the sheet. Device info and messages open without
     * any lock check.
     */
    private void showMoreMenu() {

        ViewPopMenuDeviceThermostatBinding bind = ViewPopMenuDeviceThermostatBinding.inflate(
                LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(bind.getRoot());
        dialog.show();

        bind.textDevInfo.setOnClickListener(v -> {
            this.openDeviceInfo();
            dialog.dismiss();
        });
        bind.textHoliday.setOnClickListener(v -> {

            dialog.dismiss();
            if (isSwitchLocked()) {
                showLockToast();
                return;
            }

            openHolidayConfig();
        });
        bind.textSmart.setOnClickListener(v -> {

            dialog.dismiss();
            if (isSwitchLocked()) {
                showLockToast();
                return;
            }
            openSmartConfig();
        });
        bind.textParam.setOnClickListener(v -> {

            dialog.dismiss();

            if (isFunctionLimited()) {

                showLockToast();
                return;
            }
            openArgumentConfig();
        });
        bind.textMessage.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityDeviceThermostatKP1C6Msg.class);
            intent.putExtra("device", this.device);
            this.startActivity(intent);
            dialog.dismiss();
        });

        bind.textCancel.setOnClickListener(v1 -> {
            dialog.dismiss();
        });

    }

    /**
     * The three buttons send modes 0, 1 and 2, the same values ThermostatMode uses for manual,
     * smart and holiday.
     */
    private void showModePicker() {

        ThermostatSetModePopBinding bind = ThermostatSetModePopBinding.inflate(
                LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(bind.getRoot());
        dialog.setSelectedIndex(0);


        dialog.show();

        bind.buttonConstant.setOnClickListener(v -> {
            this.setMode(0);
            dialog.dismiss();
        });
        bind.buttonSmart.setOnClickListener(v -> {
            this.setMode(1);
            dialog.dismiss();
        });
        bind.buttonHoliday.setOnClickListener(v -> {
            this.setMode(2);
            dialog.dismiss();
        });


    }

    /**
     * The temperature limit comes from bg_cfg[1] with the same default of 85 as maxTempLimit. The
     * activity is started without a result, so nothing from it is sent from here.
     */
    private void openSmartConfig() {

        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatT4SmartConfig.class);
        intent.putExtra("device", this.device);

        intent.putExtra("tempLimit", this.lastStatus.path("bg_cfg").path(1).asInt(85));
        intent.putExtra("notSupportRepeatDay", true);
        startActivity(intent);
    }

    /**
     * Called only after one of the lock checks passed, so the level is always 2, 3 or 7 and one
     * message shows.
     */
    private void showLockToast() {
        int level = lockLevel.getValue();

        if (level == 2) {

            ToastUtils2.show(this, getString(R.string.text_function_locked_background));
        } else if (level == 3) {
            ToastUtils2.show(this, getString(R.string.text_fuction_locked_only_switch));
        } else if (level == 7) {
            ToastUtils2.show(this, getString(R.string.text_function_locked));
        }
    }

    /**
     * Lays the content out under a transparent status bar with dark icons. fitsSystemWindows on
     * the toolbar pads it below the status bar.
     */
    @Override
    public void onToolbarInit() {

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The binding must exist before bindObservers and bindListeners, since both reference its
        // views right away.
        binding = ThermostatKp1c6Binding.inflate(LayoutInflater.from(this));

        setContentView(binding.getRoot());

        bindObservers();
        bindListeners();

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The select_info_op item opens the bottom-sheet menu, and super still handles the item
        // afterwards.
        if (item.getItemId() == R.id.select_info_op) {

            showMoreMenu();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean supportsLocalControl() {
        return true;
    }

    /**
     * Each missing key gets a default. No k_close reads as off, no next_time as -1, no bg_cfg[1]
     * as 85, and no sys_lock as 0, which is no lock.
     */
    @Override
    public void onStatusUpdated(JsonNode status_hub) {

        Logger2.debugObject("kp1c6 rsp:" + status_hub);


        int devType = status_hub.path("devtype").asInt(0);

        // Written before fahrenheitShown and floorTemp, whose streams read deviceType with
        // getValue rather than observing it.
        deviceType.setValue(devType);


        //开关机
        boolean powerOn = !status_hub.path("k_close").asBoolean(true);

        this.powerOn.setValue(powerOn);


        //模式
        int mode = status_hub.path("mode").asInt(0);

        this.modeState.setValue(mode);

        //设定温度
        int tempStatus = status_hub.path("temp_status").asInt(0);
        this.tempStatus.setValue(tempStatus);
        // Every status resets the stepping base to the device value, but a pending preview still
        // takes priority in the +/- handlers.
        this.setpointBackup.setValue(tempStatus);

        //机器图温度
        int swTemp = status_hub.path("sw").asInt(0);
        this.probeRaw.setValue(swTemp);


        //F显示
        boolean fFlag = status_hub.path("t_f_show").asBoolean(false);
        this.fahrenheitShown.setValue(fFlag);


        //地板温度
        int floorTemp = status_hub.path("temp_floor").asInt(0);
        this.floorTemp.setValue(floorTemp);


        //报错信息
        int code = status_hub.path("h_s").asInt(0);
        this.errorCode.setValue(code);


        //锁屏
        boolean lock = status_hub.path("is_key_lock").asBoolean(false);
        this.keyLock.setValue(lock);

        //加热中
        boolean isheat = status_hub.path("is_heat").asBoolean(false);
        this.heating.setValue(isheat);

        //最大限制
        int maxTemp = status_hub.path("bg_cfg").path(1).asInt(85);
        this.maxTempLimit.setValue(maxTemp);


        //下次执行,当模式为1时，为定时模式
        int next = status_hub.path("next_time").asInt(-1);
        this.nextTime.setValue(next);

        int sysLock = status_hub.path("sys_lock").asInt();
        this.lockLevel.setValue(sysLock);
    }

    //定义模式
    public enum ThermostatMode {
        /**
         * Maps the device's mode numbers to a label and icon. Labels are read from the app's
         * resources once, when the enum class loads, so they use the language active at that
         * moment.
         */
        MANUAL(0, App.getApp().getResources().getString(R.string.text_constant_temp), R.drawable.v4_device_mode_icon_manual),
        SMART(1, App.getApp().getResources().getString(R.string.mode_smart), R.drawable.v4_device_mode_icon_smart),
        HOLIDAY(2, App.getApp().getResources().getString(R.string.text_holiday), R.drawable.v4_device_mode_icon_holiday),
        UNKNOWN(-1, App.getApp().getString(R.string.common_unknown), R.drawable.v4_device_mode_icon_manual);

        public final int value;
        public final String text;
        public final int iconRes;

        ThermostatMode(int value, String text, int iconRes) {
            this.value = value;
            this.text = text;
            this.iconRes = iconRes;
        }

        /**
         * Unlike the mode picker, which offers three modes, this array also includes UNKNOWN.
         */
        public static ThermostatMode[] allModes() {

            return new ThermostatMode[]{
                    MANUAL,
                    SMART,
                    HOLIDAY,
                    UNKNOWN
            };
        }

        /**
         * Linear search over the declared constants. The value -1 matches UNKNOWN directly without
         * logging; any other unmatched value logs an error and also returns UNKNOWN.
         */
        public static ThermostatMode fromValue(int value) {
            for (ThermostatMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            Logger2.error("模式状态错误");
            return UNKNOWN;
        }

        public String getText() {
            return text;
        }

        public int getIconRes() {
            return iconRes;
        }

    }
}

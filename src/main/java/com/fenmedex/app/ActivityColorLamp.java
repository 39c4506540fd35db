/*
 * Drives a Bluetooth LE lamp from an Android screen. A color wheel, a brightness bar and a
 * saturation bar each fill a four-byte color value and write it to one GATT characteristic, while
 * a time characteristic and a clock characteristic carry the clock and three timer slots. The
 * activity binds BluetoothLeService and listens for its broadcasts. Once the service holding all
 * three characteristics is discovered, it enables notifications and runs a timed read/write
 * sequence that pulls the device state into the local arrays. Replies come back through the data
 * broadcast and are stored according to currentDataType, which each read path sets. While sending
 * is on, a handler poll writes and reads the color in turn every 300 ms. Timer settings come back
 * from a second screen and are sent by another 300 ms timer sequence.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.service.BluetoothLeService;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.ColorPickView;
import com.fenmedex.app.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Holds all lamp state in byte arrays that are shared between the UI listeners, the handler poll
 * and two java.util.Timer sequences. Those arrays are sent through the three characteristic fields
 * once discovery has filled them.
 */
@SuppressLint("NewApi")
public class ActivityColorLamp extends BaseActivity {

    private static final String TAG = ActivityColorLamp.class.getSimpleName();

    /**
     * The views below are filled by ButterKnife.bind in onCreate, and every listener and init step
     * after it relies on them.
     */
    @BindView(R.id.colorPicker)
    ColorPickView mColorPicker;
    @BindView(R.id.seekBarLight)
    SeekBar mSeekBarLight;
    @BindView(R.id.seekBarSaturation)
    SeekBar mSeekBarSaturation;
    /**
     * Enabled only while a GATT connection is up: the receiver turns it on at connect and off at
     * disconnect.
     */
    @BindView(R.id.relativeColorLamp)
    RelativeLayout mRelativeColorLamp;
    @BindView(R.id.buttonClock)
    Button mButtonClock;
    /**
     * The selected state of this button means the lamp is on. It starts selected in initData, and
     * onClick toggles it before writing.
     */
    @BindView(R.id.buttonPower)
    Button mButtonPower;

    /**
     * 渐变色的数组
     */
    private int[] colors = new int[2];

    /**
     * 色彩控制值
     */
    private byte[] colorValue = {0, 0, 0, 0};
    /**
     * 时间控制值
     */
    private byte[] timeValue = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * 时钟控制值,可有0-2三个闹钟
     */
    private byte[][] clockValues;
    /**
     * 亮度值控制
     */
    private int lightValue = 255;
    /**
     * 饱和度值控制
     */
    private int saturationValue;
    /**
     * 当前数据的类型 0:色彩 1:时间 2:时钟1 3:时钟2 4:时钟3
     */
    private int currentDataType;
    /**
     * Each of the three characteristic fields stays null until displayGattServices finds the
     * matching UUID in the discovered service. Every write path checks for null first.
     */
    private BluetoothGattCharacteristic colorCharacteristic = null; // ffb2
    private BluetoothGattCharacteristic timeCharacteristic = null; // ffb3
    private BluetoothGattCharacteristic clockCharacteristic = null; // ffb4

    /**
     * BluetoothLeService
     */
    private BluetoothLeService bluetoothLeService;
    /**
     * 当前蓝牙连接设备的地址
     */
    private String deviceAddress;
    /**
     * colors holds the saturation bar's gradient, running from transparent at index 0 to the
     * picked wheel color at index 1. colorValue is the four bytes sent for color: red, green,
     * blue, and a fourth byte set by the brightness bar or the power button. clockValues holds
     * three 11-byte timer slots.
     */
    private String deviceName;
    /**
     * Set and cleared only by the gatt receiver. displayGattServices and onResume read it to
     * decide whether to finish or reconnect.
     */
    private boolean connected = false;
    /**
     * 正在发送数据
     */
    private boolean sending ;
    /**
     * only use for call sending data,toggle the value to control if send data
     * or not
     */
    private boolean sleepPhase = false;

    /**
     * Created in showConnectingDialog and dismissed and nulled on the first connected broadcast,
     * so a later reconnect shows no dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Created in initData. setSending and pollRunnable both depend on it, so no slider or power
     * event may run setSending before initData.
     */
    private Handler handler;

    /**
     * 色彩渐变值,用于显示饱和度
     */
    private GradientDrawable gradientDrawable;

    private final static String SERVICE_STRING = "0000ffb0-0000-1000-8000-00805f9b34fb";
    private final static String COLOR_STRING = "0000ffb2-0000-1000-8000-00805f9b34fb";
    private final static String TIME_STRING = "0000ffb3-0000-1000-8000-00805f9b34fb";
    private final static String CLOCK_STRING = "0000ffb4-0000-1000-8000-00805f9b34fb";
    /**
     * The three characteristic UUIDs are looked up only inside the service with SERVICE_UUID. A
     * device lacking any of them ends the activity in displayGattServices.
     */
    public final static UUID SERVICE_UUID = UUID.fromString(SERVICE_STRING);
    public final static UUID COLOR_CHARACTERISTIC_UUID = UUID
            .fromString(COLOR_STRING);
    public final static UUID TIME_CHARACTERISTIC_UUID = UUID
            .fromString(TIME_STRING);
    public final static UUID CLOCK_CHARACTERISTIC_UUID = UUID
            .fromString(CLOCK_STRING);


    /*
     * Code to manage Service lifecycle.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // Receiving the binder is the point where a connection to deviceAddress can start.
            // initData reads the address before it calls bindService, so the field is already set
            // here.
            bluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            if (!bluetoothLeService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                finish();
            }
            // Automatically connects to the device upon successful start-up
            // initialization.
            bluetoothLeService.connect(deviceAddress);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Setting this to null also stops the timer sequences and the poll's read branch,
            // because each of them checks for a null service.
            bluetoothLeService = null;
        }
    };

    /**
     * The clock button opens the timer screen with the current time and three timer slots, using
     * request code 18, which onActivityResult matches. The power button toggles its selected state
     * and writes either an all-zero color or 0,0,0,0xff. It then starts or stops the poll to
     * match.
     */
    @OnClick({R.id.buttonPower,R.id.buttonClock})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.buttonClock:
                Intent intent = new Intent(this,ActivityColorLampSettingClock.class);
                // The extras pass the current arrays, not copies made here. The results come back
                // under other keys in onActivityResult.
                intent.putExtra("setting_clock0", timeValue);
                intent.putExtra("setting_clock1", clockValues[0]);
                intent.putExtra("setting_clock2", clockValues[1]);
                intent.putExtra("setting_clock3", clockValues[2]);
                startActivityForResult(intent, 18);
                break;
            case R.id.buttonPower:
                // toggle power button
                v.setSelected(!v.isSelected());
                // Deselected means off: all four bytes are zero. Selected writes only the fourth
                // byte, the same byte the brightness bar controls, at its maximum.
                if (!v.isSelected()) {
                    colorValue[0] = (byte) 0x00;
                    colorValue[1] = (byte) 0x00;
                    colorValue[2] = (byte) 0x00;
                    colorValue[3] = (byte) 0x00; //关灯
                    if (colorCharacteristic != null) {
                        colorCharacteristic.setValue(colorValue);
                        bluetoothLeService.writeCharacteristic(colorCharacteristic);
                    }
                } else {
                    colorValue[0] = (byte) 0x00;
                    colorValue[1] = (byte) 0x00;
                    colorValue[2] = (byte) 0x00;
                    colorValue[3] = (byte) 0xff; //开灯
                    if (colorCharacteristic != null) {
                        colorCharacteristic.setValue(colorValue);
                        bluetoothLeService.writeCharacteristic(colorCharacteristic);
                    }
                }
                // The poll runs only while the lamp is on. Turning it off cancels any pending poll
                // run.
                setSending(v.isSelected());
                break;
        }

    }
    
    /**
     * Handles various events fired by the Service. ACTION_GATT_CONNECTED:
     * connected to a GATT server. ACTION_GATT_DISCONNECTED: disconnected from
     * the GATT server. ACTION_GATT_SERVICES_DISCOVERED: discovered GATT
     * services. ACTION_DATA_AVAILABLE: received data from the device. This can
     * be a result of read or notification operations.
     */
    private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        // Routes the service's four broadcast actions, the same strings that
        // createGattIntentFilter registers, so every action checked here is one the receiver can
        // get.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.fenmedex.app.service.ACTION_GATT_CONNECTED".equals(action)) {
                connected = true;
                if (progressDialog != null) {
                    progressDialog.cancel();
                    progressDialog = null;
                }
                mRelativeColorLamp.setEnabled(true);
            } else if ("com.fenmedex.app.service.ACTION_GATT_DISCONNECTED".equals(action)) {
                connected = false;
                mRelativeColorLamp.setEnabled(false);
                // A disconnect re-enables nothing; the layout stays disabled until the next
                // connected broadcast arrives after reconnect().
                reconnect();
            } else if ("com.fenmedex.app.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {

                // An empty service list means the device exposes nothing usable, so the activity
                // is finished.
                if (bluetoothLeService.getSupportedGattServices().size() == 0) {
                    Log.e(TAG, "no device or device is error");
                    finish();
                }
                displayGattServices(bluetoothLeService.getSupportedGattServices());

            } else if ("com.fenmedex.app.service.ACTION_DATA_AVAILABLE".equals(action)) {
                // Each data broadcast is handled twice: the string extra is only logged, while the
                // byte array extra is stored by displayData.
                displayStringData(intent
                        .getStringExtra("com.fenmedex.app.service.EXTRA_DATA"));
                displayData(intent
                        .getByteArrayExtra("com.fenmedex.app.service.BYTE_ARRAY"));
            }
        }
    };

    /**
     * Shows a toast and asks the bound service to reconnect to the same address. This needs
     * bluetoothLeService to be non-null, which it is while the service is bound.
     */
    private void reconnect() {
        ToastUtil.show(this,getString(R.string.text_bluetooth_msg_connect_again));
        bluetoothLeService.connect(deviceAddress);
    }

    /**
     * Turning sending on always removes any pending poll before posting a new one 300 ms later.
     * Repeated slider events therefore keep pushing the first poll back instead of stacking
     * several runnables.
     */
    private void setSending(boolean b) {
        this.sending = b;
        if(!sending){
            handler.removeCallbacks(pollRunnable);
        }else{
            handler.removeCallbacks(pollRunnable);
            handler.postDelayed(pollRunnable,300);
        }
    }

    private void showConnectingDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.text_device_connecting));
        progressDialog.setInverseBackgroundForced(false);
        progressDialog.show();
    }

    private void displayStringData(String data) {
        Log.d(TAG, "displayData: this is a string data " + data);
    }

    /**
     * The reply is stored according to currentDataType, the type set by the last read issued.
     * Replies to writes or notifications also land in whichever slot that type names.
     */
    private void displayData(byte[] data) {
        String text = "";
        for (byte b : data) {
            text += " " + b;
        }
        // currentDataType is set as each read is issued (by syncCharacteristics, the poll and
        // sendClockSettings), and it keeps its last value until the next read.
        switch (currentDataType) {
            // The received array replaces the field itself rather than being copied into it.
            case 0:
                Log.d(TAG, "displayData: get colorValue from ColorLamp " + text);
                colorValue = data;
                break;
            case 1:
                Log.d(TAG, "displayData: get timeValue from ColorLamp " + text);
                timeValue = data;
                break;
            case 2:
                Log.d(TAG, "displayData: get clockValue1 from ColorLamp " + text);
                clockValues[0] = data;
                break;
            case 3:
                Log.d(TAG, "displayData: get clockValue2 from ColorLamp " + text);
                clockValues[1] = data;
                break;
            // A reply whose first byte is 0x01 confirms a timer. The second byte is the slot index
            // 0 to 2, the same index initData places in byte 1 of each clockValues entry.
            case 4:
                Log.d(TAG, "displayData: get clockValue3 from ColorLamp " + text);
                if(data[0] == 0x01){
                    switch (data[1]){//clockValues对应值0-2
                        case 0x00:
                            Toast.makeText(this,getString(R.string.timing_one_set_successfully), Toast.LENGTH_SHORT).show();
                            break;
                        case 0x01:
                            Toast.makeText(this,getString(R.string.timing_two_set_successfully), Toast.LENGTH_SHORT).show();
                            break;
                        case 0x02:
                            Toast.makeText(this,getString(R.string.timing_three_set_successfully), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
                clockValues[2] = data;
                break;
            default:
                Log.d(TAG, "displayData: null");
        }
        // When the reply was a color read, colorValue has just been set to data, so the arrays are
        // equal and the poll stops. For other types it stops only when the reply happens to match
        // the current color bytes.
        if (Arrays.equals(data, colorValue)) {
            setSending(false);
        }
    }

    /**
     * First checks that the system supports Bluetooth LE. It then looks for SERVICE_UUID and takes
     * its three characteristics. Notifications and the sync sequence start only when all three
     * exist.
     */
    private void displayGattServices(List<BluetoothGattService> gattServices) {

        if (!getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, getString(R.string.text_bluetooth_device_unsupport), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            for (BluetoothGattService gattService : gattServices) {
                if (gattService.getUuid().equals(SERVICE_UUID)) {
                    Log.d(TAG, "displayGattServices: get service success;");

                    colorCharacteristic = gattService
                            .getCharacteristic(COLOR_CHARACTERISTIC_UUID);

                    timeCharacteristic = gattService
                            .getCharacteristic(TIME_CHARACTERISTIC_UUID);

                    clockCharacteristic = gattService
                            .getCharacteristic(CLOCK_CHARACTERISTIC_UUID);

                    if (colorCharacteristic != null
                            && timeCharacteristic != null
                            && clockCharacteristic != null) {
                        bluetoothLeService.setCharacteristicNotification(
                                colorCharacteristic, true);
                        bluetoothLeService.setCharacteristicNotification(
                                timeCharacteristic, true);
                        bluetoothLeService.setCharacteristicNotification(
                                clockCharacteristic, true);
                        syncCharacteristics();
                    }
                }
            }
            // The check is repeated after the loop so that a device without the service, or with a
            // missing characteristic, ends the activity. A missing connection ends it too.
            if (colorCharacteristic != null && timeCharacteristic != null
                    && clockCharacteristic != null) {
                if (!connected) {
                    finish();
                    Toast.makeText(this, getString(R.string.text_bluetooth_disconnect), Toast.LENGTH_SHORT).show();
                } else {
                    // These calls only set the local values on the characteristic objects. Nothing
                    // is written to the device here.
                    colorCharacteristic.setValue(colorValue);
                    timeCharacteristic.setValue(timeValue);
                    clockCharacteristic.setValue(clockValues[0]);

                    if(colorCharacteristic.getValue()!=null){
                        for (byte b : colorCharacteristic.getValue()) {
                            System.out.print(b+"\t");
                        }
                    }
                }
            } else {
                finish();
                Log.d(TAG, "displayGattServices: connect was error");
                Toast.makeText(this, getString(R.string.text_bluetooth_connect_error), Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * The order matters: views must be bound before setListeners and initData touch them. initData
     * also creates the handler that the listeners use when they call setSending.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_color_lamp);
        ButterKnife.bind(this);
        setListeners();
        initData();
        setupToolbar();
        Log.d(TAG, "onCreate: byteToString=" + Integer.toBinaryString((byte) 0x7f));

    }

    private void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this,Color.TRANSPARENT);
        // toolbar is declared in BaseActivity and is set to the view with id tb before it becomes
        // the action bar.
        toolbar = (Toolbar)findViewById(R.id.tb);
        assert toolbar!=null;
        toolbar.setTitle(R.string.title_bluetooth_led);
        setSupportActionBar(toolbar);

    }

    /**
     * Builds the default timer slots and the saturation gradient, reads the target device from the
     * launching intent, and binds the service. It also registers the receiver and shows the
     * connecting dialog, which the connected broadcast later dismisses.
     */
    private void initData() {
        
        // clock 初始化
        clockValues = new byte[3][];
        // Each slot starts as 11 bytes with 0x02 first and the slot index 0, 1 or 2 second.
        // onActivityResult replaces a slot only when a returned array starts with 0x01.
        clockValues[0] = new byte[]{0x02, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        clockValues[1] = new byte[]{0x02, 0x01, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        clockValues[2] = new byte[]{0x02, 0x02, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        initColorDrawable();
        
        // Both extras must be set by whoever starts this activity, because the service connection
        // and reconnects use deviceAddress.
        deviceAddress = getIntent().getStringExtra("DEVICE_ADDRESS");
        deviceName = getIntent().getStringExtra("DEVICE_NAME");

        // 绑定蓝牙服务
        Intent serviceIntent = new Intent(this, BluetoothLeService.class);
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        // The receiver is registered alongside the bind so that no connect or discovery broadcast
        // fired after connect() is missed. onDestroy undoes both.
        registerReceiver(gattReceiver, createGattIntentFilter());

        mButtonPower.setSelected(true);
        mButtonClock.setSelected(true);

        handler = new Handler();
        showConnectingDialog();
    }

    /**
     * The gradient starts as transparent to opaque black. onColorChanged later swaps index 1 for
     * the picked color, so the saturation bar shows the range from none to full color.
     */
    private void initColorDrawable() {
        colors[0] = 0x00000000;
        colors[1] = 0xff000000;

        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(colors);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradientDrawable.setCornerRadius(100);
        mSeekBarSaturation.setProgressDrawable(gradientDrawable);
        
    }

    private void setListeners() {
        mColorPicker.setOnColorChangedListener(colorListener);
        mSeekBarLight.setOnSeekBarChangeListener(lightListener);
        mSeekBarSaturation.setOnSeekBarChangeListener(saturationListener);
    }

    /**
     * Only the pair request 18 and result 18 is handled. Other results, including a cancelled
     * screen, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 18
                && resultCode == 18) {
            ArrayList<byte[]> list = new ArrayList<>();

            // clock0 must be present, because value0 is indexed without a null check. Only its
            // bytes 8 and 9 are used, copied into timeValue.
            byte[] value0 = data
                    .getByteArrayExtra("clock0");
            byte[] value1 = data
                    .getByteArrayExtra("clock1");
            byte[] value2 = data
                    .getByteArrayExtra("clock2");
            byte[] value3 = data
                    .getByteArrayExtra("clock3");

            timeValue[8] = value0[8];
            timeValue[9] = value0[9];
            // setSynchronizationTime rewrites timeValue indices 0 to 7 with the current time and
            // leaves the two bytes just copied in place.
            setSynchronizationTime();
            
            Log.d(TAG, "onActivityResult: value0=" + bytesToString(timeValue));

            // value0 sits at list index 0, but sendClockSettings writes timeValue for index 0.
            // That index therefore only sets how many steps the sequence runs.
            list.add(value0);
            if (value1 != null) {
                // A slot is stored locally only when its first byte is 0x01. Every non-null slot
                // is still added to the list and sent to the device.
                if (value1[0] == 0x01) {
                    clockValues[0] = value1;
                }
                Log.d(TAG, "onActivityResult: value1=" + bytesToString(value1));

                list.add(value1);
            }
            if (value2 != null) {
                if (value2[0] == 0x01) {
                    clockValues[1] = value2;
                }
                Log.d(TAG, "onActivityResult: value2=" + bytesToString(value2));

                list.add(value2);
            }
            if (value3 != null) {
                if (value3[0] == 0x01) {
                    clockValues[2] = value3;
                }
                Log.d(TAG, "onActivityResult: value3=" + bytesToString(value3));

                list.add(value3);
            }
            sendClockSettings(list);
        }
    }

    /**
     * Runs on the handler every 300 ms until setSending(false) removes it, alternating two phases.
     * sleepPhase starts false, so the first run reads the color and the next one writes
     * colorValue.
     */
    Runnable pollRunnable = new Runnable() {

        @Override
        public void run() {
            if (sleepPhase) { // set the color value
                Log.d(TAG, "run: befor sleep");
                if (colorCharacteristic != null && bluetoothLeService != null) {
                    colorCharacteristic.setValue(colorValue);
                    bluetoothLeService.writeCharacteristic(colorCharacteristic);
                }
            } else { // read the color value
                Log.d(TAG, "run: after sleep");
                if (bluetoothLeService == null)
                    return;
                // The type is set before the read so that displayData stores the reply as color.
                // That in turn stops the poll, as displayData explains.
                currentDataType = 0;
                bluetoothLeService.readCharacteristic(colorCharacteristic);
            }
            sleepPhase = !sleepPhase;
            // The runnable re-posts itself, so the loop keeps going until removeCallbacks is
            // called.
            handler.postDelayed(this, 300);
        }
    };

    /**
     * The brightness bar writes its progress into the fourth color byte and restarts the poll.
     */
    SeekBar.OnSeekBarChangeListener lightListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Keeps brightness plus saturation at or below 255 by lowering the other bar. For
            // example, with saturation at 200, moving brightness to 100 sets saturation to 155.
            // setProgress on the other bar fires that bar's listener as well.
            if (saturationValue + progress > 255) {
                saturationValue = 255 - progress;
                mSeekBarSaturation.setProgress(saturationValue);
            }
            lightValue = progress;
            setSending(true);

            if (!sending) {
                setSending(true);
            }
            // Progress runs 0 to 255 in practice, since the color listener sets the saturation bar
            // to 255. The byte cast keeps the bit pattern, so 255 is stored as -1.
            colorValue[3] = (byte) progress;
            if (colorCharacteristic != null && bluetoothLeService != null) {
                colorCharacteristic.setValue(colorValue);
                bluetoothLeService.writeCharacteristic(colorCharacteristic);
            }

        }
    };

    /**
     * The saturation bar scales the picked color by progress/255 into the RGB bytes. The fourth
     * byte is left as the brightness bar set it.
     */
    SeekBar.OnSeekBarChangeListener saturationListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // This mirrors the brightness listener's limit, so the sum of both bars stays at or
            // below 255.
            if (lightValue + progress > 255) {
                lightValue = 255 - progress;
                mSeekBarLight.setProgress(lightValue);
            }
            saturationValue = progress;
            setSending(true);
            // The color is scaled from colors[1], the last wheel color, not from the current
            // bytes. Each move therefore starts from the full color: with (200,100,50) and
            // progress 128, the bytes become 100, 50 and 25.
            int scaledColor = scaleColor(colors[1], progress);
            colorValue[0] = (byte) Color.red(scaledColor);
            colorValue[1] = (byte) Color.green(scaledColor);
            colorValue[2] = (byte) Color.blue(scaledColor);

            if (!sending) {
                setSending(true);
            }
            if (colorCharacteristic != null && bluetoothLeService != null) {
                colorCharacteristic.setValue(colorValue);
                bluetoothLeService.writeCharacteristic(colorCharacteristic);
            }
        }
    };

    /**
     * The wheel listener writes the raw picked color on every change. onColorSelected resends
     * whatever colorValue holds at that point.
     */
    ColorPickView.OnColorChangedListener colorListener = new ColorPickView.OnColorChangedListener() {

        @Override
        public void onColorChanged(int color) {
            // Updating the gradient's end color and re-setting the drawable makes the saturation
            // bar show a ramp from transparent to the new color.
            colors[1] = color;
            gradientDrawable.setColors(colors);
            mSeekBarSaturation.setProgressDrawable(gradientDrawable);

            colorValue[0] = (byte) Color.red(color);
            colorValue[1] = (byte) Color.green(color);
            colorValue[2] = (byte) Color.blue(color);

            // The fourth byte is cleared to match the brightness bar being reset to 0 just below.
            colorValue[3] = 0;

            // These two setProgress calls fire the slider listeners, which rewrite colorValue.
            // Saturation 255 gives a scale of 1.0, so the RGB bytes come back as the full picked
            // color.
            mSeekBarLight.setProgress(0);
            mSeekBarSaturation.setProgress(255);

            if (colorCharacteristic != null && bluetoothLeService != null) {
                colorCharacteristic.setValue(colorValue);
                bluetoothLeService.writeCharacteristic(colorCharacteristic);
            }

            if (!sending) {
                setSending(true);
            }
        }

        @Override
        public void onColorSelected(int color) {
            Log.d(TAG, "onColorStop: color=" + color);
            if (colorCharacteristic != null && bluetoothLeService != null) {
                colorCharacteristic.setValue(colorValue);// 发送色彩改变后的数据
                bluetoothLeService.writeCharacteristic(colorCharacteristic);
            }
        }
    };

    /**
     * Both characteristics must be discovered first. Otherwise nothing is sent and the list is
     * dropped.
     */
    private void sendClockSettings(final ArrayList<byte[]> list) {
        if (timeCharacteristic == null) {
            Log.d(TAG, "sendClockData: timeCharacteristic is null");
            return;
        }
        if (clockCharacteristic == null) {
            Log.d(TAG, "sendClockData: clockCharacteristic is null");
            return;
        }
        // A Timer runs the steps off the UI thread, first after 10 ms and then every 300 ms. Each
        // list entry takes two ticks, a write followed by a read, so a list of 4 entries takes 8
        // ticks.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            // k indexes the list entry in progress and whichFunc tells which half of the pair
            // comes next: false means write, true means read.
            int k = 0;
            boolean whichFunc = false;

            @Override
            public void run() {
                // If the service has been released, for example after onDestroy, the sequence is
                // abandoned.
                if (bluetoothLeService == null) {
                    timer.cancel();
                    return;
                }
                // Entry 0 sends timeValue, the time just refreshed by setSynchronizationTime,
                // instead of list.get(0).
                if (k == 0) {
                    if (!whichFunc) {
                        timeCharacteristic.setValue(timeValue);

                        bluetoothLeService
                                .writeCharacteristic(timeCharacteristic);
                        Log.d(TAG, "run: write time");
                        whichFunc = true;
                    } else {
                        currentDataType = 1;
                        bluetoothLeService.readCharacteristic(timeCharacteristic);
                        Log.d(TAG, "run: read time");
                        whichFunc = false;
                        k++;
                    }
                } else {
                    if (!whichFunc) {
                        clockCharacteristic.setValue(list
                                .get(k));
                        bluetoothLeService.writeCharacteristic(clockCharacteristic);
                        Log.d(TAG, "run: write clock");
                        whichFunc = true;
                    } else {
                        // Type 4 makes displayData treat each clock reply as a timer confirmation
                        // and store it in clockValues[2], whichever slot was written.
                        currentDataType = 4;
                        bluetoothLeService
                                .readCharacteristic(clockCharacteristic);
                        Log.d(TAG, "run: read clock");
                        whichFunc = false;
                        k++;
                    }
                }
                Log.d(TAG, "run: k2=" + k);
                // k advances only after a read, so the timer stops right after the read for the
                // last entry.
                if (k == list.size()) {
                    timer.cancel();
                }
            }
        }, 10, 300);
    }

    /**
     * Joins the bytes as signed decimals, each followed by a tab. It is used only for log output.
     */
    private String bytesToString(byte[] data) {
        String str = "";
        for (byte b : data) {
            str += b + "\t";
        }
        return str;
    }

    /**
     * 设置当前数据
     */
    private void setSynchronizationTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the stored weekday is
        // 0 to 6 with Sunday as 0.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;// 星期两值差1
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        Log.d(TAG, "setSynchronizationTime: week=" + week);

        // Fills only indices 0 to 7 of the 10-byte time array. Indices 8 and 9 keep what
        // onActivityResult copied from the timer screen.
        timeValue[0] = 0x07;
        // The byte cast keeps the low eight bits, and subtracting 7*256 does not change them. The
        // stored byte is therefore the year's low byte: a year of 1800 gives 1800-1792 = 8.
        timeValue[1] = (byte) (year - 256 * 7);
        // Calendar.MONTH counts from 0, so adding 1 stores months as 1 to 12.
        timeValue[2] = (byte) (month + 1);
        timeValue[3] = (byte) day;
        timeValue[4] = (byte) hour;
        timeValue[5] = (byte) minute;
        timeValue[6] = (byte) second;
        timeValue[7] = (byte) week;
        if (timeCharacteristic == null) {
            Log.d(TAG, "setSynchronizationTime: timeCharacteristic is null");
        }

    }

    /**
     * 比例尺 根据比例线性扩展颜色 targetColor*scale/255
     */
    private int scaleColor(int targetColor, int scale) {
        // Multiplies each channel by scale/255 and keeps alpha out of the result, since Color.rgb
        // makes the color opaque.
        int red = Color.red(targetColor), blue = Color.blue(targetColor), green = Color
                .green(targetColor);
        float scaleValue = (scale * 1.0f) / 255;
        // The compound assignment truncates back to int. For example, red 200 with scale 128 gives
        // 200 * 0.50196 = 100.39, which becomes 100.
        red *= scaleValue;
        green *= scaleValue;
        blue *= scaleValue;
        return Color.rgb(red, green, blue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bluetoothLeService stays null until onServiceConnected runs. In that case the connect is
        // left to that callback, and this only reconnects a bound service that has lost its link.
        if (bluetoothLeService != null && !connected) {
            final boolean result = bluetoothLeService
                    .connect(deviceAddress);
            Log.d(TAG, "Connect request result=" + result);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and unbinding here matches the register and bind done in initData.
        unregisterReceiver(gattReceiver);
        unbindService(serviceConnection);
        // Clearing the service makes any running timer sequence cancel itself on its next tick.
        bluetoothLeService = null;
    }

    /**
     * The four actions match the strings compared in gattReceiver, so adding an action means
     * changing both places.
     */
    private static IntentFilter createGattIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenmedex.app.service.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.fenmedex.app.service.ACTION_GATT_DISCONNECTED");
        intentFilter
                .addAction("com.fenmedex.app.service.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.fenmedex.app.service.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }


    /**
     * 在连接设备成功之后建立该方法连续发送命令请求本地和设备同步
     */
    public void syncCharacteristics() {
        // Called from displayGattServices once all three characteristics exist. It pulls the color
        // and time and then writes and reads each timer slot, so the local arrays match the
        // device.
        if (colorCharacteristic == null) {
            Log.d(TAG, "sendClockData: colorCharacteristic is null");
            return;
        } else if (timeCharacteristic == null) {
            Log.d(TAG, "sendClockData: timeCharacteristic is null");
            return;
        } else if (clockCharacteristic == null) {
            Log.d(TAG, "sendClockData: clockCharacteristic is null");
            return;
        }

        // A Timer runs steps 0 to 7, first after 10 ms and then every 300 ms. Each read sets
        // currentDataType right after it is issued, so a reply is stored by the type that is set
        // by the time the broadcast is handled.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            int step = 0;

            @Override
            public void run() {
                // With no service bound the sequence is cancelled.
                if(bluetoothLeService != null){
                    switch (step) {
                        case 0:
                            // A return here skips the increment of step, so the same step is tried
                            // again on the next tick.
                            if (colorCharacteristic == null) return;
                            bluetoothLeService.readCharacteristic(colorCharacteristic);
                            currentDataType = 0;
                            break;
                        case 1:
                            if (timeCharacteristic == null) return;
                            bluetoothLeService
                                    .readCharacteristic(timeCharacteristic);
                            currentDataType = 1;
                            break;
                        case 2:
                            if (clockCharacteristic == null) return;
                            // Steps 2, 4 and 6 write the locally held slot 0, 1 and 2, and the
                            // read after each one stores the device's reply as type 2, 3 or 4.
                            clockCharacteristic.setValue(clockValues[0]);
                            bluetoothLeService
                                    .writeCharacteristic(clockCharacteristic);
                            break;
                        case 3:
                            if (clockCharacteristic == null) return;
                            bluetoothLeService
                                    .readCharacteristic(clockCharacteristic);
                            currentDataType = 2;
                            break;
                        case 4:
                            clockCharacteristic.setValue(clockValues[1]);
                            bluetoothLeService
                                    .writeCharacteristic(clockCharacteristic);
                            break;
                        case 5:
                            bluetoothLeService
                                    .readCharacteristic(clockCharacteristic);
                            currentDataType = 3;
                            break;
                        case 6:
                            clockCharacteristic.setValue(clockValues[2]);
                            bluetoothLeService
                                    .writeCharacteristic(clockCharacteristic);
                            break;
                        case 7:
                            bluetoothLeService
                                    .readCharacteristic(clockCharacteristic);
                            currentDataType = 4;
                            break;
                        default:
                            break;
                    }
                    // The timer is cancelled after step 7 runs, so steps beyond 7 and the default
                    // branch are never reached on schedule.
                    if (step == 7) {
                        timer.cancel();

                    }
                    ++step;
                } else {
                    // With no service bound the whole sequence is cancelled rather than retried.
                    timer.cancel();
                }

            }
        }, 10, 300);
    }
}

/*
 * Shows nearby Bluetooth LE devices that advertise one fixed name, so the user can pick one and
 * open the detail screen, rename it, or use a navigation drawer. onResume builds a fresh
 * DeviceAdapter and starts a scan, and onPause stops it. While a scan runs, the scanning flag is
 * true and scanHandler holds a stop that fires after SCAN_PERIOD. leScanCallback sends each result
 * to the UI thread and into the adapter. Aliases are stored in the "bluetoothDeviceName"
 * preferences, keyed by device address, and the rename dialog, the list rows and the click handler
 * all read them.
 */
package com.fenmedex.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.RequiresApi;
import com.google.android.material.navigation.NavigationView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The annotation requires API 18, the level at which BluetoothAdapter.startLeScan and
 * LeScanCallback exist.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ActivityAppBluetoothScan extends BaseActivity {

    private BluetoothAdapter bluetoothAdapter = null;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    private View navHeader;
    /**
     * Holds the drawer item the user tapped until the drawer has fully closed. It is set to null
     * once handled, so a later close with no selection does nothing.
     */
    private MenuItem pendingMenuItem;
    private ListView deviceList;
    private DeviceAdapter adapter;

    private ImageButton scanButton;
    private Animation rotateAnimation;
    /**
     * Maps a device address to the alias the user typed. The one editor is reused for every
     * rename.
     */
    private SharedPreferences namePrefs;
    private SharedPreferences.Editor prefsEditor;

    /**
     * Each scan stops by itself after 15000 ms, that is 15 seconds.
     */
    private static final long SCAN_PERIOD = 15000L;
    /**
     * scanHandler exists only while scanning is true, because stopScan sets it to null. For that
     * reason each caller of stopScan checks scanning first.
     */
    private boolean scanning;
    private Handler scanHandler;

    AdapterView.OnItemClickListener deviceClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // When no alias is saved, the stored-name lookup falls back to the advertised name, so
            // the next screen gets either the alias or the device's own name.
            BluetoothDevice device = adapter.getDevice(position);
            if (device != null) {
                Intent intent = new Intent(ActivityAppBluetoothScan.this, ActivityAppBluetooth3.class);
                intent.putExtra("name", namePrefs.getString(device.getAddress(), device.getName()));
                // The address is passed as a one-element String array, not a plain String.
                intent.putExtra("address", new String[]{device.getAddress()});
                // The running scan ends before the detail screen starts, instead of waiting for
                // onPause.
                if (scanning)
                    stopScan();
                startActivity(intent);
            }
        }
    };
    AdapterView.OnItemLongClickListener deviceLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Returning true consumes the long press, so the item click listener does not also
            // fire and open the detail screen.
            BluetoothDevice device = adapter.getDevice(position);
            showRenameDialog(device);
            return true;
        }
    };

    /**
     * Posted with a SCAN_PERIOD delay by startScan. The scanning check covers the case where the
     * scan has already been stopped another way.
     */
    Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            if (scanning)
                stopScan();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initViews must run before bindScanButton and initToolbarAndDrawer, which
        // use the views it finds.
        setContentView(R.layout.activity_app_bluetooth_scan);
        initViews();
        bindScanButton();
        initBluetooth();
        initToolbarAndDrawer();
    }

    private void initViews() {
        deviceList = (ListView) findViewById(R.id.listDevice);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navHeader = navigationView.getHeaderView(0);
        scanButton = (ImageButton) findViewById(R.id.imageButtonScan);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_refresh);
    }

    private void bindScanButton() {
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleScan();
            }
        });
    }

    private void initBluetooth() {
        namePrefs = getSharedPreferences("bluetoothDeviceName", MODE_PRIVATE);
        prefsEditor = namePrefs.edit();
        // On a device without the BLE feature, a toast is shown and the activity is finished.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtil.show(this, "BLE is not supported");
            finish();
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        if (bluetoothAdapter == null) {
            ToastUtil.show(this, "Bluetooth not supported.");
            finish();
        }
    }

    private void initToolbarAndDrawer() {
        StatusBarUtil.setStatusBarForDrawer(this, 0);
        // Set a Toolbar to replace the ActionBar.
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);

        // Setup toggle to display hamburger icon with nice animation
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, android.R.string.ok, android.R.string.cancel) {

            // Called when a drawer has settled in a completely closed state
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

                if (pendingMenuItem != null) {
                    int id = pendingMenuItem.getItemId();
                    // The field is cleared before dispatching, so each selection is acted on
                    // exactly once.
                    pendingMenuItem = null;
                    if (id == R.id.menu_item_consult) {
                        openConsultPage();
                    } else if (id == R.id.menu_item_disclaimer) {
                        openDisclaimer();
                    } else if (id == R.id.menu_item_privacy) {
                        openPrivacyPolicy();
                    }
                }
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // The selected item is handled once the drawer has closed
                pendingMenuItem = menuItem;
                drawerLayout.closeDrawers();
                // Returning false means NavigationView does not mark the tapped item as selected.
                return false;
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after restore makes the hamburger icon match whether the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the toolbar's home icon to open or close the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the start drawer when it is open; otherwise the default handling applies.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    private void openConsultPage() {
        // Opens this fixed web page in an external app through ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.vendor.example/%E5%AE%A2%E6%9C%8D-email-%E8%81%AF%E7%B9%AB/"));
        startActivity(intent);
    }

    private void openDisclaimer() {

        final String url;
        try {
            url = String.format("%s?platform=android&lang=%s&flavor=%s",
                    getString(R.string.disclaimer_url),
                    PhoneUtils.getLanguage(), // language code
                    URLEncoder.encode(getString(R.string.app_name), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support. If encoding does fail, nothing
            // is opened.
            e.printStackTrace();
            return;
        }

        // The page opens in the app's own web view screen, which receives the URL and a title.
        Intent intent = new Intent(ActivityAppBluetoothScan.this, ActivityAppWebView.class);
        intent.putExtra("URL", url);
        intent.putExtra("Title", getString(R.string.menu_disclaimer));
        startActivity(intent);
    }

    private void openPrivacyPolicy() {
        final String url;
        try {
            // Same query layout as openDisclaimer, with the privacy policy base URL.
            url = String.format("%s?platform=android&lang=%s&flavor=%s",
                    getString(R.string.privacy_policy_url),
                    PhoneUtils.getLanguage(), // language code
                    URLEncoder.encode(getString(R.string.app_name), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }

        Intent intent = new Intent(ActivityAppBluetoothScan.this, ActivityAppWebView.class);
        intent.putExtra("URL", url);
        intent.putExtra("Title", getString(R.string.menu_privacy_policy));
        startActivity(intent);
    }

    public void stopRefreshAnimation() {
        // Resetting the animation and clearing it from the button stops the spinning icon.
        rotateAnimation.reset();
        scanButton.clearAnimation();
    }

    public void startRefreshAnimation() {
        // Clearing before starting makes a repeated call restart the rotation from the beginning.
        rotateAnimation.reset();
        scanButton.clearAnimation();
        scanButton.startAnimation(rotateAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Ensures Bluetooth is enabled on the device.  If Bluetooth is not currently enabled,
        // fire an intent to display a dialog asking the user to grant permission to enable it.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        }

        // A new adapter is made on each resume, so the list starts empty every time the screen
        // returns. Aliases survive because they live in the preferences.
        adapter = new DeviceAdapter();
        deviceList.setAdapter(adapter);
        deviceList.setOnItemClickListener(deviceClickListener);
        deviceList.setOnItemLongClickListener(deviceLongClickListener);
        // scanning is false here because onPause stopped any earlier scan, so toggleScan starts a
        // new one.
        toggleScan();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // RESULT_CANCELED comes from the enable-Bluetooth request.
        if ((requestCode == 1) && (resultCode == RESULT_CANCELED)) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scanning) {
            // Since scanning is true, toggleScan takes its stop branch.
            toggleScan();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (bluetoothAdapter != null) {
            bluetoothAdapter = null;
        }

        if (scanning) {
            stopScan();
        }
    }

    /**
     * The hint shows the advertised name. Pressing OK stores the typed text as the alias for that
     * address. An empty entry stores "", which getView then shows as "Unknown device", because the
     * stored value replaces the fallback.
     */
    private void showRenameDialog(final BluetoothDevice device) {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.view_discovery_add, null);

        final EditText nameEditText = (EditText) linearLayout.findViewById(R.id.edit_text);
        nameEditText.setHint(device.getName());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.text_change_group_name);
        builder.setView(linearLayout);
        builder.setNegativeButton(R.string.button_cancel, null);

        builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String name = nameEditText.getText().toString();
                prefsEditor.putString(device.getAddress(), name);
                prefsEditor.apply();
                // Redrawing the rows makes getView read the new alias.
                adapter.notifyDataSetChanged();
            }
        });

        builder.show();
    }

    private void toggleScan() {
        if (!scanning) {
            // Clearing first means each scan lists only the devices seen during that scan.
            adapter.clearDevices();
            startScan();
        } else {
            stopScan();
        }
    }

    private void startScan() {
        bluetoothAdapter.startLeScan(leScanCallback);

        scanning = true;
        startRefreshAnimation();
        // The Handler is tied to the thread that calls startScan, the main thread here, so the
        // auto-stop runs there.
        scanHandler = new Handler();
        scanHandler.postDelayed(stopScanRunnable, SCAN_PERIOD);
    }

    private void stopScan() {
        bluetoothAdapter.stopLeScan(leScanCallback);

        scanning = false;
        stopRefreshAnimation();
        // Removing the pending auto-stop keeps an old runnable from cutting short a later scan.
        scanHandler.removeCallbacks(stopScanRunnable);
        scanHandler = null;
    }

    // Device scan callback.
    private BluetoothAdapter.LeScanCallback leScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                    // Scan results can arrive off the main thread, and the adapter and ListView
                    // must only be touched on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only devices advertising exactly "MVSL LED" are listed. Devices with
                            // no name (null) are skipped.
                            if (device.getName() != null && device.getName().equals("MVSL LED")) {
                                // Repeated advertisements from one device do not add duplicate
                                // rows, because addDevice ignores devices already in the list.
                                adapter.addDevice(device);
                                adapter.notifyDataSetChanged();
                            }

                        }
                    });
                }
            };

    private class DeviceAdapter extends BaseAdapter {
        private ArrayList<BluetoothDevice> devices;
        private LayoutInflater inflater;

        DeviceAdapter() {
            super();
            devices = new ArrayList<>();
            inflater = ActivityAppBluetoothScan.this.getLayoutInflater();
        }

        void addDevice(BluetoothDevice device) {
            // contains relies on BluetoothDevice.equals, which compares addresses, so one address
            // appears only once.
            if (!devices.contains(device)) {
                devices.add(device);
            }
        }

        BluetoothDevice getDevice(int position) {
            return devices.get(position);
        }

        public void clearDevices() {
            devices.clear();
        }

        public int getCount() {
            return devices.size();
        }

        public Object getItem(int i) {
            return devices.get(i);
        }

        public long getItemId(int i) {
            // The row id is simply the list position.
            return i;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            final DeviceViewHolder viewHolder;

            // A new row is inflated only when none is recycled. Its TextViews are cached in the
            // tag so recycled rows skip the lookups.
            if (view == null) {
                view = inflater.inflate(R.layout.listitem_device, null);
                viewHolder = new DeviceViewHolder();
                viewHolder.addressView = (TextView) view.findViewById(R.id.device_address);
                viewHolder.nameView = (TextView) view.findViewById(R.id.device_name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (DeviceViewHolder) view.getTag();
            }

            BluetoothDevice device = devices.get(i);
            // A saved alias takes priority over the advertised name. With neither, or an empty
            // alias, the row shows "Unknown device".
            String alias = namePrefs.getString(device.getAddress(), device.getName());

            if (alias != null && alias.length() > 0) {
                viewHolder.nameView.setText(alias);
            } else {
                viewHolder.nameView.setText("Unknown device");
            }
            viewHolder.addressView.setText(device.getAddress());

            return view;
        }
    }

    /**
     * Caches a row's two TextViews in the row's tag.
     */
    static class DeviceViewHolder {
        TextView nameView;
        TextView addressView;
    }
}

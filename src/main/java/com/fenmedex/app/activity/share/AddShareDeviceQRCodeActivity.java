/*
 * Scans a QR code, or decodes one from a chosen image, and sends its text to the screen that
 * handles it. Camera permission is requested in every onStart, and once it is granted the scanner
 * view starts looking for codes. Each decoded code reaches onScanQRCodeSuccess, whether it came
 * from the camera or from onActivityResult after the image picker. That method tests the text as a
 * URL, then as a device serial, then as a camera code, then as an "SN:" provisioning payload, in
 * that order. A share code typed into the dialog bypasses these checks and opens
 * AddSharedDevicesActivity. The camera is stopped in onStop and the scanner view is released in
 * onDestroy.
 */
package com.fenmedex.app.activity.share;

import app.binding.AddShareDeviceQrcodeBinding;
import app.binding.ShareDeviceInputCodeBinding;

import app.rx.widget.TextViewObservables;

import util.SinglePermissionRequester;
import util.RxUtils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.blankj.utilcode.util.RegexUtils;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.deviceConfig.ActivityAppConfigNewDeviceV2;
import com.fenmedex.app.activity.deviceConfig.ActivityAppDeviceAdd;
import com.fenmedex.app.activity.deviceConfig.ActivityAppDeviceAddCamera;

import java.io.InputStream;
import java.util.Objects;
import java.util.regex.Pattern;

import app.util.BitmapScaler;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import ui.ToastUtils2;

import log.DebugLog;

import deeplink.DeepLinkRouter;

import helper.ActivityHelper;

public class AddShareDeviceQRCodeActivity extends AppCompatActivity implements QRCodeView.Delegate {

    /**
     * Assigned in onCreate; every other method reads it, so none of them may run before onCreate.
     */
    public AddShareDeviceQrcodeBinding binding;

    /**
     * Holds the most recent scanned or typed text and is overwritten on every scan or OK click.
     */
    public String scannedText;

    /**
     * The same field launches the picker and matches its result in onActivityResult, so changing
     * it keeps both in step.
     */
    public Integer requestCode = 1;

    /**
     * Built with the activity so it exists before onStart calls request; the grant or denial is
     * passed to onCameraPermissionResult.
     */
    public final SinglePermissionRequester permissionLauncher =
            new SinglePermissionRequester(this, this::onCameraPermissionResult);

    private void initQrView() {
        // Makes this activity the delegate, so decoded text goes to onScanQRCodeSuccess and camera
        // failures go to onScanQRCodeOpenCameraError.
        binding.zxView.setDelegate(this);
    }

    public final void openImagePicker() {
        // CATEGORY_OPENABLE limits the choices to content that openInputStream can read in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // 图片
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    public final void openCameraDevice(String sn) {
        Intent intent = new Intent(this, ActivityAppDeviceAddCamera.class);
        intent.putExtra("dev_id", sn);
        // Unlike the other two routes, this does not finish, so pressing back returns to the
        // scanner.
        startActivity(intent);
    }

    public final void openDeviceAdd(String sn) {
        Intent intent = new Intent(this, ActivityAppDeviceAdd.class);
        intent.putExtra("dev_id", sn);
        intent.putExtra("show_add_configured_device_title", true);
        startActivity(intent);
        // Finishing removes the scanner from the back stack once the device-add screen has opened.
        finish();
    }
    
    public final void openSharedDevices(String shareCode) {
        Intent intent = new Intent(this, AddSharedDevicesActivity.class);
        Bundle bundle = new Bundle();
        // AddSharedDevicesActivity reads this "code" extra into its shareCode.
        bundle.putString("code", shareCode);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    public final void onCameraPermissionResult(boolean isGranted) {
        // A denial closes the whole screen, so the image and manual-input options become
        // unreachable as well.
        if (!isGranted) {
            Toast.makeText(this, R.string.app_exception_permission_denied, Toast.LENGTH_LONG).show();
            finish();
        } else {
            // Runs after each successful request, so scanning restarts every time the screen
            // starts again.
            binding.zxView.startSpotAndShowRect();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        DebugLog.log(result);
        scannedText = result;
        // Scanning resumes 1.5 s after every code, whichever path below takes it, unless the
        // screen has stopped by then (it finished or opened another screen); onStart starts it again.
        binding.zxView.postDelayed(() -> {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                binding.zxView.startSpot();
            }
        }, 1500);
        // 链接
        if(RegexUtils.isURL(result)){
            // The URL test comes first, so a URL is never checked against the serial patterns. A
            // URL that DeepLinkRouter does not route leaves the screen open and shows no toast.
            if(DeepLinkRouter.route(this, Uri.parse(result))){
                finish();
            }
        }
        // 12位数字
        else if (Pattern.compile("[0-9]{12}").matcher(scannedText).matches()) {
            // 添加设备页面
            openDeviceAdd(scannedText);
        }
        // 摄像头设备
        else if (Pattern.compile("[A-Z0-9]{20}").matcher(scannedText).matches() ||
                Pattern.compile("KHJ-[0-9]{6}-[A-Z]{5}").matcher(scannedText).matches() ||
                Pattern.compile("KHJ[A-Z]-[0-9]{6}-[A-Z]{5}").matcher(scannedText).matches()) {
            // 添加摄像头设备
            openCameraDevice(scannedText);
        }
        // 设备配网的二维码
        else if (scannedText.startsWith("SN:")) {
            // Only parts 0 and 2 are read, but at least four comma-separated parts are required.
            // For example, "SN:AB12,x,MODE:1,y" gives the serial AB12 and networkMethod 1. Because
            // matches() needs a whole-string match, the serial branches above accept exactly 12
            // digits or exactly 20 characters.
            String[] payload = scannedText.split(",");
            if (payload.length < 4) {
                ToastUtils2.show(this, getString(R.string.text_unrecognized));
                return;
            } else if (!payload[2].startsWith("MODE:")) {
                ToastUtils2.show(this, getString(R.string.text_unrecognized));
                return;
            }
            // Removing the prefix leaves only the digits. For "MODE:", nothing remains and the
            // empty check below rejects it.
            String modeString = payload[2].replace("MODE:", "");
            if (TextUtils.isEmpty(modeString)) {
                ToastUtils2.show(this, getString(R.string.text_unrecognized));
                return;
            }
            int networkMethod;
            try {
                // A value such as "MODE:a" throws here, and the catch turns it into the
                // unrecognized toast.
                networkMethod = Integer.parseInt(modeString);
            } catch (NumberFormatException e) {
                ToastUtils2.show(this, getString(R.string.text_unrecognized));
                return;
            }

            // Only modes 0 and 1 reach the provisioning screen; any other number just shows the
            // toast.
            if (networkMethod != 0 && networkMethod != 1) {
                ToastUtils2.show(this, getString(R.string.text_unrecognized));
            } else {
                // Every "SN:" occurrence in the first part is removed, leaving the raw serial.
                String sn = payload[0].replace("SN:", "");
                Intent intent = new Intent(this, ActivityAppConfigNewDeviceV2.class);
                intent.putExtra("networkMethod", networkMethod);
                intent.putExtra("sn", sn);
                startActivity(intent);
                finish();
            }
        }
        // 都不是，报错
        else {
            ToastUtils2.show(this, getString(R.string.text_unrecognized));
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean enabled) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only a toast is shown; the screen stays open, so image and manual input still work.
        Toast.makeText(this, getString(R.string.error_opening_camera), Toast.LENGTH_SHORT).show();
    }

    /**
     * 点击了「手动输入共享码」
     */
    public final void showManualInputDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.manual_input_sharing_code);
        // This local binding shadows the activity's field, so the lambdas below read the dialog's
        // own edit text.
        ShareDeviceInputCodeBinding binding = ShareDeviceInputCodeBinding.inflate(LayoutInflater.from(this));
        binding.editText.setHint(getString(R.string.please_enter_the_shared_code));
        // The null listener is replaced on the button itself at the click-listener line, so a
        // click runs openSharedDevices rather than the dialog's default handling.
        builder.setPositiveButton(getString(R.string.common_button_ok), null);
        builder.setView(binding.getRoot());
        // show() creates the dialog, which getButton needs; the button must be fetched after this
        // call.
        AlertDialog dialog = builder.show();
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Only editor-action events (the keyboard's action key) update the button. Typing alone
        // leaves it disabled until the action key is pressed with at least 6 trimmed characters.
        TextViewObservables.editorActions(binding.editText)
                .to(RxUtils.autoDispose(this))
                .subscribe(event -> {
                    Editable text = event.editable();
                    if (text == null) {
                        return;
                    }
                    String trim = text.toString().trim();
                    if (trim.length() >= 6) {
                        okButton.setEnabled(true);
                    } else {
                        okButton.setEnabled(false);
                    }
                }, Throwable::printStackTrace);
        // The button starts disabled, so an empty dialog cannot submit.
        okButton.setEnabled(false);
        okButton.setOnClickListener(it -> {
            // Leading and trailing spaces are trimmed before the code is handed over.
            scannedText = binding.editText.getText().toString().trim();
            openSharedDevices(scannedText);
        });

    }

    public final void setupClickListeners() {
        binding.shareCodeInputLayout.setOnClickListener(view -> {
            showManualInputDialog();
        });
        binding.photoSelectCodeLayout.setOnClickListener(view -> {
            openImagePicker();
        });
        binding.closeImage.setOnClickListener(view-> {
            finish();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with other request codes are left to super only.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                // Try-with-resources closes the stream. A null uri makes requireNonNull throw, and
                // the catch below turns that into a toast.
                try (InputStream inputStream = getContentResolver().openInputStream(Objects.requireNonNull(uri))) {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    // A null scaledBitmap shows the choose-to-fail toast instead of decoding.
                    Bitmap scaledBitmap = BitmapScaler.scaleDown(bitmap);

                    if (scaledBitmap != null) {
                        String result = QRCodeDecoder.syncDecodeQRCode(scaledBitmap);

                        Log.i("syncDecodeQRCode", "  value=" + result);

                        if (result == null) {
                            Toast.makeText(this, getString(R.string.the_two_dimensional_is_not_recognized), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Decoded image text takes the same route as a camera scan, including the
                        // delayed restart of scanning.
                        onScanQRCodeSuccess(result);
                    } else {
                        Toast.makeText(this, getString(R.string.choose_to_fail), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setupClickListeners and initQrView, because both read it.
        binding = AddShareDeviceQrcodeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setupClickListeners();
        initQrView();
        ActivityHelper.init(this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scanner view is released after super, and only once, when the activity is destroyed.
        binding.zxView.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Requesting in every onStart reopens scanning through onCameraPermissionResult after
        // returning from another screen or from the background.
        permissionLauncher.request(
                Manifest.permission.CAMERA,
                getString(R.string.permission_camera_use_to_scan, getString(R.string.app_name)));
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with onStart: the camera is stopped whenever the screen is hidden and started
        // again on return.
        binding.zxView.stopCamera();
    }
}

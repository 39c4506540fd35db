/*
 * Lets the user accept devices shared by another account by getting a share code in one of three
 * ways: a live camera scan through the ZXing view, decoding a QR code from a picked gallery image,
 * or typing it into a dialog. Each path stores the code in shareCode and passes it to
 * submitShareCode, which asks DeviceShareApi for the share's details. addDeviceCallback fills
 * sourcePhone and scannedDevices and then opens the device list dialog. Confirming that dialog
 * calls acceptShare with the same shareCode, so the field must still hold the looked-up code at
 * that point. Lookup and accept failures, and cancelling the list dialog, restart camera spotting
 * so scanning can resume.
 */
package com.fenmedex.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.util.DeviceShareApi;
import com.fenmedex.app.util.BitmapPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements QRCodeView.Delegate so the scanner reports decoded text to onScanQRCodeSuccess and
 * camera failures to onScanQRCodeOpenCameraError.
 */
public class AddShareDeviceQRCodeActivity extends AppCompatActivity implements QRCodeView.Delegate {

    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null until that call has run.
     */
    @BindView(R.id.zx_view)
    ZXingView mZXingView;

    /**
     * One API client per activity instance; lookups and accepts both go through it with the two
     * callbacks below.
     */
    private DeviceShareApi shareService = new DeviceShareApi();

    /**
     * Holds the code most recently scanned, typed or decoded. showDeviceListDialog reuses it for
     * acceptShare, so a newer code replaces the share that confirmation accepts.
     */
    private String shareCode;
    /**
     * Set from the lookup response; an empty value switches the dialog title to the tourist
     * wording.
     */
    private String sourcePhone;
    private String sourceUserId;

    /**
     * Rows for the list dialog, each map holding the keys "sn" and "nickname"; null until the
     * first successful lookup.
     */
    private List<Map<String, String>> scannedDevices;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_share_device_qrcode);
        // Binding must come before initScanner because it assigns mZXingView.
        ButterKnife.bind(this);

        initScanner();
    }


    /**
     * 初始化 扫描器
     */
    private void initScanner() {
        // The delegate is registered before spotting starts so the first decoded result already
        // has a receiver.
        mZXingView.setDelegate(this);
        mZXingView.startSpotAndShowRect();
    }


    /**
     * 绑定所有的点击事件
     */
    @OnClick({R.id.handsInputShareCode, R.id.photoSeleteCode, R.id.ZXingClose})
    public void OnClivkListener(View v) {
        // Dispatches the three views bound by @OnClick; any other id is ignored.
        switch (v.getId()) {

            case R.id.handsInputShareCode:
                showInputCodeDialog();
                break;

            case R.id.photoSeleteCode:
                openImagePicker();
                break;

            case R.id.ZXingClose:
                finish();
                break;

            default:
                break;
        }
    }


    /**
     * 打开系统相册 获取存放二维码的图片
     */
    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 1 is matched in onActivityResult, which decodes a QR code from the picked
        // image.
        startActivityForResult(intent, 1);
    }


    /**
     * 展示二维码输入对话框
     */
    private void showInputCodeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.share_device_input_code, null);//获取对话框的 view视图

        EditText codeEdit = (EditText) view.findViewById(R.id.inputCodeEditText);
        Button button = (Button) view.findViewById(R.id.inputCommitButton);//确认提交按钮


        builder.setView(view);

        final AlertDialog dialog = builder.create();

        dialog.show();


        button.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Trimmed so whitespace from typing or pasting doesn't reach the lookup; the value
                // also overwrites the field that acceptShare uses later.
                shareCode = codeEdit.getText().toString().trim();

                submitShareCode(shareCode);

                dialog.dismiss();
            }
        });
    }


    /**
     * 提交 二维码
     */
    private void submitShareCode(String shareCode) {

        // The result arrives in addDeviceCallback, which either opens the device list or shows the
        // expired-code toast and restarts spotting.
        this.shareService.getShareInfo(shareCode, addDeviceCallback);
    }


    /**
     * 显示设备列表对话框
     */
    private void showDeviceListDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_share_device_list, null);

        ListView listView = (ListView) view.findViewById(R.id.deviceList);//设备的列表
        TextView tv = (TextView) view.findViewById(R.id.ListTitle);//对话框的标题
        // A null or empty phone from the response selects the tourist title; otherwise the phone
        // is formatted into the sharing-from string.
        if (TextUtils.isEmpty(sourcePhone)) {
            tv.setText(String.format(getString(R.string.sharing_from_tourists)));
        } else {
            tv.setText(String.format(getString(R.string.sharing_from_s), sourcePhone));
        }
        Button button = (Button) view.findViewById(R.id.deviceOK);//设备的列表 底部确定按钮
        ImageView cancel = (ImageView) view.findViewById(R.id.ListCancel);//取消对话框

        // addDeviceCallback always assigns the list before calling here, so on that path the
        // dialog is always built.
        if (scannedDevices != null) {
            // SimpleAdapter copies each row's "nickname" and "sn" values into the deviceName and
            // deviceSn text views, in that order.
            SimpleAdapter deviceAdapter = new SimpleAdapter(this, scannedDevices, R.layout.activity_share_device_scan_result,
                    new String[]{"nickname", "sn"}, new int[]{R.id.deviceName, R.id.deviceSn});
            listView.setAdapter(deviceAdapter);
            builder.setView(view);

            final AlertDialog dialog = builder.create();

            dialog.show();

            // Outside touches are ignored, so the only exits are the close icon, the back key or
            // OK.
            dialog.setCanceledOnTouchOutside(false);

            // Cancelling with the close icon or back restarts spotting, because a successful
            // camera scan stopped it.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    mZXingView.startSpotAndShowRect();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel() rather than dismiss() so the cancel listener above runs and
                    // scanning restarts.
                    dialog.cancel();
                }
            });

            // dismiss() does not trigger the cancel listener, so spotting stays stopped while the
            // accept request runs.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // acceptShare is fired and the activity finishes once confirmCallback
                    // reports success.
                    dialog.dismiss();
                    shareService.acceptShare(shareCode, confirmCallback);
                }
            });

        }
    }


    /**
     * 提交二维码的回调
     */
    private ApiCallback addDeviceCallback = new ApiCallback() {



        // The start and finish hooks are empty, so no progress indicator is shown during the
        // lookup.
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        // Example: a response with phone "" and a detail array of two objects gives an empty
        // sourcePhone, two row maps, and a dialog titled with the tourist string that lists both
        // devices.
        @Override
        public void onSuccess(JSONObject rsp) {
            Log.i("addDeviceJson", "rsp=" + rsp.toString());

            // optString returns an empty string for a missing key, which is the case
            // showDeviceListDialog tests for.
            sourcePhone = rsp.optString("phone");
            sourceUserId = rsp.optString("src_user_id_raw");

            JSONArray jsonArray = rsp.optJSONArray("detail");
            // A fresh list replaces the previous lookup's rows instead of appending to them;
            // missing sn or nickname fields become empty strings.
            scannedDevices = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Map<String, String> map = new HashMap<>();
                JSONObject joItem = jsonArray.optJSONObject(i);
                String sn = joItem.optString("sn");
                String nickname = joItem.optString("nickname");
                map.put("sn", sn);
                map.put("nickname", nickname);
                scannedDevices.add(map);
            }
            showDeviceListDialog();
        }

        @Override
        public void onError(ApiException e) {

            // Every lookup error is shown as an expired code, whatever the ApiException carries.
            Toast.makeText(AddShareDeviceQRCodeActivity.this,getString(R.string.share_code_has_expired), Toast.LENGTH_SHORT).show();//二维码失效
            Log.i("addDeviceJson", "error=" + e.toString());
            // Restarts spotting, because a camera success stopped it before the request was sent.
            mZXingView.startSpotAndShowRect();
        }
    };


    /**
     * 设备列表确认按钮的 回调
     */
    private ApiCallback confirmCallback = new ApiCallback() {

        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject rsp) {
            Log.i("addDeviceJson", "  666rsp=" + rsp.toString());
            finish();
        }

        @Override
        public void onError(ApiException e) {
            // An accept failure reuses the expired-code message and restarts spotting so another
            // code can be scanned.
            Toast.makeText(AddShareDeviceQRCodeActivity.this, getString(R.string.share_code_has_expired), Toast.LENGTH_SHORT).show();
            mZXingView.startSpotAndShowRect();
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        // Camera and spotting restart on every resume, including when the user returns from the
        // gallery picker.
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Releases the camera while the activity is not in the foreground; onResume opens it
        // again.
        mZXingView.stopCamera();
    }


    /**
     * 打开相册回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // Only the gallery request uses code 1; a cancelled pick falls through without any
            // message.
            case 1:
                if (resultCode == RESULT_OK) {

                    // A null bitmap means the picked content could not be decoded and gets the
                    // choose-failed toast.
                    Bitmap bitmap = BitmapPicker.decodeFromIntent(data, this);

                    if (bitmap != null) {
                        // Decodes synchronously on the calling thread; a null result means no QR
                        // code was found in the image.
                        String value = QRCodeDecoder.syncDecodeQRCode(bitmap);
                        Log.i("syncDecodeQRCode", "  value=" + value);

                        if (value != null) {
                            shareCode = value;
                            submitShareCode(shareCode);
                        } else {
                            Toast.makeText(this, getString(R.string.the_two_dimensional_is_not_recognized), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        Toast.makeText(this, getString(R.string.choose_to_fail), Toast.LENGTH_SHORT).show();
                    }
                }


                break;
            default:
                break;
        }


    }

    /**
     * 相机扫描二维码的回调
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // Shows the raw decoded text, then submits it as the share code.
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        shareCode = result;
        submitShareCode(shareCode);
        // Spotting stops so the same code isn't reported again while the lookup runs; the error
        // callbacks and dialog cancel restart it.
        mZXingView.stopSpot();
    }

    /**
     * 打开相机出错的回调
     */
    @Override
    public void onScanQRCodeOpenCameraError() {

        // Only a toast is shown; nothing here retries opening the camera.
        Toast.makeText(this, getString(R.string.error_opening_camera), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the scanner view release its resources when the activity is destroyed.
        mZXingView.onDestroy();
    }
}

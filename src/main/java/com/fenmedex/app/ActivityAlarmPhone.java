/*
 * Shows and adds alarm phone numbers for the current device. When the base activity reports device
 * status, device info is requested and the list is rebuilt from its sim_info array. The add button
 * opens a dialog with a number field and SMS and call checkboxes. After checks on the number and
 * the count, it sends a command holding the next slot index, the number and a type code. The type
 * is a bitmask (SMS 1, call 2) that the adapter turns back into one of four labels.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.fenmedex.app.request.RequestCallback;
import activity.BaseDeviceActivity;
import com.fenmedex.app.component.RequestException;
import com.fenmedex.app.util.DeviceRequest;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAlarmPhone extends BaseDeviceActivity {
    @BindView(R.id.tb)
    Toolbar tb;

    @BindView(R.id.myAlarmPhone)
    RecyclerView myAlarmPhone;

    /**
     * Updated on every keystroke in the dialog and read when OK is pressed.
     */
    private boolean phoneValid;
    EditText phoneNumEdit;
    CheckBox smsEnableBox;
    CheckBox phoneEnableBox;
    private PhoneAdapter adapter;

    /**
     * Replaced, not cleared, on each refresh; the adapter receives the new list through setItems.
     */
    ArrayList<HashMap<String,String>> phoneList = new ArrayList<>();
    private DeviceRequest network;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_alarm);
        ButterKnife.bind(this);

        initRecycler();
    }

    private void initRecycler() {
        network = new DeviceRequest();

        myAlarmPhone.setItemAnimator(new DefaultItemAnimator());
        myAlarmPhone.setHasFixedSize(true);
        myAlarmPhone.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PhoneAdapter(this,phoneList);
        myAlarmPhone.setAdapter(adapter);
    }

    /**
     * Each status report triggers a fresh device info request, so the list is reloaded every time
     * status arrives.
     */
    @Override
    protected void onDeviceStatus(JSONObject data) {
        super.onDeviceStatus(data);
        requestSimInfo();
    }

    private void requestSimInfo() {
        network.getDeviceInfo(device, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject response) throws RequestException {
                Logger.d("alarm_phone data"+response.toString());

                // Each sim_info entry gives one row holding its num and type as strings.
                JSONArray simInfo = response.optJSONArray("sim_info");
                phoneList = new ArrayList<>();
                for (int i = 0; i <simInfo.length() ; i++) {
                    JSONObject item = simInfo.optJSONObject(i);
                    HashMap<String, String> phoneItem = new HashMap<>();

                    phoneItem.put("phoneNum",item.optString("num"));
                    phoneItem.put("type",item.optString("type"));

                    phoneList.add(phoneItem);
                }

                adapter.setItems(phoneList);
            }

            @Override
            public void onError(RequestException e) {

            }
        });
    }

    @OnClick(R.id.addItem)
    public void onViewClicked() {
        // Reset for each new dialog so a valid number from an earlier dialog cannot pass the
        // check.
        phoneValid = false;


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.alarm_phone_type_and_num_dialog,null);
        phoneNumEdit = (EditText) contentView.findViewById(R.id.phoneNum);
        phoneNumEdit.addTextChangedListener(new TextWatcher() { // 监听输入
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (phoneNumEdit != null) {
                    String new_code = phoneNumEdit.getText().toString();
                    // Checks the field's full current text, not only the changed part.
                    phoneValid = isValidPhone(new_code);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        smsEnableBox = (CheckBox) contentView.findViewById(R.id.smsEnable);
        phoneEnableBox = (CheckBox) contentView.findViewById(R.id.phoneEnable);

        builder.setView(contentView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (phoneValid) {

                        // New entries take the next free slot: with 2 numbers shown, the index
                        // sent is 2.
                        int simInfoIndex = adapter.getItemCount();
                        String simNum = phoneNumEdit.getText().toString().trim();
                        boolean sms = smsEnableBox.isChecked();
                        boolean tel = phoneEnableBox.isChecked();
                        // At most six entries, so the indices sent run from 0 to 5.
                        if (adapter.getItemCount() <6) {
                            jsonObject.put("p_w", device.password);
                            jsonObject.put("sim_info_index", simInfoIndex);
                            jsonObject.put("sim_num", simNum);
                            // SMS ticked and call ticked gives 1 + 2 = 3.
                            jsonObject.put("sim_type", encodeSimType(sms, tel));

                            sendCommand(jsonObject);
                        }else {
                            ToastUtils.showShort("最多只能设置6个");
                        }
                    }else {
                        ToastUtils.showShort("请输入正确手机号！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * Adds 1 for SMS and 2 for call, giving 0 to 3, the same codes getTypeLabel reads.
     */
    private int encodeSimType(boolean smsEnable, boolean phoneEnable) {
        int result = 0;

        if (smsEnable) {
            result += 1;
        }

        if (phoneEnable) {
            result += 2;
        }

        return result;
    }

    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            // matches needs the whole string to fit: 11 digits, a leading 1, then one of 3, 4, 5,
            // 7 or 8. For example "13900000000" passes and "12900000000" fails.
            return phone.matches("[1][34578]\\d{9}");
        }
    }

    private class PhoneAdapter extends RecyclerView.Adapter<PhoneViewHolder>{

        private ArrayList<HashMap<String, String>> items;
        Context context;

        private PhoneAdapter(Context context,ArrayList<HashMap<String, String>> items) {
            this.items = items;
            this.context=context;
        }

        /**
         * Swaps in the new list and redraws every row.
         */
        private void setItems(ArrayList<HashMap<String, String>> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public ActivityAlarmPhone.PhoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ActivityAlarmPhone.PhoneViewHolder(View.inflate(context, R.layout.alarm_phone_item, null)) ;
        }

        /**
         * Turns the stored type code into a label; any value outside 0 to 3 gives an empty string.
         */
        private String getTypeLabel(int type) {
            String typeLabel = "";
            switch (type) {
                case 0:
                    typeLabel = getString(R.string.no_phone_and_sms_to_the_police);
                    break;
                case 1:
                    typeLabel = getString(R.string.sms_to_the_police);
                    break;
                case 2:
                    typeLabel = getString(R.string.phone_to_the_police);
                    break;
                case 3:
                    typeLabel = getString(R.string.phone_and_sms_to_the_police);
                    break;
                default:
                    break;
            }

            return typeLabel;
        }

        @Override
        public void onBindViewHolder(ActivityAlarmPhone.PhoneViewHolder holder, int position) {
            HashMap<String, String> item = items.get(position);
            holder.phoneNumText.setText(item.get("phoneNum"));
            // The type comes back as a string from optString and is parsed to an int here.
            int type = Integer.valueOf(item.get("type"));
            holder.alarmTypeText.setText(getTypeLabel(type));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Holds each row's views so binding does not repeat findViewById.
     */
    private class PhoneViewHolder extends RecyclerView.ViewHolder {
        TextView phoneNumText;
        TextView alarmTypeText;
        LinearLayout itemLayout;

        private PhoneViewHolder(View itemView) {
            super(itemView);

            phoneNumText = (TextView) itemView.findViewById(R.id.phoneNum);
            alarmTypeText = (TextView) itemView.findViewById(R.id.alarmType);
            itemLayout= (LinearLayout) itemView.findViewById(R.id.itemLayout);
        }
    }
}

/*
 * Drives infrared remote learning for the KP5C1 air conditioner socket, then the choice of the
 * brand and model pair that follows it. Status objects arriving in onLearningStatus update the
 * shared learningStatus, libBrand, libModel and resultArray fields. While the learning dialog is
 * open, those statuses move it between its learning, finished, failed and candidate-list views. A
 * chosen pair, whether picked from the list or returned by the ChooseBrand screen, goes through
 * sendBrandRequest. brandCallback then updates the main screen and fetches the remote function
 * description, which remoteFunctionCallback caches in shared preferences.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity3;
import com.fenmedex.app.component.BrandClickSupport;
import com.fenmedex.app.util.DataRequester;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.LoadingDialog;
import com.fenmedex.app.widget.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, dialog-dismiss and list-item listener, so the buttons, the dialog
 * and the adapter all report back to onClick, onDismiss and onItemClick here.
 */
public class ActivityDeviceAirConditionerSocketKP5C1RemoteLearning extends BaseActivity3
    implements DialogInterface.OnDismissListener, View.OnClickListener, BrandClickSupport.OnBrandClickListener {
    /**
     * Last ir_study value reported. onLearningStatus answers 3 with study mode 0, and onDismiss
     * answers 1 with study mode 0, so both depend on this being current.
     */
    private int learningStatus;
    /**
     * These dialog views are looked up in showLearningDialog and stay null until a dialog is first
     * shown; updateDialogState is only reached while a dialog is showing.
     */
    private LinearLayout layoutChooseBrand, layoutLearning;

    private ImageView learningImage, learningAnimView;
    private TextView textLearning;
    private Button buttonFinishLearning, buttonFailLearning;
    private RelativeLayout layoutButtons;

    /**
     * Replaced by each showLearningDialog call, which also rebinds the dialog view fields to the
     * newest layout.
     */
    private AlertDialog learningDialog;
    /**
     * libBrand starts empty and libModel starts null; each status report overwrites both, and the
     * finish button queries with them.
     */
    private String libBrand = "", libModel;

    private DeviceApi deviceApi = new DeviceApi();
    private DataRequester remoteRequester = new DataRequester();

    /**
     * Shared by reference with BrandAdapter, so filling this list and calling notifyDataSetChanged
     * updates the dialog's list.
     */
    private ArrayList<RemoteItem> remoteItems = new ArrayList<>();
    private BrandAdapter adapter;
    /**
     * Latest ir_result array. More than one entry makes status 2 show the candidate list instead
     * of the finished view.
     */
    private JSONArray resultArray;

    /**
     * Set to the pair last passed to sendBrandRequest; brandCallback displays and queries with
     * these.
     */
    private String selectedBrand, selectedModel;

    @BindView(R.id.textManual)
    TextView textManual;
    @BindView(R.id.linearLearning)
    LinearLayout linearLearning;
    @BindView(R.id.linearChooseBrand)
    LinearLayout linearChooseBrand;
    @BindView(R.id.textBrand)
    TextView textBrand;
    @BindView(R.id.textModel)
    TextView textModel;
    @BindView(R.id.buttonReLearning)
    Button buttonReLearning;

    /**
     * ButterKnife.bind must run before initViews uses the bound views. initAdapter runs first so
     * that a dialog opened by initViews gets a non-null adapter.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_kp5c1_remote_learning);
        ButterKnife.bind(this);
        initAdapter();
        initViews();
    }

    /**
     * Each report rereads every key with opt getters. A missing key therefore resets its field:
     * ir_study to 0, the brand and model to the empty string, and ir_result to null.
     */
    @Override
    protected void onLearningStatus(JSONObject jsonResp) {
        super.onLearningStatus(jsonResp);
        Logger.i("learning_status:" + jsonResp.toString());
        learningStatus = jsonResp.optInt("ir_study");
        libModel = jsonResp.optString("ir_lib_xh");
        libBrand = jsonResp.optString("ir_lib_pp");
        resultArray = jsonResp.optJSONArray("ir_result");
        // Fill the candidate list only once, when several matches were reported
        if (resultArray != null && resultArray.length() > 1 && remoteItems.size() == 0) {
            // The list is empty here, so add(i, ...) appends; three results become rows 0, 1 and 2
            // in report order.
            for (int i = 0; i < resultArray.length(); i++) {
                String brand = resultArray.optJSONObject(i).optString("ir_lib_pp");
                String model = resultArray.optJSONObject(i).optString("ir_lib_xh");
                String match = resultArray.optJSONObject(i).optString("match");
                remoteItems.add(i, new RemoteItem(brand, model, match));
            }
            adapter.notifyDataSetChanged();
        }
        // Status 3 gets study mode 0 whether or not the dialog is open; the dialog's failed view
        // is set below.
        if (learningStatus == 3) {
            sendStudyMode(0);
        }
        // textManual stays disabled while reports reach an open dialog; onDismiss enables it
        // again.
        if (learningDialog != null && learningDialog.isShowing()) {
            textManual.setEnabled(false);
            updateDialogState(learningStatus);
        }
    }

    /**
     * Both intent extras are compared with equals, so the caller has to supply brand and model
     * strings. When both are empty the learning dialog opens at once; otherwise the passed pair is
     * shown.
     */
    private void initViews() {
        StatusBarUtil.setColor(this, R.color.theme_color_air_cleaner_telecontrol_learning);
        setSupportActionBar(toolbar);
        String brand, model;
        textManual.setOnClickListener(this);
        buttonReLearning.setOnClickListener(this);
        Intent intent = getIntent();
        brand = intent.getStringExtra("brand");
        model = intent.getStringExtra("model");
        if ((brand.equals("") && (model.equals("")))) {
            showLearningDialog();
            linearLearning.setVisibility(View.VISIBLE);
            linearChooseBrand.setVisibility(View.GONE);
        }
        else {
            linearLearning.setVisibility(View.GONE);
            linearChooseBrand.setVisibility(View.VISIBLE);
            textBrand.setText(brand);
            textModel.setText(model);
        }
    }

    /**
     * Built once per activity and reused by every dialog, so a row selected in one dialog is still
     * selected in the next.
     */
    private void initAdapter() {
        adapter = new BrandAdapter(this, remoteItems);
        adapter.setItemClickListener(this);
    }

    /**
     * Builds a new dialog on each call. Because setCancelable(false) is set, the close image and
     * the buttons are the ways out, and each of them calls dismiss and so reaches onDismiss.
     */
    private void showLearningDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.view_device_air_conditioner_socket_remote_learning_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(false);
        learningDialog = builder.create();
        learningDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        learningDialog.show();

        ImageView closeDialog = view.findViewById(R.id.imageClose);
        Button buttonDialogOk = view.findViewById(R.id.buttonOk);
        learningImage = view.findViewById(R.id.imageIsLearning);
        textLearning = view.findViewById(R.id.textIsLearning);
        buttonFinishLearning = view.findViewById(R.id.buttonFinishLearning);
        buttonFailLearning = view.findViewById(R.id.buttonFailLearning);
        layoutButtons = view.findViewById(R.id.relativeButton);
        layoutChooseBrand = view.findViewById(R.id.linearDialogChooseBrand);
        layoutLearning = view.findViewById(R.id.linearDialogLearning);
        RecyclerView recyclerView = view.findViewById(R.id.listViewLearning);
        learningAnimView = view.findViewById(R.id.imageIsLearningAnim);

        Animation learningAnimation = AnimationUtils.loadAnimation(this, R.anim.air_conditioner_socket_kp5c1_anim);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // The animation stays on learningAnimView until updateDialogState clears it for the
        // finished or failed view.
        learningAnimView.setAnimation(learningAnimation);

        buttonDialogOk.setOnClickListener(this);
        closeDialog.setOnClickListener(this);
        buttonFinishLearning.setOnClickListener(this);
        buttonFailLearning.setOnClickListener(this);

        learningDialog.setOnDismissListener(this);
    }

    // Updates the learning dialog according to the reported ir_study state
    private void updateDialogState(int learningStatus) {
        switch (learningStatus) {
            // Study mode 1 is requested again on every status-0 report that arrives while the
            // dialog is open.
            case 0:
                sendStudyMode(1);
                break;
            // With several results the dialog switches to the candidate list. With one or none,
            // the reported libBrand and libModel become the shown pair, and the dialog shows its
            // finished view with only the finish button.
            case 2:
                if (resultArray != null && resultArray.length() > 1) {
                    layoutChooseBrand.setVisibility(View.VISIBLE);
                    layoutLearning.setVisibility(View.INVISIBLE);
                }
                else {
                    linearLearning.setVisibility(View.GONE);
                    linearChooseBrand.setVisibility(View.VISIBLE);
                    textBrand.setText(libBrand);
                    textModel.setText(libModel);
                    learningAnimView.clearAnimation();
                    learningAnimView.setVisibility(View.GONE);
                    textLearning.setText(getResources().getString(R.string.text_remote_finish_learning));
                    textLearning.setTextColor(getResources().getColor(R.color.theme_color_air_cleaner_telecontrol_learning));
                    layoutButtons.setVisibility(View.VISIBLE);
                    buttonFailLearning.setVisibility(View.GONE);
                    learningImage.setImageResource(R.drawable.air_conditioner_socket_kp5c1_dialog_finish_learning);
                }
                break;
            // The failed view keeps only the fail button, which leads to manual brand choice.
            case 3:
                learningAnimView.clearAnimation();
                learningAnimView.setVisibility(View.GONE);
                textLearning.setText(getResources().getString(R.string.text_remote_fail_learning));
                layoutButtons.setVisibility(View.VISIBLE);
                buttonFinishLearning.setVisibility(View.GONE);
                learningImage.setImageResource(R.drawable.air_conditioner_socket_kp5c1_dialog_fail_learning);
                break;
        }
    }

    /**
     * Sends {"ir_study": studyMode} as a set command. learningCallback reacts only to failure.
     */
    private void sendStudyMode(int studyMode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ir_study", studyMode);
        }
        catch (JSONException e) {
            ToastUtil.show(this, e.getLocalizedMessage());
        }
        deviceApi.sendCommand(api, jsonObject, "set", learningCallback);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.buttonOk: {
                // These are filled in onBindViewHolder when the chosen row is rebound. They stay
                // empty until a row is clicked, and empty values produce the select-mode toast
                // instead of a request.
                String brand = adapter.selectedBrand;
                String model = adapter.selectedModel;
                if (brand.equals("") || model.equals("")) {
                    ToastUtil.show(this, getString(R.string.text_select_mode));
                }
                else {
                    sendBrandRequest(brand, model);
                    // brandCallback's success path runs this same query again for the pair.
                    queryRemoteFunction(model, brand);
                    textBrand.setText(brand);
                    textModel.setText(model);
                    learningDialog.dismiss();
                }
                break;
            }
            case R.id.buttonReLearning: {
                // The new dialog is shown before study mode 1 is requested, so the status reports
                // that follow find it open.
                showLearningDialog();
                sendStudyMode(1);
                break;
            }
            case R.id.buttonFailLearning: {
                // Request code 36 is the one onActivityResult matches; the device sn is passed
                // along to the brand screen.
                intent = new Intent(this, ActivityDeviceAirConditionerSocketKP5C1ChooseBrand.class);
                intent.putExtra("sn", api.sn);
                startActivityForResult(intent, 36);
                learningDialog.dismiss();
                break;
            }
            case R.id.buttonFinishLearning: {
                // Queries with the pair from the latest status report, which the finished view
                // already put on the main screen.
                queryRemoteFunction(libModel, libBrand);
                learningDialog.dismiss();
                break;
            }
            case R.id.imageClose: {
                learningDialog.dismiss();
                break;
            }
            case R.id.textManual: {
                intent = new Intent(this, ActivityDeviceAirConditionerSocketKP5C1ChooseBrand.class);
                intent.putExtra("sn", api.sn);
                startActivityForResult(intent, 36);
                break;
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        textManual.setEnabled(true);
        if (learningStatus == 1) {
            sendStudyMode(0);
        }
    }

    /**
     * One candidate from ir_result. match is kept as text and parsed only when the row is bound.
     */
    private class RemoteItem {
        private String brand, model, match;

        private RemoteItem(String brand, String model, String match) {
            this.brand = brand;
            this.model = model;
            this.match = match;
        }
    }

    /**
     * Single-choice list. A row click reaches the activity's onItemClick, which calls
     * setSelectedPosition; the full rebind then marks the chosen row and records its pair for the
     * OK button.
     */
    private class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> implements View.OnClickListener {
        private Context context;
        private ArrayList<RemoteItem> items;

        /**
         * -1 means no row is chosen, so no bind records a pair and the OK button sees empty
         * strings.
         */
        private int selectedPosition = -1;
        private String selectedBrand = "", selectedModel = "";

        private BrandClickSupport.OnBrandClickListener itemClickListener = null;

        private BrandAdapter(Context context, ArrayList<RemoteItem> items) {
            this.context = context;
            this.items = items;
        }

        private void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.view_device_choose_brand_item, parent, false);
            // One adapter-wide listener serves every row; the row is identified by the position
            // tag set in onBindViewHolder.
            view.setOnClickListener(this);
            return new BrandViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BrandViewHolder holder, int position) {
            holder.itemView.setTag(position);
            holder.textBrand.setText(items.get(position).brand);
            holder.textModel.setText(items.get(position).model);
            // Integer.valueOf needs match to be an integer string such as "87"; any other text
            // throws NumberFormatException while binding.
            holder.textMatch.setText(context.getResources().getString(R.string.text_transform_int_percent, Integer.valueOf(items.get(position).match)));
            if (selectedPosition == position) {
                holder.imageChoose.setSelected(true);
                // Disabling the chosen row makes a further click on it do nothing.
                holder.itemView.setEnabled(false);
                selectedBrand = items.get(position).brand;
                selectedModel = items.get(position).model;
            }
            else {
                holder.imageChoose.setSelected(false);
                holder.itemView.setEnabled(true);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The tag is a boxed Integer, cast back to int. It is reset on every bind, so it
                // follows recycled rows.
                itemClickListener.onItemClick(v, (int) v.getTag());
            }
        }

        private void setItemClickListener(BrandClickSupport.OnBrandClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        class BrandViewHolder extends RecyclerView.ViewHolder {
            private TextView textBrand, textModel, textMatch;
            private ImageView imageChoose;

            private BrandViewHolder(View itemView) {
                super(itemView);
                textBrand = itemView.findViewById(R.id.textBrand);
                textModel = itemView.findViewById(R.id.textModel);
                textMatch = itemView.findViewById(R.id.textMatch);
                imageChoose = itemView.findViewById(R.id.imageChoose);
            }
        }
    }

    /**
     * Caches the response text in the private RemoteControl preferences under the key remote;
     * onStart and onFinish do nothing.
     */
    private ApiCallback remoteFunctionCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject resp) {
            SharedPreferences sharedPreferences = getSharedPreferences("RemoteControl", MODE_PRIVATE);
            String remote = sharedPreferences.getString("remote", "");
            // Store the remote function description only when it changed
            if (!remote.equals(resp.toString())) {
                Logger.i("getDeviceFunction:" + resp.toString());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("remote", resp.toString());
                // apply writes to disk in the background, but later getString calls see the new
                // value at once.
                editor.apply();
            }
        }

        @Override
        public void onFailure(ApiException e) {
            // A failed query leaves the cached value unchanged.
            ToastUtil.show(ActivityDeviceAirConditionerSocketKP5C1RemoteLearning.this, e.getLocalizedMessage());
        }
    };

    /**
     * model is passed before brand, in the order getDeviceFunction takes them.
     */
    private void queryRemoteFunction(String libModel, String libBrand) {
        deviceApi.getDeviceFunction(libModel, libBrand, remoteFunctionCallback);
    }

    /**
     * onStart shows the loading dialog, and both outcomes dismiss it. Success switches the main
     * screen to the chosen-pair view and fetches that pair's remote functions.
     */
    private ApiCallback brandCallback = new ApiCallback() {

        @Override
        public void onStart() {
            LoadingDialog.show(ActivityDeviceAirConditionerSocketKP5C1RemoteLearning.this);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject resp) {
            LoadingDialog.dismiss();
            textBrand.setText(selectedBrand);
            textModel.setText(selectedModel);
            linearLearning.setVisibility(View.GONE);
            linearChooseBrand.setVisibility(View.VISIBLE);
            queryRemoteFunction(selectedModel, selectedBrand);
        }

        @Override
        public void onFailure(ApiException e) {
            LoadingDialog.dismiss();
            ToastUtil.show(ActivityDeviceAirConditionerSocketKP5C1RemoteLearning.this, e.getLocalizedMessage());
        }
    };

    /**
     * The pair is stored before the request so that brandCallback can read it on success;
     * setRemoteBrand receives model before manufacturer.
     */
    private void sendBrandRequest(String manufacturer, String model) {
        selectedBrand = manufacturer;
        selectedModel = model;
        remoteRequester.setRemoteBrand(model, manufacturer, api.sn, brandCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK with data for request 36 is used, and the returned pair is sent as the
        // new choice. A cancelled result changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 36:
                    selectedBrand = data.getStringExtra("brand");
                    selectedModel = data.getStringExtra("model");
                    sendBrandRequest(selectedBrand, selectedModel);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        adapter.setSelectedPosition(position);
    }

    /**
     * Only failures are handled. The dialog is closed, which also runs onDismiss, and the error
     * text is shown.
     */
    private ApiCallback learningCallback = new ApiCallback() {

        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject resp) {

        }

        @Override
        public void onFailure(ApiException e) {
            if (learningDialog != null) {
                learningDialog.dismiss();
            }
            ToastUtil.show(ActivityDeviceAirConditionerSocketKP5C1RemoteLearning.this, e.getLocalizedMessage());
        }
    };

}

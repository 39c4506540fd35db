/*
 * Shows the running totals for one group passed in by intent, and swaps in a chart fragment for
 * the day, hour, month or year view picked in the radio group. onCreate binds the views and then
 * reads the intent extras. When the third entry of groupShow is non-zero, it shows the current
 * chart, requests data at once and starts a 10-second poll; otherwise it hides the message area.
 * Each poll reply goes through the shared callback to showTotals, which fills the power and
 * electricity texts. The handler field acts as the polling switch: onPause removes the task and
 * nulls it, and onRestart or onResume recreate it.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.callback.ApiCallback;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseFragment2;
import com.fenmedex.app.util.DataRequester;
import com.fenmedex.app.util.StatusBarUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityAppDiscoveryShowMessage extends BaseActivity {

    @BindView(R.id.textTotalPower)
    TextView mTextTotalPower;
    @BindView(R.id.textTotalElectricity)
    TextView mTextTotalElectricity;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    private int groupId = -1;
    /**
     * Replaced by the intent's int array in initIntentData; index 2 decides whether the totals and
     * charts are shown and polled.
     */
    private int[] groupShow = new int[3];

    private DataRequester requester = new DataRequester();
    private String groupName;
    private Handler handler;

    // Polls the group totals every 10 seconds
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Each run reposts itself, so polling continues until onPause removes the task; it
            // reads the handler field when it runs, so the handler must stay non-null while a run
            // is queued.
            requestData();
            handler.postDelayed(this, 10000);
        }
    };

    RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            showChart(checkedId);
        }
    };

    /**
     * Only onSuccess does any work; start, finish and errors are ignored, so a failed poll leaves
     * the last totals on screen.
     */
    ApiCallback callback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject result) {
            showTotals(result);
        }

        @Override
        public void onError(ApiException e) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_discovery_show_message);
        // Views must be bound before bindListeners and initIntentData, which both use mRadioGroup.
        ButterKnife.bind(this);
        bindListeners();
        initIntentData();
        // Runs after initIntentData because the toolbar title comes from groupName.
        setupToolbar();

    }

    private void bindListeners() {
        mRadioGroup.setOnCheckedChangeListener(checkedListener);

    }


    private void initIntentData() {
        Intent intent = getIntent();
        groupId = intent.getIntExtra("group_id", -1);
        groupName = intent.getStringExtra("group_name");
        groupShow = intent.getIntArrayExtra("groupShow");
        if (groupShow[2] == 0) {
            findViewById(R.id.linearShowMsg).setVisibility(View.GONE);
        } else {
            findViewById(R.id.showNone).setVisibility(View.GONE);
            // Loads the chart for whichever button the layout starts checked, then fetches totals
            // right away so the texts are not empty for the first 10 seconds.
            showChart(mRadioGroup.getCheckedRadioButtonId());
            handler = new Handler();
            requestData();
            handler.postDelayed(refreshTask, 10000);
        }

    }


    private void requestData() {
        // The group id is sent as a one-element array; the reply arrives in callback.onSuccess.
        requester.requestGroupData(new Integer[]{groupId}, callback);
    }

    private void setupToolbar() {
        StatusBarUtil.setupStatusBar(this, 0);
        toolbar = (Toolbar) findViewById(R.id.tb);
        assert toolbar != null;
        toolbar.setTitle(groupName);
        setSupportActionBar(toolbar);
    }


    private void showTotals(JSONObject result) {
        // Only the first element of the rtn array is read; an empty array or a first element that
        // is not an object leaves both texts unchanged.
        JSONArray array = result.optJSONArray("rtn");
        if (array.length() == 0) {
            return;
        }
        JSONObject data = array.optJSONObject(0);
        if (data == null)
            return;
        if (data.has("key_P_all"))
            mTextTotalPower.setText(getString(R.string.text_transform_int_null, data.optInt("key_P_all")));
        if (data.has("sum_E"))
            mTextTotalElectricity.setText(getString(R.string.text_transform_float_two_null, data.optInt("sum_E") * 1.0f / 100.0f));
    }


    private void showChart(int checkedId) {

        Bundle args = new Bundle();
        args.putInt("group_id", groupId);
        args.putIntArray("groupShow", groupShow);
        BaseFragment2 fragment = null;
        // Any other id, such as -1 when no button is checked, leaves fragment null, and nothing is
        // replaced.
        switch (checkedId) {
            case R.id.radioDay:
                fragment = FragmentDiscoveryChartDay.newInstance(args);
                break;
            case R.id.radioHour:
                fragment = FragmentDiscoveryChartHour.newInstance(args);
                break;
            case R.id.radioMonth:
                fragment = FragmentDiscoveryChartMonth.newInstance(args);
                break;
            case R.id.radioYear:
                fragment = FragmentDiscoveryChartYear.newInstance(args);
                break;
        }
        if (fragment != null) {
            // replace drops whatever chart is in linearFragment, so only one chart is shown at a
            // time.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.linearFragment, fragment)
                    .commit();

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Removing the queued task and nulling the handler stops polling and tells onRestart and
        // onResume to start it again.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            handler = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resume polling that was stopped in onPause
        if (handler == null && groupShow[2] != 0) {
            // After a stop, onRestart runs before onResume, so the handler is created here and the
            // null check in onResume then skips a second poll; the first refresh comes after 5
            // seconds rather than at once.
            handler = new Handler();
            handler.postDelayed(refreshTask, 5000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume polling that was stopped in onPause without the activity being stopped
        if (handler == null && groupShow[2] != 0) {
            handler = new Handler();
            handler.postDelayed(refreshTask, 5000);
        }
    }


}

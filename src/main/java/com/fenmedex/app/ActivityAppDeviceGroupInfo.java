/*
 * Shows a group screen titled with the group name from the launching Intent, then requests that
 * group's info from GroupApi2. initView must run before loadGroupInfo because it sets groupId,
 * which the request uses. The response is only logged: success logs the JSON, failure logs the
 * exception, and onStart and onFinish do nothing.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.GroupApi2;
import com.fenmedex.app.util.StatusBarUtil;

import org.json.JSONObject;

public class ActivityAppDeviceGroupInfo extends BaseActivity {
    private GroupApi2 groupManager = new GroupApi2();
    private int groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_device_group_info);
        ButterKnife.bind(this);
        initView();
        loadGroupInfo();
    }

    private void initView() {
        Intent intent = getIntent();
        String groupName = intent.getStringExtra("groupName");
        // A missing groupId extra yields 0, and that 0 is then sent as the group id by
        // loadGroupInfo.
        groupId = intent.getIntExtra("groupId", 0);
        // g_type is read only for the toast below and is not stored.
        int groupType = intent.getIntExtra("g_type", 0);

        StatusBarUtil.setColor(this, R.color.theme_color_primary);
        toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(groupName);
        setSupportActionBar(toolbar);

        // Joins id, name and type with dashes; for id 5, name Office and type 1 it shows
        // 5-------Office--------1.
        Toast.makeText(this, groupId + "-------" + groupName + "--------" + groupType, Toast.LENGTH_SHORT).show();

    }

    public void loadGroupInfo() {
        groupManager.getGroupInfo(groupId, callback);
    }

    /**
     * As a field initializer this runs during construction, so callback is already set when
     * onCreate calls loadGroupInfo.
     */
    private ApiCallback callback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject data) {
            Log.i("groupInfoCallback", "----" + data.toString());
        }

        @Override
        public void onError(ApiException e) {
            Log.i("groupInfoCallback", "----" + e.toString());
        }
    };
}

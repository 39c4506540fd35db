package com.fenmedex.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.navigation.NavigationView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.DataRequester;
import com.fenmedex.app.util.GroupApi2;
import com.fenmedex.app.util.StatusBarUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAppDiscovery extends BaseActivity {
	private Handler handler;

	private List<GroupStatus> groups = new ArrayList<>();
	private GroupApi2 groupManager = new GroupApi2();
	private DataRequester statusRequester = new DataRequester();
	private GroupAdapter adapter;

	Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			refreshStatus();
			handler.postDelayed(this, 20000);
		}
	};

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			int[] isShow = new int[]{0, 0, 0};
			if (groups.get(position).mainTemp != -1) {isShow[0] = 1;}
			if (groups.get(position).mainHum != -1) {isShow[1] = 1;}
			if (groups.get(position).totalCount != 0) {isShow[2] = 1;}
			if (groups.get(position).totalPower != -1f || groups.get(position).monthPower != -1f) {isShow[2] = 2;}
			Intent intent = new Intent();
			intent.putExtra("group_id", groups.get(position).group.groupId);
			intent.putExtra("group_name", groups.get(position).group.groupName);
			intent.putExtra("groupShow", isShow);
			intent.setClass(ActivityAppDiscovery.this, ActivityAppDiscoveryShowMessage.class);
			startActivity(intent);
		}
	};

	AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			showGroupOptions(position);
			return true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_discovery);
		ButterKnife.bind(this);
		initData();
		initToolbar();
	}

	@TargetApi(21)
	private void initToolbar() {
		StatusBarUtil.setTranslucent(this, 0);
		toolbar = (Toolbar) findViewById(R.id.tb);
		setSupportActionBar(toolbar);
	}

	private void initData() {
		adapter = new GroupAdapter(this, groups);
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
		groupManager.getGroupInfo(0, groupInfoCallback);
		startRefresh();
	}

	private void startRefresh() {
		handler = new Handler();
		refreshStatus();
		handler.postDelayed(refreshTask, 10000);
	}

	private void refreshStatus() {
		requestGroupStatus(groups);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			handler.removeCallbacks(refreshTask);
			handler = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (handler == null) {
			handler = new Handler();
			handler.postDelayed(refreshTask, 20000);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		groupManager.getGroupInfo(0, groupInfoCallback);
		handler = new Handler();
		handler.postDelayed(refreshTask, 20000);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_app_device_center, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.select_add_op) {
			showAddGroupDialog();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	private void showAddGroupDialog() {
		final LinearLayout dialogView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_discovery_add, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAppDiscovery.this);
		builder.setTitle(R.string.menu_add_group);
		builder.setView(dialogView);
		builder.setNegativeButton(R.string.button_cancel, null);
		builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				EditText editText = (EditText) dialogView.findViewById(R.id.edit_text);
				String groupName = editText.getText().toString();
				String truncateUtf8 = truncateUtf8(groupName, 15);
				groupManager.addGroup(truncateUtf8, 0, 0, 0, addGroupCallback);
			}
		});
		builder.show();
	}

	// 显示组操作选项
	private void showGroupOptions(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		NavigationView navigationView = new NavigationView(this);
		navigationView.inflateMenu(R.menu.menu_app_discovery_group_operation);
		builder.setView(navigationView);
		final AlertDialog dialog = builder.show();
		navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(MenuItem item) {
				dialog.dismiss();
				switch (item.getItemId()) {
					case R.id.group_add_or_del_item:
						openDeviceList(position);
						break;
					case R.id.group_change_name:
						showChangeNameDialog(position);
						break;
					case R.id.group_del_group:
						showDeleteDialog(position);
						break;
					case R.id.group_show_wet_and_hum:
						openHumiture(position);
						break;
				}
				return false;
			}
		});
	}

	private void openDeviceList(int position) {
		Intent intent = new Intent();
		intent.setClass(ActivityAppDiscovery.this,ActivityAppDiscoveryOperateDevice.class);
		intent.putExtra("group_name", groups.get(position).group.groupName);
		intent.putExtra("group_id", groups.get(position).group.groupId);
		startActivity(intent);
	}

	private void openHumiture(int position) {
		Intent intent = new Intent();
		intent.setClass(ActivityAppDiscovery.this,ActivityAppDiscoveryShowHumiture.class);
		intent.putExtra("group_name", groups.get(position).group.groupName);
		intent.putExtra("group_id", groups.get(position).group.groupId);
		startActivity(intent);
	}

	public String truncateUtf8(String text, int maxBytes) {
		if (text == null || text.getBytes().length <= maxBytes) {
			return text;
		} else {
			char[] ch = text.toCharArray();
			int totalBytes = 0;
			int charIndex = 0;
			for (char x : ch) {
				if (x >= '\u0000' && x <= '\u007F') {
					totalBytes += 1;
				} else if (x >= '\u0080' && x <= '\u07FF') {
					totalBytes += 2;
				} else if (Character.isHighSurrogate(x)) {
					totalBytes += 4;
				} else if (!Character.isLowSurrogate(x)) {
					totalBytes += 3;
				}
				if (totalBytes > maxBytes) {
					break;
				}
				charIndex++;
			}
			return String.valueOf(ch, 0, charIndex);
		}
	}

	private void showChangeNameDialog(final int position) {
		final LinearLayout dialogView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_discovery_add, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAppDiscovery.this);
		builder.setTitle(R.string.text_change_group_name);
		builder.setView(dialogView);
		builder.setNegativeButton(R.string.button_cancel, null);
		builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				EditText editText = (EditText) dialogView.findViewById(R.id.edit_text);
				String groupName = editText.getText().toString();
				String truncateUtf8 = truncateUtf8(groupName, 15);
				groupManager.renameGroup(groups.get(position).group.groupId, truncateUtf8, changeNameCallback);
			}
		});
		builder.show();
	}

	//删除组
	private void showDeleteDialog(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAppDiscovery.this);
		builder.setTitle(getString(R.string.title_delete_device));
		builder.setMessage(getString(R.string.msg_warning_delete));
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				groupManager.deleteGroup(groups.get(position).group.groupId, delGroupCallback);
			}
		});
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create();
		builder.show();
	}


	private void onGroupsLoaded(JSONObject data) {
		groups.clear();
		try {
			parseGroups(data.getJSONArray("groups"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseGroups(JSONArray array) throws JSONException {
		int index = 0;
		for (int i = array.length(); index < i; index++) {
			Group2 group = parseGroup(array.getJSONObject(index));
			GroupStatus groupStatus = new GroupStatus();
			groupStatus.group = group;
			groups.add(groupStatus);
		}
		notifyAdapter();
		requestGroupStatus(groups);
	}

	private Group2 parseGroup(JSONObject json) {
		int groupId = json.optInt("group_id");
		boolean shared = json.optBoolean("shared");
		String groupName = json.optString("group_name");
		return new Group2(groupName, shared, groupId);
	}

	private void requestGroupStatus(List<GroupStatus> groups) {
		Integer[] groupIds = new Integer[groups.size()];
		for (int i = 0; i < groups.size(); i++) {
			groupIds[i] = groups.get(i).group.groupId;
		}
		statusRequester.getInstances(groupIds, forGroups(groupIds, instancesCallback));
		statusRequester.getOnline(groupIds, forGroups(groupIds, onlineCallback));
	}

	private boolean sameGroups(Integer[] ids) {
		if (ids.length != groups.size()) {
			return false;
		}
		for (int i = 0; i < ids.length; i++) {
			if (groups.get(i).group.groupId != ids[i]) {
				return false;
			}
		}
		return true;
	}

	private ApiCallback forGroups(final Integer[] ids, final ApiCallback target) {
		return new ApiCallback() {
			@Override
			public void onStart() {
				target.onStart();
			}

			@Override
			public void onFinish() {
				target.onFinish();
			}

			@Override
			public void onSuccess(JSONObject data) {
				if (sameGroups(ids)) {
					target.onSuccess(data);
				}
			}

			@Override
			public void onError(ApiException e) {
				target.onError(e);
			}
		};
	}

	private void applyRealtimeData(JSONObject json) {
		JSONArray array = json.optJSONArray("rtn");
		for (int i = 0, size = Math.min(array.length(), groups.size()); i < size; i++) {
			JSONObject status = array.optJSONObject(i);
			if (status != null) {
				if (status.has("month_E")) {
					groups.get(i).monthPower = status.optInt("month_E") * 1f / 100;
				}
				if (status.has("key_P_all")) {
					groups.get(i).realTimePower = status.optInt("key_P_all");
				}
				if (status.has("sum_E")) {
					groups.get(i).totalPower = status.optInt("sum_E") * 1f / 100;
				}
				if (status.has("main_hum")) {
					groups.get(i).mainHum = status.optInt("main_hum");
				}
				if (status.has("main_temp")) {
					groups.get(i).mainTemp = (int) status.optDouble("main_temp");
				}
			}
		}
		notifyAdapter();
	}

	private void applyOnlineInfo(JSONObject json) {
		JSONArray array = json.optJSONArray("group_info");
		for (int i = 0, size = Math.min(array.length(), groups.size()); i < size; i++) {
			JSONObject groupInfo = array.optJSONObject(i);
			int onlineCount = groupInfo.has("ol") ? groupInfo.optInt("ol") : -1;
			int totalCount = groupInfo.has("all") ? groupInfo.optInt("all") : -1;
			int percent = totalCount != 0 && totalCount != -1 ? onlineCount * 100 / totalCount : -1;
			groups.get(i).onlineCount = onlineCount;
			groups.get(i).totalCount = totalCount;
			groups.get(i).percent = percent;
		}
		notifyAdapter();
	}


	private void notifyAdapter() {
		adapter.notifyDataSetChanged();
	}

	private class GroupStatus {
		Group2 group;
		int percent = -1;
		int onlineCount = -1;
		int totalCount = -1;
		int mainTemp = -1;
		int mainHum = -1;

		int realTimePower = -1;
		float monthPower = -1;
		float totalPower = -1;
	}

	private class GroupAdapter extends BaseAdapter {
		private Context context;
		private List<GroupStatus> items;
		private LayoutInflater inflater;

		private GroupAdapter(Context context, List<GroupStatus> items) {
			this.context = context;
			this.items = items;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout view = (LinearLayout) inflater.inflate(R.layout.view_discovery_message, parent, false);
			TextView textTitleMessage = (TextView) view.findViewById(R.id.textTitleMessage);
			TextView textOnline = (TextView) view.findViewById(R.id.textOnline);
			TextView textOnlineNum = (TextView) view.findViewById(R.id.textOnlineNub);
			TextView textTemp = (TextView) view.findViewById(R.id.textTemp);
			TextView textWet = (TextView) view.findViewById(R.id.textWet);
			TextView textRealTimePower = (TextView) view.findViewById(R.id.textRealTimePower);
			TextView textMonthPower = (TextView) view.findViewById(R.id.textMonthPower);
			TextView textTotalPower = (TextView) view.findViewById(R.id.textTotalPower);

			textTitleMessage.setText(items.get(position).group.groupName);
			if (items.get(position).percent != -1) {
				textOnline.setText(getString(R.string.text_transform_int_percent, items.get(position).percent));
			}
			if (items.get(position).totalCount != -1 && items.get(position).onlineCount != -1) {
				textOnlineNum.setText(getString(R.string.text_transform_int_percent_int_null, items.get(position).onlineCount, items.get(position).totalCount));
			}
			if (items.get(position).mainTemp != -1) {
				textTemp.setText(getString(R.string.text_transform_int_temperature, items.get(position).mainTemp));
			}
			if (items.get(position).mainHum != -1) {
				textWet.setText(getString(R.string.text_transform_string_colon_string_null, getString(R.string.label_status_humidity), getString(R.string.text_transform_int_percent, items.get(position).mainHum)));
			}

			if (items.get(position).realTimePower != -1) {
				textRealTimePower.setText(getString(R.string.text_transform_int_null, items.get(position).realTimePower));
			}
			if (items.get(position).monthPower != -1f) {
				textMonthPower.setText(getString(R.string.text_transform_float_two_null, items.get(position).monthPower));
			}
			if (items.get(position).totalPower != -1f) {
				textTotalPower.setText(getString(R.string.text_transform_float_two_null, items.get(position).totalPower));
			}
			return view;
		}
	}

	private class Group2 {
		String groupName;
		boolean shared;
		int groupId;

		private Group2(String groupName, boolean shared, int groupId) {
			super();
			this.groupName = groupName;
			this.shared = shared;
			this.groupId = groupId;
		}
	}

	private ApiCallback addGroupCallback = new ApiCallback() {
		@Override
		public void onStart() {

		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onSuccess(JSONObject data) {
			groupManager.getGroupInfo(0, groupInfoCallback);
		}

		@Override
		public void onError(ApiException e) {
			Logger.e("addGroupCallback is error" + e.toString());
		}
	};
	private ApiCallback delGroupCallback = new ApiCallback() {
		@Override
		public void onStart() {

		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onSuccess(JSONObject data) {
			groupManager.getGroupInfo(0, groupInfoCallback);
		}

		@Override
		public void onError(ApiException e) {
			Logger.e("delGroupCallback is error" + e.toString());
		}
	};
	private ApiCallback changeNameCallback = new ApiCallback() {
		@Override
		public void onStart() {

		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onSuccess(JSONObject data) {
			groupManager.getGroupInfo(0, groupInfoCallback);
		}

		@Override
		public void onError(ApiException e) {
			Logger.e("changeNameCallback is error" + e.toString());
		}
	};
	private ApiCallback groupInfoCallback = new ApiCallback() {
		@Override
		public void onStart() {

		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onSuccess(JSONObject data) {
			onGroupsLoaded(data);
		}

		@Override
		public void onError(ApiException e) {
			Logger.e("getGroupInfoCallback is error" + e.toString());
		}
	};
	private ApiCallback onlineCallback = new ApiCallback() {
		@Override
		public void onStart() {

		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onSuccess(JSONObject data) {
			applyOnlineInfo(data);
		}

		@Override
		public void onError(ApiException e) {
			Logger.e("getOnlineCallback is error" + e.toString());
		}
	};
	private ApiCallback instancesCallback = new ApiCallback() {
		@Override
		public void onStart() {

		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onSuccess(JSONObject data) {
			applyRealtimeData(data);
		}

		@Override
		public void onError(ApiException e) {
			Logger.e("getInstancesCallback is error" + e.toString());
		}
	};


}

/*
 * Shows the alarm messages for the device named by the "sn" extra. It requests them from the
 * server through DataRequester. On success each entry becomes a timestamp plus its text, is merged
 * with the messages stored in that device's SharedPreferences, and is written back. The list is
 * then sorted newest first and shown. The delete button asks for confirmation. Yes clears the
 * stored messages, and both answers finish with RESULT_OK and "h_s" set to 0.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.DataRequester;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityAppAlarmMsg extends BaseActivity {

    @BindView(R.id.listViewAlarmMsg)
    ListView mListMsg;

    @BindView(R.id.textNoNews)
    TextView mTextNoNews;

    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;

    /**
     * Filled by showAlarmMessages and handed to MessageAdapter as the same list object.
     */
    private List<String> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_app_alarm_msg);
        // bind with ButterKnife of widgets
        ButterKnife.bind(this);

        this.loadPrefs();
        this.setupToolbar();
    }

    private void loadPrefs() {

        DataRequester dataRequester = new DataRequester();
        String sn = this.getIntent().getStringExtra("sn");
        // The request is issued before prefs is assigned, and showAlarmMessages reads prefs, so
        // the success callback needs this method to have finished.
        dataRequester.getErrorMsg(sn, this.messageListener);

        // get the shared preferences of sharedPreferences
        this.prefs = this.getSharedPreferences("alarmMsg" + sn, Context.MODE_PRIVATE);

        this.prefsEditor = this.prefs.edit();
    }

    ApiCallback messageListener = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(JSONObject response) {
            ActivityAppAlarmMsg.this.showAlarmMessages(response);
        }

        @Override
        public void onError(ApiException ex) {
            // On error only a toast appears; the list and the no-news text stay as they were.
            ToastUtil.show(ActivityAppAlarmMsg.this, ex.getLocalizedMessage());
        }

        @Override
        public void onFinish() {

        }
    };

    private void setupToolbar() {
        StatusBarUtil.setColor(this, R.color.theme_color_primary);
        this.toolbar = (Toolbar) findViewById(R.id.tb);
        this.setSupportActionBar(this.toolbar);
    }

    private void showAlarmMessages(JSONObject jsonObject) {
        Logger.d("onSuccess getErrorMsg" + jsonObject.toString());
        // Each entry of "info" carries "t" in seconds and "m" as the message text.
        JSONArray jsonArray = jsonObject.optJSONArray("info");

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.optJSONObject(i);
            long t = json.optLong("t");
            // Converts seconds to milliseconds for Date, so t = 90 becomes 90000.
            t *= 1000L;

            Date data = new Date(t);
            Logger.d("data = " + data);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(data);

            int year = calendar.get(Calendar.YEAR);
            //为获取月份，需+1
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            //24小时制
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            // Zero-padding gives every date the same width, so the later string sort matches time
            // order.
            String date = String.format("%d-%02d-%02d %02d:%02d", year, month, day, hour, minute);

            // Deduplication in mergeStoredMessages compares this whole formatted string.
            this.messages.add(this.getString(R.string.text_transform_string_comma_string_null, date, json.optString("m")));
        }

        // Stored messages are appended unless already in the list. A message the server sends again
        // appears only once.
        this.mergeStoredMessages();

        // Each message begins with its padded date, so sorting then reversing puts the newest
        // first; messages with the same minute are ordered by their text, reversed.
        Collections.sort(this.messages);
        Collections.reverse(this.messages);

        // need to create a Adapter
        MessageAdapter mAdapter = new MessageAdapter(this, this.messages);
        this.mListMsg.setAdapter(mAdapter);

        if (this.messages.size() == 0)
            this.mTextNoNews.setVisibility(View.VISIBLE);
        else
            this.mTextNoNews.setVisibility(View.GONE);
    }

    private void mergeStoredMessages() {
        // use getAll method to achieve the preferences
        Collection<?> msgCollection = this.prefs.getAll().values();
        for (Iterator<?> iterator = msgCollection.iterator(); iterator.hasNext(); ) {
            String msgTemp = (String) iterator.next();
            // Empty stored values are skipped, and every stored value is cast to String.
            if (msgTemp.length() != 0 && !this.messages.contains(msgTemp))
                this.messages.add(msgTemp);
        }

        // store the merged messages
        this.prefsEditor.clear();
        for (int i = 0; i < this.messages.size(); i++) {
            this.prefsEditor.putString(i + "", this.messages.get(i));
        }
        this.prefsEditor.commit();

    }

    @OnClick(R.id.buttonDeleteAlarmMsg)
    public void onClick() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.text_warm_prompt);
        builder.setMessage(R.string.text_yes_or_no_delete_alarm_msg);
        builder.setPositiveButton(R.string.text_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the stored messages are removed; apply writes the change in the background.
                ActivityAppAlarmMsg.this.prefsEditor.clear();
                ActivityAppAlarmMsg.this.prefsEditor.apply();
                Intent intent = new Intent();
                intent.putExtra("h_s", 0);
                ActivityAppAlarmMsg.this.setResult(RESULT_OK, intent);
                ActivityAppAlarmMsg.this.finish();
            }
        });

        builder.setNegativeButton(R.string.text_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "No" ends with the same result as "Yes", so the caller cannot tell whether
                // anything was deleted.
                Intent intent = new Intent();
                intent.putExtra("h_s", 0);
                ActivityAppAlarmMsg.this.setResult(RESULT_OK, intent);
                ActivityAppAlarmMsg.this.finish();
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows each message string in one row, reading the list it was given.
     */
    private class MessageAdapter extends BaseAdapter {

        private List<String> messages;
        private Context context;

        MessageAdapter(Context context, List<String> messages) {
            this.messages = messages;
            this.context = context;
        }

        @Override
        public int getCount() {
            return this.messages.size();
        }

        @Override
        public Object getItem(int position) {
            return this.messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                v = LayoutInflater.from(this.context).inflate(R.layout.view_alarm_list_text, parent, false);
            }
            // The text view is looked up on every call, because rows keep no holder.
            TextView textAlarmMsg = (TextView) v.findViewById(R.id.textMsg);

            textAlarmMsg.setText(this.messages.get(position));
            return v;
        }
    }
}

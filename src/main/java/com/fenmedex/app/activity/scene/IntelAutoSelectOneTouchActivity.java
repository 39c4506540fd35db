/*
 * Lets the user pick one one-touch entry from the list fetched through IntelApi. It returns that
 * entry's name and id, plus the caller's position, with RESULT_OK. The adapter starts empty and is
 * filled when the request succeeds. The entry whose id equals the "onetouch_id" extra is then
 * checked and scrolled into view. A tap on any row finishes the activity immediately.
 */
package com.fenmedex.app.activity.scene;

import app.api.IntelApi;

import activity.ToolbarActivity;

import app.binding.AutoSelectOneTouchBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ui.ToastUtils2;

public class IntelAutoSelectOneTouchActivity extends ToolbarActivity {

    public AutoSelectOneTouchBinding binding;
    /**
     * Id of the entry to pre-check; -1 when the extra is missing.
     */
    public int onetouchId = -1;

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void loadOneTouchList() {
        Intent intent = getIntent();
        // Not used for lookup here; it is only echoed back so the caller knows which slot the
        // choice fills.
        int position = intent.getIntExtra("position", -1);
        onetouchId = intent.getIntExtra("onetouch_id", -1);

        // The adapter and the click handler share this list; rows are appended in the response
        // handler and shown after notifyDataSetChanged.
        List<Map<String, String>> data = new ArrayList<>();
        SimpleAdapter adapter = new SimpleAdapter(this, data,
                R.layout.view_list_item_single_choice, new String[]{"name"}, new int[]{R.id.text1});
        binding.listView.setAdapter(adapter);
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.listView.setOnItemClickListener((parent, view, position1, id) -> {
            Map<String, String> item = data.get(position1);
            Intent intent1 = new Intent();
            intent1.putExtra("name", item.get("name"));
            // The id is kept as text for SimpleAdapter and parsed back to an int for the result.
            intent1.putExtra("id", Integer.parseInt(Objects.requireNonNull(item.get("id"))));
            intent1.putExtra("position", position);
            setResult(AppCompatActivity.RESULT_OK, intent1);
            finish();
        });

        IntelApi.getOnetouchInfo()
                .doOnSubscribe(x -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(onetouch -> {
                    int checkIndex = -1;

                    JsonNode all_onetouch = onetouch.path("all_onetouch");
                    for (int i = 0; i < all_onetouch.size(); i++) {
                        JsonNode item = all_onetouch.path(i);

                        // A missing onetouch_id becomes "0" and a missing name becomes an empty
                        // string.
                        String appId = item.path("onetouch_id").asText("0");
                        String name = item.path("onetouch_name").asText("");

                        HashMap<String, String> map = new HashMap<>();
                        map.put("name", name);
                        map.put("id", appId);
                        data.add(map);

                        // Compared numerically, so an extra of 3 matches an id sent as "3"; if
                        // several entries match, the last one wins.
                        if (onetouchId == Integer.parseInt(appId)) {
                            checkIndex = i;
                        }
                    }

                    // checkIndex is still -1 here when no entry's id matched.
                    binding.listView.setItemChecked(checkIndex, true);
                    binding.listView.setSelection(checkIndex);
                    // Called after appending the rows so the list draws the new data.
                    adapter.notifyDataSetChanged();
                }, ex -> ToastUtils2.show(this, ex.getLocalizedMessage()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AutoSelectOneTouchBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        loadOneTouchList();
    }
}

/*
 * Lists the models of one brand received from the brand screen. When a row is tapped, it returns
 * that brand and model as an OK result and closes. The rows are built once from the intent extras
 * in the same order as the model list, so a row position indexes the model list directly.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityDeviceAirConditionerSocketKP5C1ChooseModel extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * One map per model, keyed by the names that the SimpleAdapter binds to views.
     */
    private ArrayList<HashMap<String, Object>> rows =  new ArrayList<>();
    @BindView(R.id.chooseRecycler)
    ListView chooseRecycler;
    private ArrayList<String> models;
    private String brand;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_kp5c1_choose_model);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        brand = getIntent().getStringExtra("brand");
        models = getIntent().getStringArrayListExtra("model");

        for(int i=0;i<models.size();i++){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("brand",brand);
            map.put("model",models.get(i));
            // Every row shows the same selection image.
            map.put("image",R.drawable.air_conditioner_socket_choose_model_select);
            rows.add(map);
        }
    }

    private void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_air_cleaner_telecontrol_learning);
        setSupportActionBar(toolbar);
        // Keys and view ids pair up by position: brand goes to textBrand, model to textModel and
        // image to imageChoose.
        chooseRecycler.setAdapter(new SimpleAdapter(this,rows,R.layout.view_choose_model_item,
                new String[]{"brand","model","image"},new int[]{R.id.textBrand,R.id.textModel,R.id.imageChoose}));
        chooseRecycler.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Position matches the models index because the rows were added in list order.
        intent.putExtra("model",models.get(position));
        intent.putExtra("brand",brand);
        setResult(RESULT_OK,intent);
        finish();

    }
}

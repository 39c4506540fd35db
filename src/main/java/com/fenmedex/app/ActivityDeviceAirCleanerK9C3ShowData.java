/*
 * Shows historical data for one device reading, chosen by the "key" intent extra, with four radio
 * buttons picking the time span. onCreate binds the views, then initData reads the device and key
 * from the intent and fills the parallel ids and buttons lists. initViews then sets the status bar
 * and title and checks the hour button. Checking it fires the group listener, which builds the
 * fragment for the selected span with the device and key as arguments, swaps it into frameShow,
 * and recolors the buttons.
 */
package com.fenmedex.app;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.BaseFragment2;
import com.fenmedex.app.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * K9C3 数据显示界面
 */

public class ActivityDeviceAirCleanerK9C3ShowData extends BaseActivity {

    @BindView(R.id.tb)
    Toolbar tb;//标题栏

    /* 时间范围选择按钮 */
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.buttonHour)
    RadioButton buttonHour;
    @BindView(R.id.buttonDay)
    RadioButton buttonDay;
    @BindView(R.id.buttonMonth)
    RadioButton buttonMonth;
    @BindView(R.id.buttonYear)
    RadioButton buttonYear;

    /**
     * ids and buttons are parallel lists: index i of ids holds the resource id of the button at
     * index i of buttons, in hour, day, month, year order.
     */
    private ArrayList<Integer> ids;
    private ArrayList<RadioButton> buttons;
    private Bundle args;
    private Device device;// 设备对象
    private String dataKey;// 用于区分具体的统计哪个数据
    private BaseFragment2 fragment;


    /**
     * The lists and the bundle are created here so that they exist before onCreate fills them.
     */
    public ActivityDeviceAirCleanerK9C3ShowData() {
        ids = new ArrayList<>();
        buttons = new ArrayList<>();
        args = new Bundle();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_cleaner_k9c3_show_data);
        // Binding must come before initData, which copies the bound button fields into buttons;
        // run earlier, those entries would be null.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_air_cleaner_telecontrol_learning);
        updateTitle();
        setSupportActionBar(tb);

        // The listener is set before setChecked so that checking hour triggers the first fragment
        // load. In the reverse order the frame would stay empty until the user tapped a button.
        radioGroup.setOnCheckedChangeListener(listener);
        buttonHour.setChecked(true);

    }


    /**
     * 选择需要显示数据的类型
     */

    private RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

            int id = radioGroup.getCheckedRadioButtonId();
            showFragment(id);

            //修改字体颜色
            if (buttons.size() != 0) {
                for (int i = 0; i < buttons.size(); i++) {
                    if (ids.get(i) == checkedId) {
                        buttons.get(i).setTextColor(getResources().getColor(R.color.theme_color_white));
                    } else {
                        buttons.get(i).setTextColor(getResources().getColor(R.color.theme_color_air_cleaner_telecontrol_learning));
                    }
                }
            }
        }
    };

    /**
     * 添加碎片
     */
    private void showFragment(int id) {

        // The same args instance is refilled on every call, so the device and key are written
        // again before each new fragment is created.
        args.putParcelable("device", device);
        args.putString("key", dataKey);
        switch (id) {//根据选择按钮设置显示的碎片
            case R.id.buttonHour:
                fragment = FragmentDeviceAirCleanerShowHour.newInstance(args);
                break;
            case R.id.buttonDay:
                fragment = FragmentDeviceAirCleanerShowDay.newInstance(args);
                break;
            case R.id.buttonMonth:
                fragment = FragmentDeviceAirCleanerShowWeek.newInstance(args);
                break;
            case R.id.buttonYear:
                fragment = FragmentDeviceAirCleanerShowMonth.newInstance(args);
                break;
        }

        // An id outside the four cases leaves fragment as it was. The check only stops a commit
        // when no fragment has been created yet.
        if (fragment != null) {
            getSupportFragmentManager().
                    beginTransaction().
                    replace(R.id.frameShow, fragment).
                    commit();
        }
    }


    /**
     * 更新标题
     */
    private void updateTitle() {
        // Maps the key to a Chinese toolbar title, set before setSupportActionBar. A key not in
        // the list leaves the title unset.
        switch (dataKey) {
            case "T"://温度
                tb.setTitle("温度数据");
                break;
            case "H"://湿度
                tb.setTitle("湿度数据");
                break;
            case "PM25"://pm2.5
                tb.setTitle("PM2.5数据");
                break;
            case "TVOC"://TVOC
                tb.setTitle("TVOC数据");
                break;
            case "CH2O"://甲醛
                tb.setTitle("甲醛数据");
                break;
            case "ECO2"://二氧化碳
                tb.setTitle("二氧化碳");
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // These two extras drive the rest of the screen: device and key go into each fragment's
        // arguments, and key picks the title.
        device = getIntent().getParcelableExtra("device");
        dataKey = getIntent().getStringExtra("key");

        ids.add(R.id.buttonHour);
        ids.add(R.id.buttonDay);
        ids.add(R.id.buttonMonth);
        ids.add(R.id.buttonYear);

        buttons.add(buttonHour);
        buttons.add(buttonDay);
        buttons.add(buttonMonth);
        buttons.add(buttonYear);
    }

}

/*
 * Shows and adjusts one device held in deviceData. The screen has two ViewPagers: one with three
 * message panels, each with an arc gauge and temperature texts, and one with two panels of seven
 * feature toggle buttons. There are also up, down, power and stop buttons. onCreate inflates the
 * panels, wires listeners, fills the pagers and sets up the toolbar, in that order. The selected
 * message page decides which of the three settings up and down change. The power flag enables or
 * disables the controls, and the options menu opens a bottom popup for device info and sharing.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.activity.share.ActivityDiscoverShareDevice;
import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.NewArcView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import app.device.info.DeviceInfoFragment;

public class ActivityIntelligentToilet extends BaseActivity2 {
    /**
     * ButterKnife.bind in onCreate fills these fields; they are null before that call.
     */
    @BindView(R.id.viewpagerMessage)
    ViewPager viewpagerMessage;
    @BindView(R.id.viewpagerButton)
    ViewPager viewpagerButton;
    @BindView(R.id.buttonUp)
    ImageButton buttonUp;
    @BindView(R.id.buttonPower)
    ImageButton buttonPower;
    @BindView(R.id.buttonDown)
    ImageButton buttonDown;
    @BindView(R.id.buttonStop)
    ImageButton buttonStop;
    @BindView(R.id.imageWash)
    ImageView imageWash;
    @BindView(R.id.imageRinse)
    ImageView imageRinse;
    @BindView(R.id.imageSave)
    ImageView imageSave;
    @BindView(R.id.imageLight)
    ImageView imageLight;
    @BindView(R.id.imageDeodorization)
    ImageView imageDeodorization;
    @BindView(R.id.imageClean)
    ImageView imageClean;
    @BindView(R.id.imageStoving)
    ImageView imageStoving;
    @BindView(R.id.indicatorMessage)
    CircleIndicator indicatorMessage;
    @BindView(R.id.indicatorButton)
    CircleIndicator indicatorButton;
    /**
     * These panels are inflated separately rather than taken from the activity layout, so their
     * children are found through each panel, not through ButterKnife.
     */
    private LinearLayout messagePanel1;
    private LinearLayout buttonPanel1;
    private LinearLayout messagePanel2;
    private LinearLayout messagePanel3;
    private LinearLayout buttonPanel2;
    private NewArcView arcView1;
    private NewArcView arcView2;
    private NewArcView arcView3;
    private Button washButton;
    private Button rinseButton;
    private Button saveButton;
    private Button lightButton;
    private Button deodorizationButton;
    private Button cleanButton;
    private Button stovingButton;
    private TextView messageWarmTextView1, warmTextView1;
    private TextView messageWarmTextView2, warmTextView2;
    private TextView messageWarmTextView3, warmTextView3;

    private TextView targetTemperatureTextView1;
    private TextView targetTemperatureTextView2;
    private TextView targetTemperatureTextView3;

    /**
     * Starts false, so every control except power starts disabled until the power button is
     * pressed.
     */
    private boolean powerOn;
    /**
     * Index of the visible message page, 0 to 2. It chooses which temperatureSetting array the up
     * and down buttons edit.
     */
    private int messagePage = 0;
    private int buttonPage = 0;
    /**
     * The seven feature flags each start false and are flipped only by their own click listener.
     */
    private boolean washOn;
    private boolean rinseOn;
    private boolean saveOn;
    private boolean lightOn;
    private boolean deodorizationOn;
    private boolean cleanOn;
    private boolean stovingOn;
    private ViewPagerAdapter messageAdapter;
    private ViewPagerAdapter buttonAdapter;
    //设置1水温，2居浴，3吹风
    private int[] temperatureSetting1 = new int[]{20, 1};
    /**
     * Element 0 of each array is only displayed through text_transform_int_temperature and never
     * changes here. Element 1 is the target level: up and down keep it in 1..50, and it drives the
     * arc and the target text.
     */
    private int[] temperatureSetting2 = new int[]{20, 1};
    private int[] temperatureSetting3 = new int[]{20, 1};
    /**
     * Each toggle listener flips its flag, sets the button's selected state to match, and undims
     * or dims the matching status icon. The seven listeners differ only in which flag and which
     * icon they use.
     */
    private final View.OnClickListener washClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            //臀洗点击事件，点击切换状态
            washOn = !washOn;
            v.setSelected(washOn);
            setViewAlpha(imageWash, washOn);
        }
    };
    private final View.OnClickListener rinseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            //妇洗点击事件，点击切换状态
            rinseOn = !rinseOn;
            v.setSelected(rinseOn);
            setViewAlpha(imageRinse, rinseOn);
        }
    };
    private final View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            //节能点击事件，点击切换状态
            saveOn = !saveOn;
            v.setSelected(saveOn);
            setViewAlpha(imageSave, saveOn);
        }
    };
    private final View.OnClickListener lightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            //灯光点击事件，点击切换状态
            lightOn = !lightOn;
            v.setSelected(lightOn);
            setViewAlpha(imageLight, lightOn);
        }
    };
    private final View.OnClickListener deodorizationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            //除菌除味点击事件，点击切换状态
            deodorizationOn = !deodorizationOn;
            v.setSelected(deodorizationOn);
            setViewAlpha(imageDeodorization, deodorizationOn);
        }
    };
    private final View.OnClickListener cleanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            //自净点击事件，点击切换状态
            cleanOn = !cleanOn;
            v.setSelected(cleanOn);
            setViewAlpha(imageClean, cleanOn);
        }
    };
    private final View.OnClickListener stovingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            //暖风点击事件，点击切换状态
            stovingOn = !stovingOn;
            v.setSelected(stovingOn);
            setViewAlpha(imageStoving, stovingOn);
        }
    };
    /**
     * Only onPageSelected matters: it records the visible page so up and down act on that panel.
     * The scroll-state override does nothing.
     */
    private final ViewPager.OnPageChangeListener messagePageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(final int position) {
            messagePage = position;
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
        }
    };
    private final ViewPager.OnPageChangeListener buttonPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(final int position) {
            buttonPage = position;
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
        }
    };

    /**
     * Restores full window alpha when the popup closes, undoing the 0.5 dimming set in
     * showMenuPopup. The popup closes on an outside touch or on any of its three items.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            StatusBarUtil.setBackgroundAlpha(ActivityIntelligentToilet.this, 1f);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView and bind must come before the init calls: initListeners uses the bound
        // pagers and the panel buttons found in initViews, and initContent needs both.
        setContentView(R.layout.activity_intelligent_toilet);
        ButterKnife.bind(this);
        initViews();
        initListeners();
        initContent();
        initToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearPageListeners();
    }
    private void initToolbar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        // toolbar and deviceData come from BaseActivity2. deviceData must be non-null by this
        // point for the title to be read.
        toolbar = findViewById(R.id.tb);
        toolbar.setTitle(deviceData.name);
        setSupportActionBar(toolbar);
    }

    private void initViews() {
        // Inflated with a null parent so the pager adapter can attach them later. The same message
        // layout is inflated three times, so ids repeat across panels and each lookup below must
        // go through its own panel.
        messagePanel1 = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.view_intelligent_toilet_message, null);
        messagePanel2 = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.view_intelligent_toilet_message, null);
        messagePanel3 = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.view_intelligent_toilet_message, null);

        buttonPanel1 = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.view_intelligent_toilet_button, null);
        buttonPanel2 = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.view_intelligent_toilet_button2, null);

        arcView1 = messagePanel1.findViewById(R.id.arcView);
        arcView2 = messagePanel2.findViewById(R.id.arcView);
        arcView3 = messagePanel3.findViewById(R.id.arcView);

        // Wash, rinse, save and light are on the first button page; the other three toggles are on
        // the second.
        washButton = buttonPanel1.findViewById(R.id.buttonWash);
        rinseButton = buttonPanel1.findViewById(R.id.buttonRinse);
        saveButton = buttonPanel1.findViewById(R.id.buttonSave);
        lightButton = buttonPanel1.findViewById(R.id.buttonLight);

        deodorizationButton = buttonPanel2.findViewById(R.id.buttonDeodorization);
        cleanButton = buttonPanel2.findViewById(R.id.buttonClean);
        stovingButton = buttonPanel2.findViewById(R.id.buttonStoving);
        messageWarmTextView1 = messagePanel1.findViewById(R.id.textMessageWarm);
        messageWarmTextView2 = messagePanel2.findViewById(R.id.textMessageWarm);
        messageWarmTextView3 = messagePanel3.findViewById(R.id.textMessageWarm);


        warmTextView1 = messagePanel1.findViewById(R.id.textWarm);
        warmTextView2 = messagePanel2.findViewById(R.id.textWarm);
        warmTextView3 = messagePanel3.findViewById(R.id.textWarm);

        targetTemperatureTextView1 = messagePanel1.findViewById(R.id.textViewTargetTemperature);
        targetTemperatureTextView2 = messagePanel2.findViewById(R.id.textViewTargetTemperature);
        targetTemperatureTextView3 = messagePanel3.findViewById(R.id.textViewTargetTemperature);
    }

    private void initListeners() {
        //页面监听
        viewpagerMessage.addOnPageChangeListener(messagePageListener);
        viewpagerButton.addOnPageChangeListener(buttonPageListener);
        //按钮监听
        washButton.setOnClickListener(washClickListener);
        rinseButton.setOnClickListener(rinseClickListener);
        saveButton.setOnClickListener(saveClickListener);
        lightButton.setOnClickListener(lightClickListener);
        deodorizationButton.setOnClickListener(deodorizationClickListener);
        cleanButton.setOnClickListener(cleanClickListener);
        stovingButton.setOnClickListener(stovingClickListener);
    }

    private void initContent() {
        List<View> messagePages = new ArrayList<>();
        List<View> buttonPages = new ArrayList<>();

        //添加页面值
        messagePages.add(messagePanel1);
        messagePages.add(messagePanel2);
        messagePages.add(messagePanel3);
        buttonPages.add(buttonPanel1);
        buttonPages.add(buttonPanel2);

        // Each pager gets its own adapter over its own fixed list of pages.
        messageAdapter = new ViewPagerAdapter(messagePages);
        buttonAdapter = new ViewPagerAdapter(buttonPages);
        viewpagerMessage.setAdapter(messageAdapter);
        viewpagerButton.setAdapter(buttonAdapter);

        // setViewPager makes each indicator show one dot per page. Registering the adapter's
        // observer lets the indicator recount when up or down call notifyDataSetChanged.
        indicatorMessage.setViewPager(viewpagerMessage);
        indicatorButton.setViewPager(viewpagerButton);

        messageAdapter.registerDataSetObserver(indicatorMessage.getDataSetObserver());
        buttonAdapter.registerDataSetObserver(indicatorButton.getDataSetObserver());

        messageWarmTextView1.setText(this.getString(R.string.text_transform_int_temperature, temperatureSetting1[0]));
        messageWarmTextView2.setText(this.getString(R.string.text_transform_int_temperature, temperatureSetting2[0]));
        messageWarmTextView3.setText(this.getString(R.string.text_transform_int_temperature, temperatureSetting3[0]));

        targetTemperatureTextView1.setText(this.getString(R.string.text_transform_int_null, temperatureSetting1[1]));
        targetTemperatureTextView2.setText(this.getString(R.string.text_transform_int_null, temperatureSetting2[1]));
        targetTemperatureTextView3.setText(this.getString(R.string.text_transform_int_null, temperatureSetting3[1]));

        // The sweep is 6 degrees per level: the starting level 1 gives 6 degrees, and the top
        // level 50 gives 300.
        arcView1.setOutSweepAngle(temperatureSetting1[1] * 6);
        arcView2.setOutSweepAngle(temperatureSetting2[1] * 6);
        arcView3.setOutSweepAngle(temperatureSetting3[1] * 6);

        warmTextView1.setText(this.getString(R.string.label_status_water_temperature));
        warmTextView2.setText(this.getString(R.string.by_temperature));
        warmTextView3.setText(this.getString(R.string.wind_temperature));

        // All seven feature icons start dimmed, matching their false flags.
        setViewAlpha(imageClean, false);
        setViewAlpha(imageDeodorization, false);
        setViewAlpha(imageWash, false);
        setViewAlpha(imageLight, false);
        setViewAlpha(imageRinse, false);
        setViewAlpha(imageSave, false);
        setViewAlpha(imageStoving, false);
        //配置弧颜色
        setArcColors();
        // Applies the initial powerOn of false, so every control except power starts disabled.
        updateButtonsEnabled();
    }

    //圆环弧度处理
    private void refreshArcSweep() {
        // Only the visible page's arc and target text are redrawn. The guard skips levels outside
        // 1..50, which up and down never produce. Example: level 20 on page 1 sets arcView2 to 120
        // degrees.
        switch (messagePage) {
            case 0:
                if (temperatureSetting1[1] > 0 && temperatureSetting1[1] < 51) {
                    arcView1.setOutSweepAngle(temperatureSetting1[1] * 6);
                    targetTemperatureTextView1.setText(this.getString(R.string.text_transform_int_null, temperatureSetting1[1]));
                }
                break;
            case 1:
                if (temperatureSetting2[1] > 0 && temperatureSetting2[1] < 51) {
                    arcView2.setOutSweepAngle(temperatureSetting2[1] * 6);
                    targetTemperatureTextView2.setText(this.getString(R.string.text_transform_int_null, temperatureSetting2[1]));
                }
                break;
            case 2:
                if (temperatureSetting3[1] > 0 && temperatureSetting3[1] < 51) {
                    arcView3.setOutSweepAngle(temperatureSetting3[1] * 6);
                    targetTemperatureTextView3.setText(this.getString(R.string.text_transform_int_null, temperatureSetting3[1]));
                }
                break;
            default:
                break;
        }
    }

    //配置目标弧
    private void setArcColors() {
        arcView1.setInBaseArcColor(0xFF0F7B47);
        arcView2.setInBaseArcColor(0xFF0F7B47);
        arcView3.setInBaseArcColor(0xFF0F7B47);
        arcView1.setOutBaseArcColor(0xFF0F7B47);
        arcView2.setOutBaseArcColor(0xFF0F7B47);
        arcView3.setOutBaseArcColor(0xFF0F7B47);
        arcView1.setOutArcColor(0xFF5AF1F6);
        arcView2.setOutArcColor(0xFF5AF1F6);
        arcView3.setOutArcColor(0xFF5AF1F6);
        arcView1.setInArcColor(0xFFFFF555);
        arcView2.setInArcColor(0xFFFFF555);
        arcView3.setInArcColor(0xFFFFF555);
        arcView1.setArcWidth(3);//修改 圆弧厚度
        arcView2.setArcWidth(3);//修改 圆弧厚度
        arcView3.setArcWidth(3);//修改 圆弧厚度
    }

    private void clearPageListeners() {
        viewpagerMessage.clearOnPageChangeListeners();
    }

    //向上按钮点击事件，作用于当前页面的设置
    @OnClick(R.id.buttonUp)
    public void clickButtonUp() {
        switch (messagePage) {
            case 0:
                // The pre-increment writes the element, and the assignment then stores that same
                // value back, so the level rises by one and caps at 50. Example: 49 becomes 50,
                // and a further press keeps 50. The button is disabled while power is off, so this
                // runs only when powerOn is true.
                temperatureSetting1[1] = temperatureSetting1[1] < 50 ? ++temperatureSetting1[1] : 50;
                break;
            case 1:
                temperatureSetting2[1] = temperatureSetting2[1] < 50 ? ++temperatureSetting2[1] : 50;
                break;
            case 2:
                temperatureSetting3[1] = temperatureSetting3[1] < 50 ? ++temperatureSetting3[1] : 50;
                break;
            default:
                break;

        }
        refreshArcSweep();
        // Because getItemPosition returns POSITION_NONE, this makes the pager remove and re-add
        // its pages. The indicator also hears the change through its registered observer.
        messageAdapter.notifyDataSetChanged();
    }

    //电源按钮点击事件
    @OnClick(R.id.buttonPower)
    public void clickButtonPower() {
        // Toggles only the local flag and the enabled and selected states of the controls.
        powerOn = !powerOn;
        updateButtonsEnabled();
    }

    //停止按钮点击事件
    @OnClick(R.id.buttonStop)
    public void clickButtonStop() {
    }

    //向下按钮点击事件
    @OnClick(R.id.buttonDown)
    public void clickButtonDown() {
        switch (messagePage) {
            case 0:
                // Mirror of clickButtonUp with a floor of 1: a level of 2 becomes 1, and 1 stays
                // 1.
                temperatureSetting1[1] = temperatureSetting1[1] > 1 ? --temperatureSetting1[1] : 1;
                break;
            case 1:
                temperatureSetting2[1] = temperatureSetting2[1] > 1 ? --temperatureSetting2[1] : 1;
                break;
            case 2:
                temperatureSetting3[1] = temperatureSetting3[1] > 1 ? --temperatureSetting3[1] : 1;
                break;
            default:
                break;
        }
        refreshArcSweep();
        messageAdapter.notifyDataSetChanged();
    }

    private void updateButtonsEnabled() {
        // Power is only marked selected, never disabled, so it can always turn the controls back
        // on. Up, down and stop follow powerOn in both selected and enabled state, and the seven
        // toggles in enabled state only.
        buttonPower.setSelected(powerOn);
        buttonDown.setSelected(powerOn);
        buttonDown.setEnabled(powerOn);
        buttonUp.setSelected(powerOn);
        buttonUp.setEnabled(powerOn);
        buttonStop.setSelected(powerOn);
        buttonStop.setEnabled(powerOn);
        washButton.setEnabled(powerOn);
        rinseButton.setEnabled(powerOn);
        saveButton.setEnabled(powerOn);
        lightButton.setEnabled(powerOn);
        deodorizationButton.setEnabled(powerOn);
        cleanButton.setEnabled(powerOn);
        stovingButton.setEnabled(powerOn);
    }

    //遮罩处理
    private void setViewAlpha(View view, boolean enable) {
        // Inactive features are shown at 30% opacity rather than hidden, so the layout does not
        // shift.
        if (enable) {
            view.setAlpha(1f);
        } else {
            view.setAlpha(0.3f);
        }
    }

    //创建选项菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    //设置选项item
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item opens the popup. Every item still reaches the superclass, and its
        // return value is passed back.
        switch (item.getItemId()) {
            case R.id.select_info_op:
                showMenuPopup();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //设置浮动item界面
    private void showMenuPopup() {
        View contentView = View.inflate(this, R.layout.view_pop_menu_device_simple, null);

        TextView snText = (TextView) contentView.findViewById(R.id.textSn);
        TextView deviceInfoText = (TextView) contentView.findViewById(R.id.textDeviceInfo);
        TextView shareText = (TextView) contentView.findViewById(R.id.textShareDevice);
        TextView cancelText = (TextView) contentView.findViewById(R.id.textCancel);

        // The popup is focusable. With a background drawable set and outside touches allowed,
        // touching outside it dismisses it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        // buttonPower serves only as the anchor for the window. Gravity.BOTTOM places the popup at
        // the bottom of the screen.
        popupWindow.showAtLocation(buttonPower, Gravity.BOTTOM, 0, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        StatusBarUtil.setBackgroundAlpha(this, 0.5f);

        // Shows the device id, the same id passed to the share screen.
        snText.setText(deviceData.id);
        popupWindow.setOnDismissListener(dismissListener);

        deviceInfoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action opens its screen first and then dismisses the popup, which also
                // restores the background through dismissListener.
                openDeviceInfo();
                popupWindow.dismiss();
            }
        });

        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareDevice();
                popupWindow.dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    //打开设备信息界面
    private void openDeviceInfo() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", deviceData);
        // Hosts DeviceInfoFragment inside SimpleContainerActivity and passes the device as the
        // "device" parcelable.
        Intent intent = SimpleContainerActivity.startWithTitleRes(this, DeviceInfoFragment.class, bundle, R.string.title_device_info);
        startActivityForResult(intent, 19);
    }

    //打开共享设备界面
    private void openShareDevice() {
        Intent intent = new Intent(this, ActivityDiscoverShareDevice.class);
        // The share screen reads an array of ids under "devices"; here it holds only this device.
        intent.putExtra("devices", new String[]{deviceData.id});
        startActivity(intent);
    }

    /**
     * Adapter over a fixed list of pre-built views. Pages are never rebuilt; they are only
     * attached to and detached from the pager container.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private final List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so comparing identity is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page from the container but keeps it in the list, so it can be re-added
            // later with its state and listeners intact.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View view = views.get(position);

            // Inserting at index 0 is harmless because ViewPager lays out pages by their position,
            // not by child order.
            container.addView(view, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that every page changed, so notifyDataSetChanged
            // destroys and re-instantiates all live pages. That is cheap here, since instantiating
            // just re-adds the same views.
            return POSITION_NONE;
        }
    }
}

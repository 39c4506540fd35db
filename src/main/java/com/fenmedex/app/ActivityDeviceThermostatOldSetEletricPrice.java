/*
 * Lets the user pick a time range for each of three price periods. Each period's image button
 * opens a bottom popup with four NumberPickers: start hour and minute, end hour and minute.
 * Pressing complete writes the range as text into that period's EditText. While the popup is shown
 * the window is dimmed, and dismissing it restores full opacity.
 */
package com.fenmedex.app;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import util.PickerUtils;

import java.lang.reflect.Field;

public class ActivityDeviceThermostatOldSetEletricPrice extends BaseActivity {


    @BindView(R.id.normal_hourEditText)
    EditText normal_hourEditText;
    @BindView(R.id.rush_hourEditText)
    EditText rush_hourEditText;
    @BindView(R.id.underestimateEditText)
    EditText underestimateEditText;
    @BindView(R.id.normal_hour_price)
    EditText normal_hour_price;
    @BindView(R.id.rush_hour_price)
    EditText rush_hour_price;
    @BindView(R.id.underestimate_hour_price)
    EditText underestimate_hour_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_set_eletric_price);
        ButterKnife.bind(this);
        // initToolbar assigns toolbar, so it must run before setupNavigation adds its listener.
        initToolbar();
        setupNavigation();
    }

    public void setupNavigation() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //初始化工具栏的返回键
                ActivityDeviceThermostatOldSetEletricPrice.this.finish();
            }
        });
    }

    public void initToolbar() {
        //设置toolbar风格
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    /**
     * Each button targets its own range field; the three price fields are not touched here.
     */
    @OnClick({R.id.normal_hour_image, R.id.rush_hour_image, R.id.underestimate_hour_image})
    public void OnClick(View v){

        switch (v.getId()){

            case R.id.normal_hour_image:
                showPricePicker(normal_hourEditText);
                break;

            case R.id.rush_hour_image:
                showPricePicker(rush_hourEditText);
                break;

            case R.id.underestimate_hour_image:
                showPricePicker(underestimateEditText);
                break;

        }
    }

    /**
     * Builds a new popup on every call, with its own pickers and value holders, so earlier popups
     * share no state with it.
     */
    private void showPricePicker(final EditText editText){
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_app_set_sleep_time_popupwindow, null);
        View rootView = getWindow().getDecorView();

        ImageView cancel = (ImageView) contentView.findViewById(R.id.cancel);
        ImageView complete = (ImageView) contentView.findViewById(R.id.complete);
        TextView title = (TextView) contentView.findViewById(R.id.popupTitle);
        NumberPicker fromHour = (NumberPicker) contentView.findViewById(R.id.pickerStartHour);
        NumberPicker fromMin = (NumberPicker) contentView.findViewById(R.id.pickerStartMinute);
        NumberPicker toHour = (NumberPicker) contentView.findViewById(R.id.pickerEndHour);
        NumberPicker toMin = (NumberPicker) contentView.findViewById(R.id.pickerEndMinute);
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.number_picker_linearLayout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        layout.setLayoutParams(params);

        // Pads minutes to two digits, e.g. 5 becomes "05" and 30 stays "30"; hours use the
        // one-digit formatter, so 8 stays "8".
        NumberPicker.Formatter formatter_2_digits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                if (value < 10) {
                    return String.format("0" + value);
                } else {
                    return String.valueOf(value);
                }
            }
        };

        NumberPicker.Formatter formatter_1_digits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.valueOf(value);
            }
        };

        title.setText(getString(R.string.sleep_time));


        //起始时间:时
        fromHour.setMinValue(0);
        fromHour.setMaxValue(23);
        fromHour.setValue(8);
        fromHour.setFormatter(formatter_1_digits);
        // Blocking descendant focus keeps the picker's text field from opening the keyboard, so
        // values change only by scrolling.
        fromHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); //不能编辑
        removeInputFilter(fromHour);
        PickerUtils.setDividerColor(fromHour,ContextCompat.getColor(this, R.color.view_line_color));

        //起始时间：分
        fromMin.setValue(0);
        fromMin.setMinValue(0);
        fromMin.setMaxValue(59);
        fromMin.setFormatter(formatter_2_digits);
        fromMin.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); //不能编辑
        removeInputFilter(fromMin);
        PickerUtils.setDividerColor(fromMin,ContextCompat.getColor(this, R.color.view_line_color));

        //结束时间：时
        toHour.setMinValue(0);
        toHour.setMaxValue(23);
        toHour.setValue(8);
        toHour.setFormatter(formatter_1_digits);
        toHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); //不能编辑
        removeInputFilter(toHour);
        PickerUtils.setDividerColor(toHour,ContextCompat.getColor(this, R.color.view_line_color));

        //结束时间：分
        toMin.setValue(0);
        toMin.setMinValue(0);
        toMin.setMaxValue(59);
        toMin.setFormatter(formatter_2_digits);
        toMin.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); //不能编辑
        removeInputFilter(toMin);
        PickerUtils.setDividerColor(toMin,ContextCompat.getColor(this, R.color.view_line_color));


        // Popup height is half of the display height in pixels, spanning the full width at the
        // bottom of the decor view.
        int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight/2, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it, and that triggers the alpha restore below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Dims the whole activity window to half opacity until onDismiss sets it back to 1.0.
        setWindowAlpha(0.5f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Single-element arrays let the change listeners store values that the complete listener
        // reads later. Each starts at 0 and changes only when its picker reports a value change.
        final int[] hourFrom = new int[1];
        final int[] minFrom = new int[1];
        final int[] hourTo = new int[1];
        final int[] minTo = new int[1];

        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Joins the four stored values as H:MM~H:MM; for example, 8, 5, 17 and 30 give
                // "8:05~17:30".
                String minFromString = minFrom[0] < 10 ?  ("0" + minFrom[0]) : (minFrom[0] + "");
                String minToString = minTo[0] < 10 ?  ("0" + minTo[0]) : (minTo[0] + "");
                String price = hourFrom[0] + ":" + minFromString + "~" + hourTo[0]+ ":" + minToString;
                editText.setText(price);
                popupWindow.dismiss();

            }
        });

        fromHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                hourFrom[0] = newValue;
            }
        });

        fromMin.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                minFrom[0] = newValue;
            }
        });

        toHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                hourTo[0] = newValue;
            }
        });

        toMin.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                minTo[0] = newValue;
            }
        });
    }

    /**
     * Uses reflection to get NumberPicker's internal mInputText field and clears its input
     * filters. If the field is missing or the lookup fails, the stack trace is printed and the
     * picker is left unchanged.
     */
    private void removeInputFilter(NumberPicker picker) {
        try {
            Field field = NumberPicker.class.getDeclaredField("mInputText");
            field.setAccessible(true);
            EditText inputText = (EditText) field.get(picker);
            inputText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置背景透明度
     */
    private void setWindowAlpha(float alpha) {
        // Changes only the window's alpha attribute and applies it at once by setting the
        // attributes again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}

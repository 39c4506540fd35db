/*
 * Shows a settings screen with a radio group that swaps the fragment in
 * R.id.thermostatSettingsFragment between an electricity-price fragment and a time-slot fragment.
 * onCreate inflates the layout, binds the radio group, creates both fragments and shows the price
 * one before any listener exists. After that it wires the toolbar's back arrow and the radio
 * group.
 */
package com.fenmedex.app;

import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtils;

public class ActivityDeviceThermostatNewSetElectricPrice extends BaseActivity {

    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    // 声明Fragment
    private ElectricityPriceFragment electricityPriceFragment;
    private TimeSlotFragment timeSlotFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so mRadioGroup can be found. Binding
        // must in turn come before initViews, which uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thermostat_set_electric_price);
        ButterKnife.bind(this);
        initViews();
        setListeners();
    }

    /**
     * Runs after initViews, because getSupportActionBar is non-null only once setSupportActionBar
     * has been called there.
     */
    private void setListeners() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Three of the four buttons all show the single timeSlotFragment instance, and an
                // unknown ID leaves the current fragment in place.
                switch (checkedId) {
                    case R.id.setElectricityPriceButton:
                        Log.i("checkedId", "------" + checkedId);
                        showFragment(electricityPriceFragment);
                        break;

                    case R.id.setRushHourButton:
                        showFragment(timeSlotFragment);
                        break;

                    case R.id.setUnderestimateButton:
                        showFragment(timeSlotFragment);
                        break;

                    case R.id.setNormalHourButton:
                        showFragment(timeSlotFragment);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void initViews() {
        StatusBarUtils.setColor(ActivityDeviceThermostatNewSetElectricPrice.this, ContextCompat.getColor(this, R.color.theme_color_primary));
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
        //获得fragment的实例
        electricityPriceFragment = new ElectricityPriceFragment();
        timeSlotFragment = new TimeSlotFragment();

        // The listener is not yet attached, so this check does not trigger a fragment change. The
        // next line shows the first fragment explicitly.
        mRadioGroup.check(R.id.setElectricityPriceButton);
        showFragment(electricityPriceFragment);

    }

    /**
     * 显示Fragment
     */

    private void showFragment(Fragment fragment) {

        // replace removes whatever fragment is in the container before adding the given one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.thermostatSettingsFragment, fragment);
        transaction.commit();
    }

}

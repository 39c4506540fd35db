/*
 * Lets the user choose between a manual and an automatic mode and returns the choice to the caller
 * as an activity result. onCreate binds the views, sets up the toolbar, pre-checks the radio
 * button that matches the "textMode" string extra, and only then attaches the checked-change
 * listener. Checking a button puts "mode" 0 for manual or 1 for auto into the result and finishes.
 * The toolbar's back icon finishes without setting a result, and tapping the auto configuration
 * row opens ActivityAutolayout.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

public class ActivityAppModeOfExecution extends BaseActivity {


    /**
     * Holds the "textMode" extra, which is compared against the two localized mode strings; if it
     * matches neither, no button starts checked.
     */
    String mode;

    @BindView(R.id.autoConfig)
    ImageView autoConfig;
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.autoConfigLayout)
    LinearLayout autoConfigLayout;
    @BindView(R.id.radioButtonAuto)
    RadioButton radioButtonAuto;
    @BindView(R.id.radioButtonManual)
    RadioButton radioButtonManual;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_mode_of_execution);
        ButterKnife.bind(this);
        initToolbar();
        initMode();
        // Attached after initMode so that the programmatic check there does not reach
        // onModeChecked and close the screen at once.
        radioGroup.setOnCheckedChangeListener(this::onModeChecked);
    }

    private void initMode() {
        Intent intent = getIntent();
        mode = intent.getStringExtra("textMode");
        if (mode.equals(getString(R.string.mode_sport_manual))) {
            radioButtonManual.setChecked(true);
        } else if (mode.equals(getString(R.string.mode_sport_auto))) {
            radioButtonAuto.setChecked(true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initToolbar() {
        StatusBarUtil.setStatusBar(this, 0);
        // Looks the toolbar up again and assigns it over the field that ButterKnife.bind already
        // set.
        tb = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(tb);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tb.setNavigationIcon(R.drawable.back);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without calling setResult, so the caller receives no "mode" extra.
                finish();
            }
        });
    }

    @OnClick(R.id.autoConfigLayout)
    public void onViewClicked() {
        Intent intent1 = new Intent(this, ActivityAutolayout.class);
        startActivity(intent1);
    }

    /**
     * The int argument is the id of the newly checked button, not a mode value: the manual button
     * maps to result 0 and the auto button to 1, and any other id, such as the -1 sent when the
     * group is cleared, is ignored.
     */
    public void onModeChecked(RadioGroup radioGroup, int mode) {
        switch (mode) {
            case R.id.radioButtonManual:
                radioButtonManual.setChecked(true);
                Intent intent1 = new Intent();
                intent1.putExtra("mode", 0);
                setResult(RESULT_OK, intent1);
                finish();
                break;
            case R.id.radioButtonAuto:
                radioButtonAuto.setChecked(true);
                Intent intent2 = new Intent();
                intent2.putExtra("mode", 1);
                setResult(RESULT_OK, intent2);
                finish();
                break;
            default:
                break;
        }
    }
}

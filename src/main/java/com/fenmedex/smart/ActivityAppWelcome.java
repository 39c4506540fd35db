/*
 * Runs a first-launch guide that shows four full-screen images in a ViewPager, which the user
 * swipes through. onCreate binds the pager and done button, attaches a click listener and a
 * page-change listener, then builds one ImageView per drawable and hands the list to the adapter.
 * goToNextScreen and slideDoneButton are package-private, so other classes in this package can
 * call them. goToNextScreen opens the device center for a logged-in account and the login screen
 * otherwise, then closes the guide. Page-change listeners are removed from the pager in onDestroy.
 */
package com.fenmedex.smart;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedex.smart.component.BaseActivity;
import com.fenmedex.smart.data.AccountManager;
import com.fenmedex.smart.utils.ScreenUtils;
import com.torvelia.code.fenmedex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 程序引导界面 、共有四屏 向左滑
 */
public class ActivityAppWelcome extends BaseActivity {

    ViewPager viewPager;
    TextView doneButton;
    GuidePagerAdapter pagerAdapter;

    /**
     * Both listener objects are created once, at construction, and receive this activity.
     */
    private View.OnClickListener doneClickListener = new WelcomeDoneClickListener(this);
    private ViewPager.OnPageChangeListener pageChangeListener = new WelcomePageChangeListener(this);



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_welcome);
        bindViews();
        bindListeners();
        setupPages();
        setupPlaceholder();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearListeners();
    }

    private void setupPlaceholder() {
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        doneButton = (TextView) findViewById(R.id.buttonDone);
    }

    private void bindListeners() {
        doneButton.setOnClickListener(doneClickListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * 将页面加载至ViewPager，采用hardcode的方式
     */
    private void setupPages() {
        int[] pictureList = new int[]{
                R.drawable.app_welcome_1,
                R.drawable.app_welcome_2,
                R.drawable.app_welcome_3,
                R.drawable.app_welcome_4,
        };

        List<View> viewList = new ArrayList<View>();
        // Page order follows the array order, so the first drawable is the first page shown.
        for (int pictureId : pictureList) {
            ImageView image = new ImageView(ActivityAppWelcome.this);
            image.setImageResource(pictureId);
            // CENTER_CROP fills the whole page and crops whatever overflows, so images of any
            // aspect ratio leave no empty bands.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewList.add(image);
        }


        pagerAdapter = new GuidePagerAdapter(this, viewList);
        viewPager.setAdapter(pagerAdapter);// 为ViewPager设置adapter
    }

    private void clearListeners() {
        viewPager.clearOnPageChangeListeners();
    }

    final void goToNextScreen() {

        Intent intent;
        // A logged-in account skips the login screen and goes straight to the device center.
        if (AccountManager.getInstance().isLoggedIn()) {
            intent = new Intent(this, ActivityAppDeviceCenter.class);
        } else {
            intent = new Intent(this, ActivityAppLogin.class);
        }
        startActivity(intent);
        // Finishing removes the guide from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }


    final void slideDoneButton(View v) {
        // The distance is the screen width minus the width of v; for example, a 1080 px screen and
        // a 200 px view give 880 px.
        float distance = ScreenUtils.getScreenWidth(this) - v.getWidth();
        // Resetting to zero first makes every call animate from the button's laid-out position
        // rather than from wherever a previous animation left it.
        doneButton.setTranslationX(0);
        // The animation starts on its own and runs for 500 ms, speeding up as it goes.
        doneButton.animate().translationX(distance).setInterpolator(new AccelerateInterpolator()).setDuration(500);
    }

}

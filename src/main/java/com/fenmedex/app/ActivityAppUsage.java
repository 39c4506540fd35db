/*
 * Shows a collapsing-toolbar screen that lists help cards, one inflated card per title and
 * description pair, appended to a vertical container. onCreate binds views, installs the toolbar
 * and status bar colour, reads the serializable "type" extra and passes it to setupUsageView.
 * setupUsageView sets the usage title and adds a single card carrying the no-help-info message.
 */
package com.fenmedex.app;

import android.os.Bundle;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.adapter.DeviceTypeIcon;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

public class ActivityAppUsage extends BaseActivity {
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout mCollapsingToolbar;

    @BindView(R.id.contentView)
    LinearLayout mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_usage);
        ButterKnife.bind(this);

        // toolbar
        mToolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(mToolbar);
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);

        mCollapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);

        DeviceTypeIcon deviceTypeIcon = (DeviceTypeIcon) getIntent().getSerializableExtra("type");

        setupUsageView(deviceTypeIcon);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void setupUsageView(DeviceTypeIcon type) {
        mCollapsingToolbar.setTitle(getString(R.string.title_usage));
        showNoHelpInfo();
    }

    private void showNoHelpInfo() {
        // Passes parallel one-element arrays, an empty title and the message as description, so
        // exactly one card is added.
        addHelpInfoCards(
                new String[]{""},
                new String[]{getString(R.string.msg_no_help_info)});
    }

    /**
     * title and description are parallel arrays read at the same index. description needs at least
     * as many entries as title, or the loop throws ArrayIndexOutOfBoundsException. An empty title
     * array adds nothing. Cards are appended in array order after any already in mContentView.
     */
    private void addHelpInfoCards(String[] title, String[] description) {
        for (int i = 0; i < title.length; i++) {
            // A null parent inflates a detached card, which addView below then attaches.
            View helpInfoCard = View.inflate(this, R.layout.view_app_help_info_card, null);
            TextView txtTitle = (TextView) helpInfoCard.findViewById(R.id.title);
            TextView txtDesc = (TextView) helpInfoCard.findViewById(R.id.desc);
            txtTitle.setText(title[i]);
            txtDesc.setText(description[i]);
            mContentView.addView(helpInfoCard);
        }
    }
}

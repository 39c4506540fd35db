/*
 * Shows usage help as a vertical stack of cards for the device type passed in the "type" extra.
 * onCreate sets up the toolbar and status bar color, then hands the type to showHelpForType, which
 * sets the collapsing title and picks a source of text. Type 1 reads its titles and descriptions
 * from resources; any other value shows a single card with a no-help message. Both paths end in
 * addHelpCards, which inflates one card per title into contentLayout.
 */
package com.fenmedex.smart;

import android.content.res.TypedArray;
import android.os.Bundle;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import com.torvelia.code.fenmedex.R;

/**
 * 设备常见帮助信息，例如使用方法说明
 */
public class ActivityAppUsage extends BaseActivity {

    private Toolbar toolbar;

    private CollapsingToolbarLayout collapsingToolbar;

    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_usage);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
        StatusBarUtil.setStatusBarColor(this, StatusBarUtil.getAttrColor(this, R.attr.colorPrimaryDark));

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        contentLayout = (LinearLayout) findViewById(R.id.contentView);
        // A missing extra yields -1, which falls to the default branch and shows the no-help card.
        int type = getIntent().getIntExtra("type", -1);
        showHelpForType(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common_usage, menu);
        return true;
    }

    private void showHelpForType(int type) {
        // The title is set before branching so every path, including the no-help one, shows the
        // same heading.
        collapsingToolbar.setTitle(getString(R.string.title_usage));
        switch (type) {
            //type=1 空气净化器
            case 1:
                loadHelpFromResources();
                break;

            default:
                showNoHelpMessage();
                break;
        }
    }

    private void loadHelpFromResources() {
        // The typed array holds two references to string arrays: the one at index 0 holds the card
        // titles and the one at index 1 holds the matching descriptions.
        TypedArray tarray = getResources().obtainTypedArray(R.array.air_cleaner_help_info);
        String[] titles = getResources().getStringArray(tarray.getResourceId(0, -1));
        String[] descriptions = getResources().getStringArray(tarray.getResourceId(1, -1));
        // Only the resource ids were needed from the typed array, and both string arrays are
        // already loaded, so it can be recycled here.
        tarray.recycle();
        addHelpCards(titles, descriptions);
    }

    private void showNoHelpMessage() {
        // The empty title lets the no-help message reuse the same card layout as real help
        // entries.
        addHelpCards(new String[]{""}, new String[]{getString(R.string.msg_no_help_info)});
    }

    private void addHelpCards(String[] titles, String[] descriptions) {
        // The card count comes from titles; descriptions must be at least as long or the index
        // throws, and any extra descriptions are ignored.
        for (int i = 0; i < titles.length; i++) {
            View view = View.inflate(this, R.layout.view_app_help_info_card, null);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView desc = (TextView) view.findViewById(R.id.desc);
            title.setText(titles[i]);
            desc.setText(descriptions[i]);
            contentLayout.addView(view);
        }
    }
}

/*
 * Shows a screen whose toolbar back icon closes the activity and whose add button opens
 * ActivityAutolayoutSetTime. onCreate binds the views before setupToolbar, which needs tb to be
 * bound.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.util.StatusBarUtil;

public class ActivityAutolayout extends AppCompatActivity {
    @BindView(R.id.imageButtonAdd)
    ImageButton imageButtonAdd;
    @BindView(R.id.tb)
    Toolbar tb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autolayout);
        ButterKnife.bind(this);
        setupToolbar();
    }
    private void setupToolbar(){
        StatusBarUtil.setStatusBarAlpha(this,0);
        setSupportActionBar(tb);
        // Hides the action bar's own title text. getSupportActionBar can return null, hence the
        // check.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tb.setNavigationIcon(R.drawable.back);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @OnClick(R.id.imageButtonAdd)
    public void onViewClicked() {
        // Starts the set-time screen on top of this one without finishing it, so Back returns
        // here.
        startActivity(new Intent(this,ActivityAutolayoutSetTime.class));
    }
}

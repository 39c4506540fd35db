/*
 * Shows a device configuration warning screen with two tappable views. The feedback image opens
 * the URL from the feedback_url string resource through an ACTION_VIEW intent. The FAQ button
 * opens ActivityAppResetDeviceInfo. onCreate sets the layout before binding and toolbar setup,
 * because both look up views inside that layout.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

public class ActivityAppDeviceConfigWarning extends BaseActivity {

	@BindView(R.id.feedback)
	ImageView feedback;
	@BindView(R.id.faqConfig)
	Button faqConfig;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_device_config_warning);
		ButterKnife.bind(this);
		initToolbar();
	}

	private void initToolbar() {
		StatusBarUtil.setColor(this, R.color.theme_color_primary);
		toolbar = (Toolbar) findViewById(R.id.tb);
		setSupportActionBar(toolbar);
	}

	/**
	 * Both bound views share this handler and the view id picks what to start. Any other id
	 * matches no case, so nothing is started.
	 */
	@OnClick({R.id.feedback, R.id.faqConfig})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.feedback:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.feedback_url))));
				break;
			case R.id.faqConfig:
				startActivity(new Intent(this,ActivityAppResetDeviceInfo.class));
				break;
		}
	}
}

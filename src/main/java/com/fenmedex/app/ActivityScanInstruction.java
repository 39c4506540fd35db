/*
 * Shows the activity_scan_instruction layout with the bound toolbar as an action bar whose title
 * is hidden. A click on buttonEnerateQRCodes opens the ActivityScanCodeConfigNet imported from the
 * c1Camera package.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.device.c1Camera.ActivityScanCodeConfigNet;

public class ActivityScanInstruction extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar tb;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scan_instruction);
    ButterKnife.bind(this);
    configureToolbar();
  }

  private void configureToolbar() {
    setSupportActionBar(tb);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayShowTitleEnabled(false);
    }
  }

  @OnClick(R.id.buttonEnerateQRCodes)
  public void onViewClicked() {
    // This name resolves to the imported c1Camera class rather than the same-named class in this
    // package, because a single-type import shadows same-package types.
    Intent intent = new Intent(this, ActivityScanCodeConfigNet.class);
    startActivity(intent);

  }
}

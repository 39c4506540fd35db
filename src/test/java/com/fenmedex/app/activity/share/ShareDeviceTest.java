package com.fenmedex.app.activity.share;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.DeviceApi;

import com.fenmedex.app.activity.CloudSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A share code shown to one user adds the shared device to the user who enters it. */
@RunWith(RobolectricTestRunner.class)
public class ShareDeviceTest {

    @Test
    public void aShareCodeAddsTheDeviceToAnotherAccount() throws Exception {
        CloudSession.signIn("13700000031", "secret1");
        CloudSession.result(DeviceApi.bindDevice("100000000005", "Hall light", "123456", false, -1, -1));
        Intent share = new Intent().putExtra("devices", new String[]{"100000000005"});
        ActivityDiscoverShareDevice discover = Robolectric.buildActivity(ActivityDiscoverShareDevice.class, share).setup().get();
        CloudSession.idleUntil(() -> !TextUtils.isEmpty(discover.binding.qrCodeText.getText()));
        String code = discover.binding.qrCodeText.getText().toString();

        CloudSession.signIn("13700000032", "secret2");
        AddSharedDevicesActivity add = Robolectric.buildActivity(AddSharedDevicesActivity.class,
                new Intent().putExtra("code", code)).setup().get();
        RecyclerView shared = add.findViewById(com.fenmedex.app.R.id.recycler_view);
        CloudSession.idleUntil(() -> !((BaseQuickAdapter<?, ?>) shared.getAdapter()).getData().isEmpty());
        add.submitShare();
        CloudSession.idleUntil(add::isFinishing);

        assertTrue(CloudSession.result(DeviceApi.fetchUserHome()).devices.stream()
                .anyMatch(d -> "100000000005".equals(d.id)));
    }
}

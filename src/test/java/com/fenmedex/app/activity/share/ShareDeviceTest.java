/*
 * Follows device sharing across two accounts, plus a file-sharing helper. The owner binds a device
 * and opens its share screen, which shows a code. A second account opens the add-shared screen
 * with that code, waits for its list and submits, then finds the device in its home and on its
 * received page. The owner then sees the guest on the device's share info page and revokes the
 * share there. CloudSession keeps one signed-in account for every API call, so each signIn or
 * login switches who the later steps act as.
 */
package com.fenmedex.app.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.DeviceApi;
import app.api.UserAccountApi;
import app.util.CommonUtils;
import app.ui.devices.SharedDeviceFragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.activity.CloudSession;
import com.fenmedex.app.user.PhoneUser;
import com.fenmedex.app.user.UserRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** A share code shown to one user adds the shared device to the user who enters it; the owner sees who has it. */
@RunWith(RobolectricTestRunner.class)
public class ShareDeviceTest {

    @Test
    public void aShareCodeAddsTheDeviceToAnotherAccount() throws Exception {
        CloudSession.signIn("13700000031", "secret1");
        // Binds serial 100000000005 to the first account with device password 123456; the share
        // screen below gets the same serial in its devices extra.
        CloudSession.result(DeviceApi.bindDevice("100000000005", "Hall light", "123456", false, -1, -1));
        Intent share = new Intent().putExtra("devices", new String[]{"100000000005"});
        ActivityDiscoverShareDevice discover = Robolectric.buildActivity(ActivityDiscoverShareDevice.class, share).setup().get();
        // The code text fills in asynchronously, so it is read only once it is non-empty.
        CloudSession.idleUntil(() -> !TextUtils.isEmpty(discover.binding.qrCodeText.getText()));
        String code = discover.binding.qrCodeText.getText().toString();

        // From here the session and later API calls belong to the guest account.
        CloudSession.signIn("13700000032", "secret2");
        AddSharedDevicesActivity add = Robolectric.buildActivity(AddSharedDevicesActivity.class,
                new Intent().putExtra("code", code)).setup().get();
        RecyclerView shared = add.findViewById(com.fenmedex.app.R.id.recycler_view);
        // The shared list is loaded from the code before it is submitted.
        CloudSession.idleUntil(() -> !((BaseQuickAdapter<?, ?>) shared.getAdapter()).getData().isEmpty());
        add.submitShare();
        CloudSession.idleUntil(add::isFinishing);

        // fetchUserHome runs as the guest here, so the device in its home shows the share went
        // through.
        assertTrue(CloudSession.result(DeviceApi.fetchUserHome()).devices.stream()
                .anyMatch(d -> "100000000005".equals(d.id)));

        // the guest's sharing page: its "shared with me" button turns to the device received
        ActivityAppShareDevice sharing = Robolectric.buildActivity(ActivityAppShareDevice.class).setup().get();
        // Pager page 1 is the received-devices page that the accept button switches to.
        sharing.binding.buttonAccept.performClick();
        assertEquals(1, sharing.binding.shareViewPager.getCurrentItem());
        SharedDeviceFragment received = (SharedDeviceFragment) sharing.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SharedDeviceFragment).findFirst().get();
        CloudSession.idleUntil(() -> !received.adapter.getData().isEmpty());

        // the owner's share page names the guest by phone, with today's share time
        JsonNode login = CloudSession.result(UserAccountApi.userLogin("13700000031", "secret1"));
        // Logs the owner back in through the API and hands the returned user id and session to
        // PhoneUser, so the info screen loads as the owner.
        UserRegistry.getByClass(PhoneUser.class).onLoginSuccess(login.path("user_id").asText(), "key", login.path("session").asText());
        ActivityAppShareDeviceInfo info = Robolectric.buildActivity(ActivityAppShareDeviceInfo.class,
                new Intent().putExtra("sn", "100000000005")).setup().get();
        CloudSession.idleUntil(() -> !info.adapter.getData().isEmpty());
        assertEquals("13700000032", info.adapter.getData().get(0).label);
        // Only the first ten characters of the share time, the yyyy-MM-dd date, are compared, so
        // the time of day does not matter.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), info.adapter.getData().get(0).time.substring(0, 10));

        // the owner stops sharing from that page
        CloudSession.idleUntil(() -> info.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // The unbind icon sits in the first row's item view, which exists only after the wait
        // above.
        info.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(com.fenmedex.app.R.id.image_unbind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes the guest; the wait ends when the server's record for the device
        // lists no guests.
        CloudSession.idleUntil(() -> CloudSession.server.cloud.devices.get("100000000005").guests.isEmpty());
    }

    @Test
    public void anImageIsSharedAsAContentUri() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File image = new File(activity.getCacheDir(), "share.jpg");
        new FileOutputStream(image).close();
        // Shares an empty file from the cache directory, with no title or text and "code" as the
        // third argument.
        CommonUtils.shareContent(activity, null, null, "code", image.getPath());
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser, so the stream Uri is read from the send intent it
        // wraps.
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // Android 7 and later refuse a file:// Uri handed to another app
        assertEquals("content", stream.getScheme());
    }
}

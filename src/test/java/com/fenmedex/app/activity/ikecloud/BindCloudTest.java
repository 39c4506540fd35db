/*
 * Scans a bindcloud link, opens the BindCloudActivity it starts, waits for it to finish, and then
 * reads the bindings the server recorded for the signed-in user.
 */
package com.fenmedex.app.activity.ikecloud;

import static org.junit.Assert.assertEquals;

import com.fenmedex.app.Screens;
import com.fenmedex.app.activity.CloudSession;
import com.fenmedex.app.activity.share.AddShareDeviceQRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A scanned cloud-binding code opens the binding, which hands its path to the cloud for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class BindCloudTest {

    @Test
    public void aScannedBindingCodePostsItsPathToTheCloud() throws Exception {
        CloudSession.signIn("13700000041", "secret1");
        // The count is taken first because the server and its bindings are kept across tests.
        int before = CloudSession.server.cloud.cloudBindings.size();
        AddShareDeviceQRCodeActivity scanner = Robolectric.buildActivity(AddShareDeviceQRCodeActivity.class).setup().get();
        scanner.onScanQRCodeSuccess("exampleapp://bindcloud?path=bind/abc123");
        BindCloudActivity bind = Screens.start(Screens.nextStarted(scanner));
        CloudSession.idleUntil(bind::isFinishing);

        assertEquals(before + 1, CloudSession.server.cloud.cloudBindings.size());
        // The new entry sits at index before. A leading slash is stripped, so the path matches
        // whether it was sent with one or without.
        assertEquals("bind/abc123", CloudSession.server.cloud.cloudBindings.path(before).path("path").asText().replaceFirst("^/", ""));
    }
}

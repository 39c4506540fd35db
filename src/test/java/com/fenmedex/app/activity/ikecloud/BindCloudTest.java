package com.fenmedex.app.activity.ikecloud;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.fenmedex.app.activity.CloudSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A cloud-binding link hands its path to the cloud for the signed-in user, then the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class BindCloudTest {

    @Test
    public void theLinkPathIsPostedToTheCloud() throws Exception {
        CloudSession.signIn("13700000041", "secret1");
        int before = CloudSession.server.cloud.cloudBindings.size();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://bindcloud?path=bind/abc123"))
                .putExtra("is_deep_link_flag", true);
        BindCloudActivity bind = Robolectric.buildActivity(BindCloudActivity.class, link).setup().get();
        CloudSession.idleUntil(bind::isFinishing);

        assertEquals(before + 1, CloudSession.server.cloud.cloudBindings.size());
        assertEquals("bind/abc123", CloudSession.server.cloud.cloudBindings.path(before).path("path").asText().replaceFirst("^/", ""));
    }
}

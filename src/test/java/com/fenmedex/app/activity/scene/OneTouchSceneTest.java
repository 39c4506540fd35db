/*
 * Opens the one-touch scene detail screen under Robolectric, types a name with spaces around it
 * and taps OK. It then reads the account's scenes back from the cloud and checks that the newest
 * one is stored with the trimmed name.
 */
package com.fenmedex.app.activity.scene;

import static org.junit.Assert.assertEquals;

import app.api.IntelApi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.activity.CloudSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new one-touch scene saved from its detail screen is created on the cloud under its name. */
@RunWith(RobolectricTestRunner.class)
public class OneTouchSceneTest {

    @Test
    public void aNewSceneIsSavedUnderItsName() throws Exception {
        CloudSession.signIn("13700000011", "secret1");
        OneTouchDetailsActivity details = Robolectric.buildActivity(OneTouchDetailsActivity.class).setup().get();
        details.binding.nameEdit.setText("  Evening  ");
        details.binding.okButton.performClick();
        // The cloud is read only once the screen is finishing, after the save that OK started.
        CloudSession.idleUntil(details::isFinishing);

        JsonNode scenes = CloudSession.result(IntelApi.getOnetouchInfo()).path("all_onetouch");
        // The new scene is taken to be the last entry of all_onetouch, stored without the spaces
        // typed around it.
        assertEquals("Evening", scenes.path(scenes.size() - 1).path("onetouch_name").asText());
    }
}

package com.fenmedex.app.activity.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.api.DeviceApi;

import com.fenmedex.app.activity.CloudSession;
import com.fenmedex.app.adapter.House;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A house added from its screen exists on the cloud and is handed back to the house list. */
@RunWith(RobolectricTestRunner.class)
public class AddHouseTest {

    @Test
    public void aNewHouseIsCreatedAndReturned() throws Exception {
        CloudSession.signIn("13700000021", "secret1");
        ActivityAddHouse add = Robolectric.buildActivity(ActivityAddHouse.class).setup().get();
        add.binding.editHouseName.setText("Cottage");
        add.binding.buttonSave.performClick();
        CloudSession.idleUntil(add::isFinishing);

        House returned = shadowOf(add).getResultIntent().getParcelableExtra("house");
        assertEquals("Cottage", returned.name);
        assertTrue(CloudSession.result(DeviceApi.fetchUserHome()).houses.stream()
                .anyMatch(h -> h.id == returned.id && "Cottage".equals(h.name)));
    }
}

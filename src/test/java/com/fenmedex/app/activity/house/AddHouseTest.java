/*
 * Signs in a new phone user through CloudSession, fills ActivityAddHouse and saves it. It then
 * checks the result intent and the cloud: the house and its rooms are read back from the server,
 * not from the screen.
 */
package com.fenmedex.app.activity.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;

import app.api.DeviceApi;
import app.api.HouseApi;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.CloudSession;
import com.fenmedex.app.adapter.House;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A house added from its screen, with the rooms ticked, exists on the cloud and is handed back to the house list. */
@RunWith(RobolectricTestRunner.class)
public class AddHouseTest {

    @Test
    public void aNewHouseIsCreatedAndReturned() throws Exception {
        CloudSession.signIn("13700000021", "secret1");
        ActivityAddHouse add = Robolectric.buildActivity(ActivityAddHouse.class).setup().get();
        add.binding.editHouseName.setText("Cottage");
        ListView rooms = add.binding.listView;
        // The room rows are loaded from the server, so the test waits until more than two are laid
        // out before ticking rows 0 and 1 and comparing them with row 2.
        CloudSession.idleUntil(() -> rooms.getChildCount() > 2);
        rooms.performItemClick(rooms.getChildAt(0), 0, 0);
        rooms.performItemClick(rooms.getChildAt(1), 1, 1);
        // a ticked room shows its tick, an unticked one does not
        assertNotEquals(tick(rooms, 0), tick(rooms, 2));
        add.binding.buttonSave.performClick();
        CloudSession.idleUntil(add::isFinishing);

        // The screen hands the house back in its result intent under "house", and its id is then
        // matched against the server's house list.
        House returned = shadowOf(add).getResultIntent().getParcelableExtra("house");
        assertEquals("Cottage", returned.name);
        assertTrue(CloudSession.result(DeviceApi.fetchUserHome()).houses.stream()
                .anyMatch(h -> h.id == returned.id && "Cottage".equals(h.name)));
        // The two ticked rows become the house's rooms, in the order the list showed them.
        assertEquals(Arrays.asList("Living room", "Bedroom"), CloudSession.result(HouseApi.getHouseRooms(returned.id))
                .stream().map(g -> g.name).collect(Collectors.toList()));
    }

    /**
     * Reads the current drawable of the row's tick image, which changes with the row's state, so a
     * ticked and an unticked row give different constant states.
     */
    private static Drawable.ConstantState tick(ListView rooms, int row) {
        return ((ImageView) rooms.getChildAt(row).findViewById(R.id.addRoomItemImg)).getDrawable().getCurrent().getConstantState();
    }
}

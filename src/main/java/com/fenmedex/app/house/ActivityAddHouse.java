/*
 * Builds the form for entering a new house. onCreate inflates the layout, checks that all six
 * required child views exist and wraps them in an AddHouseBinding. It then attaches handler
 * objects to the three buttons, the house-name text stream and the room list. roomItems backs a
 * SimpleAdapter that shows one row per map. Once the views are wired, a single HouseApi request
 * for default room names is subscribed, with separate success and error callbacks.
 */
package com.fenmedex.app.house;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.component.BaseActivity;
import com.torvelia.code.fenmedex.R;

import c7.HouseItemClickListener;
import views.ViewFinder;
import app.api.HouseApi;
import ui.ToolbarHelper;
import app.binding.AddHouseBinding;
import inputs.InputObservable;
import z9.AddHouseCallback;
import z9.AddHouseClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityAddHouse extends BaseActivity {
    public static final int defaultValue = 0;

    public AddHouseBinding binding;
    public SimpleAdapter roomAdapter;
    /**
     * Backing list for roomAdapter. Each map needs "name" and "image" entries. The adapter keeps a
     * reference to this same list, so the field is final and is changed in place, with roomAdapter
     * notified afterwards.
     */
    public final ArrayList<HashMap<String, Object>> roomItems = new ArrayList<>();
    public final ArrayList<String> roomNames = new ArrayList<>();

    @Override
    public void initToolbar() {
        ToolbarHelper.setup(this, defaultValue, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inflated root is later cast to LinearLayout for the binding, so the layout's root
        // element must be a LinearLayout or a ClassCastException follows.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_add_house, null, false);
        // Look up every required view; the id of the first missing one is reported below.
        int missingId = R.id.button_add_room;
        // Each lookup first sets missingId to the id it is about to search for. When a null ends
        // the nesting, missingId is exactly that id; for example, if the save button is absent,
        // missingId is button_save.
        Button buttonAddRoom = (Button) ViewFinder.findChildViewById(view, R.id.button_add_room);
        if (buttonAddRoom != null) {
            missingId = R.id.button_cancel;
            Button buttonCancel = (Button) ViewFinder.findChildViewById(view, R.id.button_cancel);
            if (buttonCancel != null) {
                missingId = R.id.button_save;
                Button buttonSave = (Button) ViewFinder.findChildViewById(view, R.id.button_save);
                if (buttonSave != null) {
                    missingId = R.id.edit_house_name;
                    EditText editHouseName = (EditText) ViewFinder.findChildViewById(view, R.id.edit_house_name);
                    if (editHouseName != null) {
                        missingId = R.id.listView;
                        ListView listView = (ListView) ViewFinder.findChildViewById(view, R.id.listView);
                        if (listView != null) {
                            missingId = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                binding = new AddHouseBinding((LinearLayout) view, buttonAddRoom, buttonCancel,
                                        buttonSave, editHouseName, listView, toolbar);
                                setContentView(binding.getRoot());
                                // Clears the navigation icon of the toolbar that getToolbar
                                // returns, so none is shown on this screen.
                                getToolbar().setNavigationIcon(null);

                                ((Button) binding.buttonCancel).setOnClickListener(new AddHouseClickListener(this, 0));

                                ((Button) binding.buttonSave).setOnClickListener(new AddHouseClickListener(this, 1));

                                ((Button) binding.buttonAddRoom).setOnClickListener(new AddHouseClickListener(this, 2));

                                // Every change to the house-name text is passed through
                                // bindToLifecycle() to an AddHouseCallback built with this
                                // activity and 0.
                                InputObservable.textChanges((EditText) binding.editHouseName).to(bindToLifecycle())
                                        .subscribe(new AddHouseCallback(this, 0));

                                // The key and view-id arrays pair up by position: "name" fills
                                // addRoomItemText and "image" fills addRoomItemImg.
                                roomAdapter = new SimpleAdapter(
                                        this, roomItems,
                                        R.layout.activity_add_room_listview_item, new String[]{"name", "image"},
                                        new int[]{R.id.addRoomItemText, R.id.addRoomItemImg}
                                );
                                ((ListView) binding.listView).setAdapter(roomAdapter);

                                ((ListView) binding.listView).setOnItemClickListener(new HouseItemClickListener(this));

                                // The first AddHouseCallback receives the emitted names and the
                                // second receives any error.
                                HouseApi.getDefaultRoomNames().to(bindToLifecycle())
                                        .subscribe(new AddHouseCallback(this, 1), new AddHouseCallback(this, 2));
                                // Returning here skips the failure path below, which is reached
                                // only when some lookup returned null.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full "package:type/entry" name, so the message identifies the
        // missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}

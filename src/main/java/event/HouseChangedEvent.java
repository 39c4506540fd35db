package event;

import com.fenmedex.app.adapter.House;

import util.EventBus;

/**
 * The user switched to another house (posted sticky).
 */
public class HouseChangedEvent implements EventBus.Event {

    public final House house;

    public HouseChangedEvent(House house) {
        this.house = house;
    }

    public House getHouse() {
        return house;
    }
}

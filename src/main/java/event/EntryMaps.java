package event;

import util.EventBus;

/**
 * Where the device is reached on the local network (posted sticky).
 */
public class EntryMaps implements EventBus.Event {

    public final String address;

    public EntryMaps(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}

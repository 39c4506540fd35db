package event;

import util.EventBus;

/**
 * The number of devices in the current list (posted sticky).
 */
public class DeviceCountEvent implements EventBus.Event {

    public final int count;

    public DeviceCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

package event;

import util.EventBus;

/**
 * Posted when devices' online states changed.
 */
public class DeviceStatusChangedEvent implements EventBus.Event {
}

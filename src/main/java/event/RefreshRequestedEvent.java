package event;

import util.EventBus;

/**
 * Asks the device list to reload.
 */
public class RefreshRequestedEvent implements EventBus.Event {
}

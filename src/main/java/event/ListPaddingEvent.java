package event;

import util.EventBus;

/**
 * Asks the device list to fit its padding to the header above it.
 */
public class ListPaddingEvent implements EventBus.Event {
}

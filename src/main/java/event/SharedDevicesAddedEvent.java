package event;

import util.EventBus;

/**
 * Posted after shared devices were added to the account.
 */
public class SharedDevicesAddedEvent implements EventBus.Event {
}

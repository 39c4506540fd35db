package event;

import util.EventBus;

/**
 * Posted when a banner view has been laid out.
 */
public class BannerEvent implements EventBus.Event {
}

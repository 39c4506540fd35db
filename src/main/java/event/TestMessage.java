package event;

import util.EventBus;

/**
 * A text message for whoever listens on the bus.
 */
public class TestMessage implements EventBus.Event {

    public final String text;

    public TestMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

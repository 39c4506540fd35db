package event;

import util.EventBus;

/**
 * Posted when the session is refused (auth failure); carries the reason when known.
 */
public class LoginFailedEvent implements EventBus.Event {

    public final String message;

    public LoginFailedEvent() {
        this(null);
    }

    public LoginFailedEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

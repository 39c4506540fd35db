package event;

import util.EventBus;

/**
 * Posted once the user is signed in.
 */
public class LoginSuccessEvent implements EventBus.Event {
}

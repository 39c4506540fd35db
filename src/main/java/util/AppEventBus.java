package util;

/**
 * The app's one event bus under this name: getInstance()/getDefault() hand out EventBus.INSTANCE,
 * so events posted here reach EventBus subscribers and the other way round.
 */
public class AppEventBus extends EventBus {
}

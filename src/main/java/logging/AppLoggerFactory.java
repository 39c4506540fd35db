package logging;

/**
 * Hands out the app logger; every class shares the one Logger2 tree.
 */
public final class AppLoggerFactory {

    public static final AppLogger LOGGER = new AppLogger() {
    };

    private AppLoggerFactory() {
    }

    public static AppLogger getLogger(Class<?> clazz) {
        return LOGGER;
    }
}

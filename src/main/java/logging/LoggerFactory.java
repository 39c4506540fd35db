package logging;

/**
 * Hands out the app logger; every name shares the one Logger2 tree.
 */
public final class LoggerFactory {

    public static final Logger LOGGER = new Logger() {
    };

    private LoggerFactory() {
    }

    public static Logger getLogger(Class<?> clazz) {
        return LOGGER;
    }

    public static Logger getLogger(String name) {
        return LOGGER;
    }

    public static Logger getNamedLogger(String name) {
        return LOGGER;
    }
}

package logging;

/**
 * Hands out the app logger; every class shares the one Logger2 tree.
 */
public final class Loggers {

    private Loggers() {
    }

    public static Logger get(Class<?> clazz) {
        return LoggerFactory.getLogger(clazz);
    }
}

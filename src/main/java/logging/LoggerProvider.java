package logging;

/**
 * Hands out the app logger; every class shares the one Logger2 tree.
 */
public final class LoggerProvider {

    private LoggerProvider() {
    }

    public static Logger getLogger(Class<?> clazz) {
        return LoggerFactory.getLogger(clazz);
    }
}

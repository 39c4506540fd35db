package app.log;

public  interface LogTree {

    /**
     * Log an information message. It will be formated args using {@link String#format(String, Object...)} method.
     */
    void info(String format, Object... args);

    /**
     * Log a debug message. It will be formated args using {@link String#format(String, Object...)} method.
     */
    void debug(String format, Object... args);


    /**
     * Tags only the next message and returns a tree so the log call can be chained.
     */
    LogTree tag(String tag);

    /**
     * Logs a string form of the object rather than a format string.
     */
    void debugObject(Object object);

    void verbose(String format, Object... args);

    void warn(String format, Object... args);

    /**
     * Log an error message. It will be formated args using {@link String#format(String, Object...)} method.
     */
    void error(Throwable throwable, String format, Object... args);
}

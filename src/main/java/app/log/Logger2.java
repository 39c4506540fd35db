/*
 * A static front end that forwards every call to one shared LogTree, which starts as a
 * DefaultLogTree; assigning tree redirects all of them. error passes a null throwable. trace, d,
 * e, log and print are aliases for verbose, debug and error.
 */
package app.log;

public abstract class Logger2 {
    /**
     * Public and non-final, so any code can replace the logging backend.
     */
    public static  LogTree tree =  new DefaultLogTree();

    public static  void debugObject(Object obj) {

        tree.debugObject(obj);
    }

    public static void debug(String message, Object... args) {

        tree.debug(message, args);
    }

    public static void error(String message, Object... args) {

        tree.error(null, message, args);
    }

    public static void errorWithThrowable(Throwable throwable, String message, Object... args) {

        tree.error(throwable, message, args);
    }

    public static void info(String message, Object... args) {

        tree.info(message, args);
    }

    public static LogTree tag(String tag) {

          // Returns the tree so a message can be chained, as in Logger2.tag("net").info("x"). The
          // tag is stored per thread and used by the next message on that thread.
          return tree.tag(tag);
    }

    public static void verbose(String message, Object... args) {

           tree.verbose(message, args);
    }

    public static void warn(String message, Object... args) {

        tree.warn(message, args);
    }

    public static void trace(String message, Object... args) {
        tree.verbose(message, args);
    }

    public static void d(String message, Object... args) {
        tree.debug(message, args);
    }

    public static void e(String message, Object... args) {
        tree.error(null, message, args);
    }

    public static void log(String message, Object... args) {
        tree.debug(message, args);
    }

    public static void print(String message, Object... args) {
        tree.debug(message, args);
    }
}

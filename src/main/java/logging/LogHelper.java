package logging;

import app.log.Logger2;

/**
 * The app's logger under this name: every call goes to the shared Logger2 tree.
 */
public abstract class LogHelper extends Logger2 {

    public static final LogHelper DEFAULT = new LogHelper() {
    };
}

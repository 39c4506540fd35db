/*
 * A LogTree that sends every level method through logInternal. logInternal formats the text with
 * String.format when arguments are given and passes logMessage the tag from a preceding tag() call
 * on the same thread. logMessage adds the throwable's stack trace through LogUtil2 and checks the
 * final text.
 */
package app.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultLogTree implements LogTree{
    /**
     * Stored per thread, so a tag set on one thread never labels another thread's message.
     */
    public final ThreadLocal pendingTag = new ThreadLocal();
    public final List trees = new ArrayList();


    public final String format(String format, Object... args) {
        // With no arguments the text is used as it is, so a literal % in a message without
        // arguments cannot make String.format fail.
        if (args != null && args.length != 0) {
            return String.format(format, args);
        } else {
            return format;
        }
    }

    public final String popTag() {
        String tag = (String) pendingTag.get();
        // Removing the value makes the tag one-shot: the next message on this thread gets null
        // unless tag() is called again.
        if (tag != null) {
            pendingTag.remove();
            return tag;
        } else {
            return null;
        }
    }


    @Override
    public void debugObject(Object object) {

        logInternal(Log.DEBUG, null, LogUtil2.toString(object));
    }

    @Override
    public void debug(String format, Object... args) {
        logInternal(Log.DEBUG, null, format, args);
    }

    @Override
    public void error(Throwable throwable, String format, Object... args) {
        logInternal(Log.ERROR, throwable, format, args);
    }

    @Override
    public void info(String format, Object... args) {
        logInternal(Log.INFO, null, format, args);
    }

    @Override
    public LogTree tag(String tag) {
        // A null tag leaves any pending tag in place.
        if (tag != null) {
            pendingTag.set(tag);
        }

        return this;
    }

    @Override
    public void verbose(String format, Object... args) {
        logInternal(Log.VERBOSE, null, format, args);
    }

    @Override
    public void warn(String format, Object... args) {
        logInternal(Log.WARN, null, format, args);
    }

    public synchronized void logMessage(int priority, String tag, String message, Throwable throwable) {
        String fullMessage = message;
        // Given a message and a throwable, the result is the message, " : " and the stack trace.
        // Given only a throwable, it is the stack trace alone. Given neither, it stays null.
        if (throwable != null) {
            fullMessage = message;
            if (message != null) {
                fullMessage = message + " : " + LogUtil2.getStackTraceString(throwable);
            }
        }

        String finalMessage;
        if (throwable != null && fullMessage == null) {
            finalMessage = LogUtil2.getStackTraceString(throwable);
        } else {
            finalMessage = fullMessage;
        }

        LogUtil2.checkMessage(finalMessage);

        // No trees are ever registered; any entry here fails.
        Iterator iterator = this.trees.iterator();

        while(iterator.hasNext()) {
            iterator.next();
            throw new NullPointerException();
        }

    }


    public final synchronized void logInternal(int priority, Throwable throwable, String format, Object... args){

        // args may be null or empty, since format() then returns the text unchanged.
        LogUtil2.checkNotNull(format);
        logMessage(priority, popTag(), format(format, args), throwable);

    }
}

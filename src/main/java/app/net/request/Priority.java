/*
 * Four request priority levels, declared from lowest to highest.
 */
package app.net.request;

public enum Priority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE;

    Priority() {
    }

}

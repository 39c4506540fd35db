package control;

import app.util.DeviceStateChecker;

/**
 * The app settings (key sound, vibration, ...) under the name these files use; the getters are
 * inherited from DeviceStateChecker.
 */
public final class DeviceFeedbackSettings extends DeviceStateChecker {
}

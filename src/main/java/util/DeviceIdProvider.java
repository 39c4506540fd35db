package util;

/**
 * OaidStorage under the name these files use (getOaid is inherited).
 */
public final class DeviceIdProvider extends OaidStorage {
}

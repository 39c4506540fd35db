package v7;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * The chart keys of a status as the array the statistics request takes.
 */
public final class DeviceStateFilter implements Function<List<String>, String[]> {

    public static final DeviceStateFilter INSTANCE = new DeviceStateFilter();

    @Override
    public String[] apply(List<String> keys) {
        return keys.toArray(new String[0]);
    }
}

package callbacks;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

/**
 * What the K01C0500 timer detail enables from its power and mode settings.
 */
public final class StaticOperators {

    private StaticOperators() {
    }

    /** The mode is chosen only when the timer powers on with its own settings (2). */
    public static final Function<Integer, Boolean> POWER_STATE_MAPPER = power -> power > 1;

    /**
     * The fan speed is chosen when the timer powers on with its own settings in manual mode (0):
     * sleep and automatic set the speed themselves.
     */
    public static final BiFunction<Integer, Integer, Boolean> POWER_MODE_COMBINER =
            (power, mode) -> power > 1 && mode == 0;
}

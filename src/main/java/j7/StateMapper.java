package j7;

import io.reactivex.rxjava3.functions.Function;

import java.util.Locale;

/**
 * A timer's values as the editor shows them: TIME, minutes of the day as "HH:mm"; POWER, whether
 * the power setting (0 off, 1 on restoring the last settings, 2 on with these) takes the mode.
 */
public enum StateMapper implements Function<Integer, Object> {
    TIME {
        @Override
        public Object apply(Integer minutes) {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes / 60, minutes % 60);
        }
    },
    POWER {
        @Override
        public Object apply(Integer power) {
            return power > 1;
        }
    }
}

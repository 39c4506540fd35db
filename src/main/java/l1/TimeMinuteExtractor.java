package l1;

/**
 * What is left of a count after its whole units: the minute of a minute of the day (with 60).
 */
public final class TimeMinuteExtractor {

    private TimeMinuteExtractor() {
    }

    public static int extract(int value, int unit) {
        return value % unit;
    }
}

package l1;

/**
 * The whole units of a count of smaller ones: the hour of a minute of the day (with 60).
 */
public final class TimeHourExtractor {

    private TimeHourExtractor() {
    }

    public static int extract(int value, int unit) {
        return value / unit;
    }
}

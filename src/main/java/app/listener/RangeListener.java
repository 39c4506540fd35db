/*
 * Callback pair giving the year and month at each end of a range.
 */
package app.listener;

public interface RangeListener {

    void onRangeStart(int year, int month);
    void onRangeEnd(int year, int month);
}

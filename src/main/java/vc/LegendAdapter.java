package vc;

/**
 * Where a watched value is set (state.ObservableState is one).
 */
public interface LegendAdapter<T> {

    void update(T value);
}

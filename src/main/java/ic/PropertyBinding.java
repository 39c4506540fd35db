package ic;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

/**
 * A watched property as the texts or states it drives: each value of the source, mapped.
 */
public final class PropertyBinding<T, R> extends Observable<R> {

    public final Observable<T> source;
    public final Function<? super T, ? extends R> mapper;

    public PropertyBinding(Observable<T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        source.<R>map(mapper).subscribe(observer);
    }
}

// Facade: RxJava 2 ObservableMap under its obfuscated name; hands on to Observable.map.
package f.a.c0.e.d;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class w<T, U> extends f.a.l_2<U> {
    private final Observable<U> mapped;

    public w(f.a.o<T> source, f.a.b0.d_2<? super T, ? extends U> mapper) {
        mapped = f.a.l_2.from(source).map(mapper);
    }

    @Override
    protected void subscribeActual(Observer<? super U> observer) {
        mapped.subscribe(observer);
    }
}

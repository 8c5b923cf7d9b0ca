// Facade: RxJava 2 ObservableRetryPredicate under its obfuscated name; hands on to Observable.retry.
package f.a.c0.e.d;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class f0<T> extends f.a.l_2<T> {
    private final Observable<T> retried;

    public f0(f.a.l_2<T> source, long times, f.a.b0.e_2<? super Throwable> predicate) {
        retried = source.retry(times, predicate);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        retried.subscribe(observer);
    }
}

// Facade: RxJava 2 ObservableDelay under its obfuscated name; hands on to Observable.delay.
package f.a.c0.e.d;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;

public final class e_2<T> extends f.a.l_2<T> {
    private final Observable<T> delayed;

    public e_2(f.a.o<T> source, long delay, TimeUnit unit, f.a.r scheduler, boolean delayError) {
        delayed = f.a.l_2.from(source).delay(delay, unit, scheduler, delayError);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        delayed.subscribe(observer);
    }
}

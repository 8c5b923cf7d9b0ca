// Facade: RxJava 2 ObservableDoOnLifecycle under its obfuscated name; hands on to Observable.doOnLifecycle.
package f.a.c0.e.d;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class g_2<T> extends f.a.l_2<T> {
    private final Observable<T> watched;

    public g_2(f.a.l_2<T> source, f.a.b0.c_2<? super f.a.z.c_2> onSubscribe, f.a.b0.a_2 onDispose) {
        watched = source.doOnLifecycle(d -> onSubscribe.accept(f.a.z.c_2.from(d)), onDispose);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        watched.subscribe(observer);
    }
}

// Facade: RxJava 2 ObservableSource under its obfuscated name; a real Observer subscribes through a().
package f.a;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public interface o<T> extends ObservableSource<T> {

    void a(q<? super T> observer);

    @Override
    default void subscribe(Observer<? super T> observer) {
        a(new q<T>() {
            @Override
            public void a(f.a.z.c_2 d) {
                observer.onSubscribe(d);
            }

            @Override
            public void b(T t) {
                observer.onNext(t);
            }

            @Override
            public void a(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void a() {
                observer.onComplete();
            }
        });
    }
}

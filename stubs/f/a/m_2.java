// Facade: RxJava 2 ObservableEmitter under its obfuscated name; from() hands on to the real emitter.
package f.a;

import io.reactivex.ObservableEmitter;

public interface m_2<T> extends d_2<T> {

    static <T> m_2<T> from(ObservableEmitter<T> emitter) {
        return new m_2<T>() {
            @Override
            public void b(T value) {
                emitter.onNext(value);
            }

            @Override
            public void a(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void a() {
                emitter.onComplete();
            }
        };
    }
}

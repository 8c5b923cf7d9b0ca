// Facade: RxJava 2 Emitter under its obfuscated name (onNext, onError, onComplete).
package f.a;

public interface d_2<T> {
    void b(T value);

    void a(Throwable error);

    void a();
}

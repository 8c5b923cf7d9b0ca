// Facade: RxJava 2 Observer under its obfuscated name (onSubscribe, onNext, onError, onComplete).
package f.a;

public interface q<T> {
    void a(f.a.z.c_2 d);

    void b(T t);

    void a(Throwable e);

    void a();
}

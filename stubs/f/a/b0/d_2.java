// Facade: RxJava 2 Function under its obfuscated name; apply() runs a().
package f.a.b0;

public interface d_2<T, R> extends io.reactivex.functions.Function<T, R> {
    R a(T t) throws Exception;

    @Override
    default R apply(T t) throws Exception {
        return a(t);
    }
}

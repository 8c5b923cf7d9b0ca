// Facade: RxJava 2 Predicate under its obfuscated name.
package f.a.b0;

public interface e_2<T> extends io.reactivex.functions.Predicate<T> {
}

// Facade: RxJava 2 Consumer under its obfuscated name.
package f.a.b0;

public interface c_2<T> extends io.reactivex.functions.Consumer<T> {
}

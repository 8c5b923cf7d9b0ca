// Facade: RxJava 2 SingleSource under its obfuscated name.
package f.a;

public interface w<T> extends io.reactivex.SingleSource<T> {
}

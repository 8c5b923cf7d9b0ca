// Facade: RxJava 2 ObservableTransformer under its obfuscated name.
package f.a;

public interface p<U, D> {
    o<D> a(l_2<U> upstream);
}

// Facade: RxJava 2 ObservableOnSubscribe under its obfuscated name.
package f.a;

public interface n_2<T> {
    void a(m_2<T> emitter) throws Exception;
}

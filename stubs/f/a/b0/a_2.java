// Facade: RxJava 2 Action under its obfuscated name.
package f.a.b0;

public interface a_2 extends io.reactivex.functions.Action {
}

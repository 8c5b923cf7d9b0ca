// Facade: Retrofit CallAdapter and CallAdapter.Factory under their obfuscated names.
package m;

public interface c_2<R, T> extends retrofit2.CallAdapter<R, T> {

    abstract class a_2 extends retrofit2.CallAdapter.Factory {
    }
}

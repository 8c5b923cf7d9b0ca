// Facade: Retrofit HttpException under its obfuscated name; field a is the HTTP status code.
package m;

import retrofit2.HttpException;

public class h_2 extends HttpException {
    public final int a;

    public h_2(HttpException cause) {
        super(cause.response());
        a = code();
        initCause(cause);
    }
}

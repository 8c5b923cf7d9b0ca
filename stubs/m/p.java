// Facade: Retrofit and Retrofit.Builder under their obfuscated names; they hand on to retrofit2.Retrofit.
package m;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class p {
    private final Retrofit retrofit;

    p(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T a(Class<T> service) {
        return retrofit.create(service);
    }

    public static final class b_2 {
        /** The call-adapter factories, handed to the real builder on build. */
        public final List<c_2.a_2> e = new ArrayList<>();
        private final Retrofit.Builder builder = new Retrofit.Builder();

        public b_2() {
        }

        public b_2 a(OkHttpClient client) {
            builder.client(client);
            return this;
        }

        public b_2 a(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public b_2 a(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        public p a() {
            for (c_2.a_2 factory : e) {
                builder.addCallAdapterFactory(factory);
            }
            return new p(builder.build());
        }
    }
}

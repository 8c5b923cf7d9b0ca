// Facade: Retrofit's GsonConverterFactory under its obfuscated name.
package m.t.a;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public final class a_2 {
    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}

// Facade: Gson JsonParseException under its obfuscated name.
package d.g.c;

import com.google.gson.JsonParseException;

public class u extends JsonParseException {
    public u(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}

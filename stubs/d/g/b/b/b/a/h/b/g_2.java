// Facade: Play services sign-in internals under their obfuscated name: the sign-in log and the sign-in intent.
package d.g.b.b.b.a.h.b;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.logging.Logger;

public final class g_2 {
    public static final Log a = new Log();

    public static Intent a(Context context, GoogleSignInOptions options) {
        return GoogleSignIn.getClient(context, options).getSignInIntent();
    }

    public static final class Log extends Logger {
        Log() {
            super("GoogleSignIn");
        }

        public void a(String message, Object... args) {
            d(message, args);
        }
    }
}

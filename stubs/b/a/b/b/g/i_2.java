// Facade: Play services Preconditions and GoogleSignIn helpers under their obfuscated name.
package b.a.b.b.g;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

public final class i_2 {
    public static <T> T a(T object, Object message) {
        return Preconditions.checkNotNull(object, message);
    }

    public static <T> T a(T object) {
        return Preconditions.checkNotNull(object);
    }

    public static String c(String text) {
        return Preconditions.checkNotEmpty(text);
    }

    public static void a(boolean condition, Object message) {
        Preconditions.checkArgument(condition, message);
    }

    public static GoogleSignInAccount a(Context context) {
        return GoogleSignIn.getLastSignedInAccount(context);
    }

    public static Scope[] a(List<Scope> scopes) {
        return scopes.toArray(new Scope[0]);
    }
}

// Facade: Play services GoogleSignInClient under its obfuscated name (context, options, and which sign-in is available).
package d.g.b.b.b.a.h;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class a_2 {
    public Context a;
    public Object c;

    public a_2(Activity activity, GoogleSignInOptions options) {
        GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
        a = client.getApplicationContext();
        c = client.getApiOptions();
    }

    /** 1 when Play services can sign in, 2 when a fallback can, 3 when none can. */
    public int b() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(a);
        if (status == ConnectionResult.SUCCESS) {
            return 1;
        }
        return availability.getErrorResolutionIntent(a, status, null) != null ? 2 : 3;
    }
}

// Facade: Google Fit's entry point (Fitness) under its obfuscated name; hands on to the HistoryClient stand-in.
package d.g.b.b.g;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.tasks.Task;

public final class a_2 {

    public static History a(Context context, GoogleSignInAccount account) {
        return new History(new HistoryClient(context, account));
    }

    /** The history client, with updateData under its obfuscated name. */
    public static final class History {
        private final HistoryClient client;

        History(HistoryClient client) {
            this.client = client;
        }

        public Task<Void> a(DataUpdateRequest request) {
            return client.updateData(request);
        }
    }
}

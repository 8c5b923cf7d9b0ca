// Facade: Google Fit's FitnessOptions and Builder under their obfuscated names; one scope per data type and access.
package d.g.b.b.g;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class b_2 implements GoogleSignInOptionsExtension {
    /** The access asked for when a data type is to be written. */
    private static final int ACCESS_WRITE = 1;

    private final List<Scope> scopes;

    public b_2(a_2 builder, Object unused) {
        scopes = new ArrayList<>(builder.scopes);
    }

    public List<Scope> a() {
        return getImpliedScopes();
    }

    @Override
    public int getExtensionType() {
        return GoogleSignInOptionsExtension.FITNESS;
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return new ArrayList<>(scopes);
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    public static final class a_2 {
        private final Set<Scope> scopes = new LinkedHashSet<>();

        public a_2(Object unused) {
        }

        public a_2 a(DataType dataType, int access) {
            // The scope here is the data type's text plus .read or .write. Google Fit uses its
            // fitness scope URLs instead.
            scopes.add(new Scope(dataType + (access == ACCESS_WRITE ? ".write" : ".read")));
            return this;
        }
    }
}

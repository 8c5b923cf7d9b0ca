// Facade: Google Fit's HealthDataTypes under its obfuscated name: the health data types the app writes.
package d.g.b.b.g.d;

import com.google.android.gms.fitness.data.DataType;

public final class a_2 {
    /** Body temperature. */
    public static final DataType d_4 = new DataType("com.google.body.temperature");
}

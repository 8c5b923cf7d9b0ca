// Facade: Google Fit's HealthFields under its obfuscated name: the health fields the app writes.
package d.g.b.b.g.d;

import com.google.android.gms.fitness.data.Field;

public final class b_2 {
    /** Body temperature. */
    public static final Field z = new Field("body_temperature");
    /** Where the body temperature was measured. */
    public static final Field A = new Field("body_temperature_measurement_location");
}

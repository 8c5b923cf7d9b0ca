// Facade: Play services OnFailureListener under its obfuscated name.
package d.g.b.b.j;

public interface a_2 extends com.google.android.gms.tasks.OnFailureListener {
}

// Facade: Play services OnSuccessListener under its obfuscated name.
package d.g.b.b.j;

public interface b_2<T> extends com.google.android.gms.tasks.OnSuccessListener<T> {
}

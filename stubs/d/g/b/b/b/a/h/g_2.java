// Facade: GoogleSignInClient's switch map under its obfuscated name (sign-in kind - 1 -> case).
package d.g.b.b.b.a.h;

public final class g_2 {
    /** By kind - 1: 2 the Play services intent, 1 the fallback intent, 0 no implementation. */
    public static final int[] a = {2, 1, 0};
}

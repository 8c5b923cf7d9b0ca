// Facade: the switch map of GoogleSignInClient under its obfuscated name: sign-in kind - 1 -> case
// (2 Play services intent, 1 fallback intent, 0 no implementation).
package d.g.b.b.b.a.h;

public final class g_2 {
    public static final int[] a = {2, 1, 0};
}

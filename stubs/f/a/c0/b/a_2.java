// Facade: RxJava 2 internal Functions under its obfuscated name; each field hands on to the real one.
package f.a.c0.b;

import io.reactivex.internal.functions.Functions;

public final class a_2 {
    public static final f.a.b0.a_2 c = Functions.EMPTY_ACTION::run;
    public static final f.a.b0.c_2<Object> d_4 = Functions.emptyConsumer()::accept;
    public static final f.a.b0.e_2<Object> f_3 = Functions.alwaysTrue()::test;
}

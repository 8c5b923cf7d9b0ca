// Facade: RxJava 2 Schedulers under its obfuscated name.
package f.a.f0;

import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    public static final f.a.r b = new f.a.r(Schedulers::computation);
    public static final f.a.r c = new f.a.r(Schedulers::io);
}

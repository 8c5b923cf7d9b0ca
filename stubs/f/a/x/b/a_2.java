// Facade: RxAndroid AndroidSchedulers under its obfuscated name.
package f.a.x.b;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private static final f.a.r MAIN_THREAD = new f.a.r(AndroidSchedulers::mainThread);

    public static f.a.r a() {
        return MAIN_THREAD;
    }
}

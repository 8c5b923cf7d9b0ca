// Facade: RxJava 2 ObservableEmpty under its obfuscated name; hands on to Observable.empty.
package f.a.c0.e.d;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class x extends f.a.l_2<Object> {
    @SuppressWarnings("rawtypes")
    public static final f.a.l_2 a = new x();

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.empty().subscribe(observer);
    }
}

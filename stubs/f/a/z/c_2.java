// Facade: RxJava 2 Disposable under its obfuscated name.
package f.a.z;

import io.reactivex.disposables.Disposable;

public interface c_2 extends Disposable {

    static c_2 from(Disposable disposable) {
        if (disposable instanceof c_2) {
            return (c_2) disposable;
        }
        return new c_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}

// Facade: RxJava 2 Single under its obfuscated name; every operator hands on to io.reactivex.Single.
package f.a;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public abstract class s<T> extends Single<T> implements w<T> {

    /** The source itself when it is already an s, else an s that subscribes to it. */
    @SuppressWarnings("unchecked")
    public static <T> s<T> from(SingleSource<? extends T> source) {
        if (source instanceof s) {
            return (s<T>) source;
        }
        return new s<T>() {
            @Override
            protected void subscribeActual(SingleObserver<? super T> observer) {
                ((SingleSource<T>) source).subscribe(observer);
            }
        };
    }

    public final s<T> b(r scheduler) {
        return from(subscribeOn(scheduler));
    }

    public final s<T> a(r scheduler) {
        return from(observeOn(scheduler));
    }

    public final <R> s<R> a(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return from(flatMap(mapper));
    }

    public final s<T> b(Consumer<? super T> onSuccess) {
        return from(doOnSuccess(onSuccess));
    }

    public final s<T> a(Consumer<? super Throwable> onError) {
        return from(doOnError(onError));
    }

    public final f.a.z.c_2 a() {
        return f.a.z.c_2.from(subscribe());
    }
}

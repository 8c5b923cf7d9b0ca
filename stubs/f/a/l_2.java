// Facade: RxJava 2 Observable under its obfuscated name; every operator hands on to io.reactivex.Observable.
package f.a;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public abstract class l_2<T> extends Observable<T> implements o<T> {

    /** The source itself when it is already an l_2, else an l_2 that subscribes to it. */
    @SuppressWarnings("unchecked")
    public static <T> l_2<T> from(ObservableSource<? extends T> source) {
        if (source instanceof l_2) {
            return (l_2<T>) source;
        }
        return new l_2<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                ((ObservableSource<T>) source).subscribe(observer);
            }
        };
    }

    /** Observable.create, as an l_2. */
    public static <T> l_2<T> create(ObservableOnSubscribe<T> source) {
        return from(Observable.create(source));
    }

    public static <T> l_2<T> a(T item) {
        return from(Observable.just(item));
    }

    public static <T> l_2<T> a(n_2<T> source) {
        return from(Observable.create(emitter -> {
            m_2<T> facade = m_2.from(emitter);
            // The stream holds the facade as long as it runs, as it holds RxJava's own emitter, so
            // a caller may keep it in a weak reference.
            emitter.setCancellable(() -> facade.hashCode());
            source.a(facade);
        }));
    }

    public static <T> l_2<T> d() {
        return from(Observable.empty());
    }

    public static <T> l_2<T> b(Throwable t) {
        return from(Observable.error(t));
    }

    public static l_2<Long> a(long delay, TimeUnit unit) {
        return from(Observable.timer(delay, unit));
    }

    public static l_2<Long> a(long initialDelay, long period, TimeUnit unit) {
        return from(Observable.interval(initialDelay, period, unit));
    }

    public static l_2<Long> a(long initialDelay, long period, TimeUnit unit, r scheduler) {
        return from(Observable.interval(initialDelay, period, unit, scheduler));
    }

    public final l_2<T> b(r scheduler) {
        return from(subscribeOn(scheduler));
    }

    public final l_2<T> a(r scheduler) {
        return from(observeOn(scheduler));
    }

    public final <R> l_2<R> a(ObservableTransformer<? super T, ? extends R> transformer) {
        return from(compose(transformer));
    }

    @SuppressWarnings("unchecked")
    public final <R> l_2<R> a(p<? super T, ? extends R> transformer) {
        return from(((p<T, R>) transformer).a(this));
    }

    public final <R> l_2<R> a(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return from(flatMap(mapper));
    }

    public final <R> l_2<R> b(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return from(concatMap(mapper));
    }

    public final l_2<T> b(Consumer<? super T> onNext) {
        return from(doOnNext(onNext));
    }

    public final l_2<T> a(Consumer<? super Throwable> onError) {
        return from(doOnError(onError));
    }

    public final l_2<T> a(Action onComplete) {
        return from(doOnComplete(onComplete));
    }

    public final l_2<T> a(Long count) {
        return from(take(count));
    }

    public final l_2<T> a(long timeout, TimeUnit unit, o<? extends T> fallback) {
        return from(timeout(timeout, unit, fallback));
    }

    public final l_2<T> a(long timeout, TimeUnit unit, o<? extends T> fallback, r scheduler) {
        // A null fallback selects the plain timeout, which ends the stream with a
        // TimeoutException. RxJava's public timeout that takes both a scheduler and a fallback
        // throws on a null fallback instead.
        return from(fallback == null ? timeout(timeout, unit, scheduler) : timeout(timeout, unit, scheduler, fallback));
    }

    public final l_2<T> b() {
        return from(hide());
    }

    public final f.a.z.c_2 c() {
        return f.a.z.c_2.from(subscribe());
    }

    public final f.a.z.c_2 c(Consumer<? super T> onNext) {
        return f.a.z.c_2.from(subscribe(onNext));
    }

    public final f.a.z.c_2 a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return f.a.z.c_2.from(subscribe(onNext, onError));
    }

    @Override
    public final void a(q<? super T> observer) {
        subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.a(f.a.z.c_2.from(d));
            }

            @Override
            public void onNext(T t) {
                observer.b(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.a(e);
            }

            @Override
            public void onComplete() {
                observer.a();
            }
        });
    }
}

// Replacement for the one member of room-rxjava2's RxRoom that the DAOs call: Maven Central
// serves no room-rxjava2 for room-runtime 2.5.0. Like the app's own build, it hands out RxJava's
// Single under its obfuscated name f.a.s, the type the DAOs declare.
package androidx.room;

import java.util.concurrent.Callable;

import f.a.s;
import io.reactivex.Single;

public class RxRoom {

    /**
     * A Single that runs the query on each subscription. A query that finds nothing throws
     * EmptyResultSetException, which reaches the subscriber as onError.
     */
    public static <T> s<T> createSingle(final Callable<T> callable) {
        return s.from(Single.fromCallable(callable));
    }
}

// Facade: Retrofit RxJava2CallAdapterFactory under its obfuscated name; also adapts to f.a.l_2 and raises the obfuscated error types.
package m.s.a;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.exceptions.CompositeException;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class h_2 extends m.c_2.a_2 {
    private final RxJava2CallAdapterFactory factory = RxJava2CallAdapterFactory.create();

    public static h_2 a() {
        return new h_2();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // RxJava2CallAdapterFactory returns null for an f.a.l_2 return type, so it is asked for an
        // Observable of the same element type.
        boolean obfuscated = getRawType(returnType) == f.a.l_2.class;
        Type realType = returnType;
        if (obfuscated && returnType instanceof ParameterizedType) {
            realType = TypeToken.getParameterized(Observable.class, getParameterUpperBound(0, (ParameterizedType) returnType)).getType();
        } else if (obfuscated) {
            realType = Observable.class;
        }
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) factory.get(realType, annotations, retrofit);
        if (adapter == null) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Object adapted = adapter.adapt(call);
                if (!(adapted instanceof Observable)) {
                    return adapted;
                }
                Observable<?> observable = ((Observable<?>) adapted).onErrorResumeNext(
                        (Throwable t) -> Observable.error(obfuscatedError(t)));
                return obfuscated ? f.a.l_2.from(observable) : observable;
            }
        };
    }

    private static Throwable obfuscatedError(Throwable t) {
        if (t instanceof CompositeException && !(t instanceof f.a.a0.c_2)) {
            return new f.a.a0.c_2((CompositeException) t);
        }
        return t;
    }
}

package app.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ellelor.base.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions from the activity in front and emits one answer per permission,
 * in the order asked. BaseActivity hands the system's answers back through
 * onRequestPermissionsResult.
 */
public class TimeoutManager {

    public static final int REQUEST_CODE = 42;
    public static TimeoutManager instance;

    private final Context context;
    private final Map<String, PublishSubject<Permission>> pending = new HashMap<>();

    public TimeoutManager(Context context) {
        this.context = context;
    }

    public synchronized Observable<Permission> requestPermissionsEach(String[] permissions) {
        Activity activity = AppManager.getAppManager().currentActivity();
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(name, true, false)));
            } else if (activity == null) {
                answers.add(Observable.just(new Permission(name, false, false)));
            } else {
                // Asked again even while an answer is pending: a question cut off by the system
                // answers with empty arrays, or not at all, so the new question takes its place.
                PublishSubject<Permission> answer = PublishSubject.create();
                pending.put(name, answer);
                toAsk.add(name);
                answers.add(answer);
            }
        }
        if (!toAsk.isEmpty()) {
            ActivityCompat.requestPermissions(activity, toAsk.toArray(new String[0]), REQUEST_CODE);
        }
        return Observable.concat(answers);
    }

    public synchronized void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            PublishSubject<Permission> answer = pending.remove(permissions[i]);
            if (answer != null) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                answer.onNext(new Permission(permissions[i], granted,
                        !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])));
                answer.onComplete();
            }
        }
    }

    /** The answer for one permission. */
    public static class Permission {
        public final String name;
        public final boolean granted;
        public final boolean shouldShowRationale;

        public Permission(String name, boolean granted, boolean shouldShowRationale) {
            this.name = name;
            this.granted = granted;
            this.shouldShowRationale = shouldShowRationale;
        }
    }
}

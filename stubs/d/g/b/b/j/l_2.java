// Facade: Play services Task under its obfuscated name; hands on to com.google.android.gms.tasks.Task.
package d.g.b.b.j;

import com.google.android.gms.tasks.Task;

public class l_2<T> {
    private final Task<T> task;

    public l_2(Task<T> task) {
        this.task = task;
    }

    public l_2<T> a(b_2<? super T> listener) {
        task.addOnSuccessListener(listener::onSuccess);
        return this;
    }

    public l_2<T> a(a_2 listener) {
        task.addOnFailureListener(listener);
        return this;
    }
}

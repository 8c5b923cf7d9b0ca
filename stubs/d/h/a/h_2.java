package d.h.a;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Replacement for the toast library's strategy (no served package): shows each text on the main
 * thread through the bound toast, replacing the one on screen.
 */
public class h_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The toast the texts are shown through. */
    public Toast c;

    public void a(CharSequence text) {
        handler.post(() -> {
            Toast toast = c;
            View view = toast.getView();
            TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
            toast.cancel();
            message.setText(text);
            toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        });
    }
}

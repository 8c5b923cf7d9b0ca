/*
 * LiveData observer that turns an exercise duration string into a total minute count shown on the
 * BG entry screen.
 */
package app.history.bg.input;

import androidx.lifecycle.Observer;

import com.ellelor.business.common.history.input.bg.BGInputActivity;

public class ExerciseTimeObserver implements Observer {
    public final BGInputActivity activity;

    public ExerciseTimeObserver(BGInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        String[] values = ((String) o).split(":");
        // A value without a colon, such as "45", is shown unchanged.
        if (values.length < 2) {
            this.activity.exercisedNumber.setText(values[0]);
            return;
        }
        int hour = Integer.parseInt(values[0]);
        int minute = Integer.parseInt(values[1]);
        // For example, "1:30" gives 1*60+30 = 90. Parts after the second are ignored, and
        // non-numeric parts throw NumberFormatException.
        int sum = (hour * 60) + minute;
        this.activity.exercisedNumber.setText(String.valueOf(sum));
    }
}

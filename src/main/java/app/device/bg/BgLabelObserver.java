/*
 * Turns the exercise time label into minutes for the exercise field, and sets the result screen's
 * dataChanged flag on every update.
 */
package app.device.bg;

import androidx.lifecycle.Observer;

import com.ellelor.business.device.bg.BGResultActivity;

/**
 * Bg锻炼时长变更监听
 */
public class BgLabelObserver implements Observer<String> {

    public final BGResultActivity activity;

    public BgLabelObserver(BGResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String time) {
        // 标志需要保存
        activity.dataChanged = true;
        // For example, "1:30" splits into 1 and 30, giving 1*60+30 = 90. Text without a colon,
        // such as "45", is shown as it stands, and non-numeric parts around a colon make
        // Integer.parseInt throw.
        String[] strings = time.split(":");
        if (strings.length < 2) {
            activity.exercisedNumber.setText(strings[0]);
        } else {
            // 时
            int h = Integer.parseInt(strings[0]);
            // 分
            int m = Integer.parseInt(strings[1]);
            int sum = h * 60 + m;
            activity.exercisedNumber.setText(String.valueOf(sum));
        }
    }

}

/*
 * Robolectric tests of two picker widgets on an Activity. A non-cyclic WheelView must clamp an
 * out-of-range index, keep items set by code out of its listener, and select and report the row
 * under a tap. The picker from f_2 must report, on confirm, the calendar put in options.v and then
 * leave the content view empty.
 */
package d.c.a.j;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.contrary.view.WheelView;

import d.c.a.f.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own set-up
     * Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void wheelReportsTheTappedRowButNotItemsSetByCode() {
        WheelView wheel = new WheelView(activity);
        wheel.setCyclic(false);
        wheel.setAdapter(new b_2(0, 9));
        List<Integer> reported = new ArrayList<>();
        wheel.setOnItemSelectedListener(reported::add);
        // 12 is past the wheel's last index; the assert expects it clamped to 9. Neither this call
        // nor the next one may reach the listener, which at the end must hold only the tapped
        // item.
        wheel.setCurrentItem(12);
        assertEquals(9, wheel.getCurrentItem());
        wheel.setCurrentItem(4);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 200, wheel.getMeasuredHeight());
        // A row is taken as a fifth of the measured height, and the tap lands one row below the
        // centre. A 500-pixel wheel gives row 100 and y 350 against a centre of 250, so item 4
        // moves to 5.
        float row = wheel.getMeasuredHeight() / 5f;
        float below = wheel.getMeasuredHeight() / 2f + row;
        touch(wheel, MotionEvent.ACTION_DOWN, below);
        touch(wheel, MotionEvent.ACTION_UP, below);
        assertEquals(5, wheel.getCurrentItem());
        assertEquals(List.of(5), reported);
    }

    @Test
    public void datePickerKeepsTheDateInsideItsRangeAndReportsItOnConfirm() {
        d.c.a.g.a_2 options = new d.c.a.g.a_2(2);
        options.Q = activity;
        options.u = new GregorianCalendar(1990, 5, 1);
        options.v = new GregorianCalendar(2000, 0, 15);
        options.w = new GregorianCalendar(2000, 2, 10);
        options.R = "Done";
        List<Date> confirmed = new ArrayList<>();
        options.b = (date, v) -> confirmed.add(date);
        new f_2(options).f();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ArrayList<View> done = new ArrayList<>();
        content.findViewsWithText(done, "Done", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        // GregorianCalendar months start at 0, so this is 15 January 2000, the calendar set in
        // options.v.
        assertEquals(List.of(new GregorianCalendar(2000, 0, 15).getTime()), confirmed);
        assertEquals(0, content.getChildCount());
    }
}

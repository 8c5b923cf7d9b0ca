package d.c.a.j;

import android.view.View;

import com.contrary.view.WheelView;

import java.util.List;

/**
 * Replacement for the picker library's options picker (no served package): up to three linked
 * columns. The second column shows the list that belongs to the first column's item, the third the
 * list that belongs to the first two. Each settled wheel tells the change listener; confirm tells
 * the select listener.
 */
public class d_2<T> extends a_2 {
    private final WheelView first;
    private final WheelView second;
    private final WheelView third;
    private List<List<T>> seconds;
    private List<List<List<T>>> thirds;

    public d_2(d.c.a.g.a_2 options) {
        super(options);
        first = wheel(options.p, null);
        second = wheel(options.q, null);
        third = wheel(options.r, null);
        first.setOnItemSelectedListener(i -> changed(options.s ? 0 : second.getCurrentItem(), options.s ? 0 : third.getCurrentItem()));
        second.setOnItemSelectedListener(i -> changed(second.getCurrentItem(), options.s ? 0 : third.getCurrentItem()));
        third.setOnItemSelectedListener(i -> changed(second.getCurrentItem(), third.getCurrentItem()));
    }

    /** Sets the columns; a null list hides its column. The options' indexes are selected first. */
    public void a(List<T> firsts, List<List<T>> seconds, List<List<List<T>>> thirds) {
        this.seconds = seconds;
        this.thirds = thirds;
        first.setAdapter(new d.c.a.f.a_2<>(firsts));
        first.setCurrentItem(options.j);
        second.setVisibility(seconds == null ? View.GONE : View.VISIBLE);
        third.setVisibility(thirds == null ? View.GONE : View.VISIBLE);
        link(options.k, options.l);
    }

    /** Fills the later columns from the earlier ones' selection and selects the given indexes. */
    private void link(int secondIndex, int thirdIndex) {
        if (seconds == null) {
            return;
        }
        second.setAdapter(new d.c.a.f.a_2<>(seconds.get(first.getCurrentItem())));
        // The index is not clamped to the new list here; the picker library keeps it within the
        // list's last item.
        second.setCurrentItem(secondIndex);
        if (thirds == null) {
            return;
        }
        third.setAdapter(new d.c.a.f.a_2<>(thirds.get(first.getCurrentItem()).get(second.getCurrentItem())));
        third.setCurrentItem(thirdIndex);
    }

    private void changed(int secondIndex, int thirdIndex) {
        link(secondIndex, thirdIndex);
        if (options.e != null) {
            options.e.a(first.getCurrentItem(), second.getCurrentItem(), third.getCurrentItem());
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (options.a != null) {
            options.a.a(first.getCurrentItem(), second.getCurrentItem(), third.getCurrentItem(), v);
        }
    }
}

package d.c.a.g;

import android.content.Context;
import android.view.View;

import d.c.a.h.d_2;
import d.c.a.h.e_2;
import d.c.a.h.f_2;
import d.c.a.h.g_2;

import java.util.Calendar;

/**
 * Replacement for the picker library's options (no served package): what a picker shows and whom
 * it tells. Type 1 is an options picker, type 2 a date and time picker.
 */
public class a_2 {
    /** Options picker: told the indexes on confirm. */
    public e_2 a;
    /** Time picker: told the date on confirm. */
    public g_2 b;
    /** Told when the cancel button is pressed. */
    public View.OnClickListener c;
    /** Time picker: told the date whenever a wheel settles. */
    public f_2 d_4;
    /** Options picker: told the indexes whenever a wheel settles. */
    public d_2 e;
    /** Options picker: the first selected index of each column. */
    public int j, k, l;
    /** Options picker: whether each column wraps around. */
    public boolean p, q, r;
    /** Options picker: whether the later columns go back to their first item when an earlier one changes. */
    public boolean s;
    /** Time picker: which of year, month, day, hours, minutes and seconds are shown (default: the date). */
    public boolean[] t;
    /** Time picker: the date shown first, and the first and last dates that can be picked. */
    public Calendar u, v, w;
    /** Time picker: the labels after year, month, day, hours, minutes and seconds. */
    public String B, C, D, E, F, G;
    public Context Q;
    /** The texts of the confirm and cancel buttons. */
    public String R, S;
    /** Colour of the confirm and cancel texts. */
    public int W;
    /** Colour of the bar that holds the buttons (0: the panel's white). */
    public int V;
    /** Sizes in sp of the confirm and cancel texts, of the title (none is shown) and of the wheel items. */
    public int Z, a0, b0;
    /** Dialog mode; the callers leave it off, and the pickers here always show at the bottom. */
    public boolean h0;
    /** Whether a tap outside the picker closes it. */
    public boolean i0 = true;
    /** Whether a wheel's label is shown beside the middle item only. */
    public boolean j0;

    /** The type is 1 for an options picker and 2 for a time picker; the picker class decides. */
    public a_2(int type) {
    }
}

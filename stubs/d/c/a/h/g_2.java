package d.c.a.h;

import android.view.View;

import java.util.Date;

/** Replacement for the picker library's time-confirmed listener: the chosen date and the button. */
public interface g_2 {
    void a(Date date, View v);
}

package d.c.a.h;

import android.view.View;

/** Replacement for the picker library's options-confirmed listener: the indexes and the button. */
public interface e_2 {
    void a(int option1, int option2, int option3, View v);
}

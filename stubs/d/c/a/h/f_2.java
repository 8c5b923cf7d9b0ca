package d.c.a.h;

import java.util.Date;

/** Replacement for the picker library's time-changed listener: the date the wheels show. */
public interface f_2 {
    void a(Date date);
}

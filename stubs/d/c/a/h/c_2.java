package d.c.a.h;

/** Replacement for the picker library's dismiss listener: told when a picker closes. */
public interface c_2 {
    void a(Object picker);
}

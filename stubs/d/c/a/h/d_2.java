package d.c.a.h;

/** Replacement for the picker library's options-changed listener: the three column indexes. */
public interface d_2 {
    void a(int option1, int option2, int option3);
}

package d.e.b;

/**
 * Replacement for the wheel library's item-selected listener (no served package): told the index
 * a wheel settles on after the user scrolls or taps it.
 */
public interface b_2 {
    void a(int index);
}

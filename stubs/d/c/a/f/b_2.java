package d.c.a.f;

import java.util.ArrayList;
import java.util.List;

/** Replacement for the picker library's number adapter: the whole numbers from min to max. */
public class b_2 extends a_2<Integer> {

    public b_2(int min, int max) {
        super(numbers(min, max));
    }

    private static List<Integer> numbers(int min, int max) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            numbers.add(i);
        }
        return numbers;
    }
}

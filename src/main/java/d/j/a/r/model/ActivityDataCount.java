/*
 * Carries no state; toString always reports count and gps_count as zero.
 */
package d.j.a.r.model;

public class ActivityDataCount {


    @Override
    public String toString() {
        return "ActivityDataCount{" +
                "count=" + 0 +
                ", gps_count=" + 0 +
                '}';
    }
}

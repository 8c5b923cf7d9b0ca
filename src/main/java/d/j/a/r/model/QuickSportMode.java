/*
 * Serializable set of eight sport flags. toString lays them out with 21 other sport entries that
 * always print as false.
 */
package d.j.a.r.model;

import java.io.Serializable;

public class QuickSportMode  implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * These four flags, together with badminton below, fill slots in the type0 group of the
     * toString output.
     */
    public boolean walk;
    public boolean run;
    public boolean byBike;
    public boolean onFoot;


    /**
     * fitness and treadmill appear in the type1 group of the output, and badminton in type0.
     */
    public boolean badminton;
    public boolean fitness;
    public boolean treadmill;


    /**
     * This is the only flag printed in the type2 group.
     */
    public boolean basketball;



    /**
     * Prints 29 entries, prefixed by group from type0 to type3. The eight field values appear in
     * their slots and every other entry is the constant false, so renaming a field does not change
     * its label.
     */
    @Override
    public String toString() {
        return "QuickSportMode{" +
                "sport_type0_walk=" + walk +
                ", sport_type0_run=" + run +
                ", sport_type0_by_bike=" + byBike +
                ", sport_type0_on_foot=" + onFoot +
                ", sport_type0_swim=" + false +
                ", sport_type0_mountain_climbing=" + false +
                ", sport_type0_badminton=" + badminton +
                ", sport_type0_other=" + false +
                ", sport_type1_fitness=" + fitness +
                ", sport_type1_spinning=" + false +
                ", sport_type1_ellipsoid=" + false +
                ", sport_type1_treadmill=" + treadmill +
                ", sport_type1_sit_up=" + false +
                ", sport_type1_push_up=" + false +
                ", sport_type1_dumbbell=" + false +
                ", sport_type1_weightlifting=" + false +
                ", sport_type2_bodybuilding_exercise=" + false +
                ", sport_type2_yoga=" + false +
                ", sport_type2_rope_skipping=" + false +
                ", sport_type2_table_tennis=" + false +
                ", sport_type2_basketball=" + basketball +
                ", sport_type2_footballl=" + false +
                ", sport_type2_volleyball=" + false +
                ", sport_type2_tennis=" + false +
                ", sport_type3_golf=" + false +
                ", sport_type3_baseball=" + false +
                ", sport_type3_skiing=" + false +
                ", sport_type3_roller_skating=" + false +
                ", sport_type3_dance=" + false +
                '}';
    }
}

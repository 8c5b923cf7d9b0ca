package app.device.am.model;

/**
 * The tracker's counts of today so far, as the "sync_real_data_am" reply holds them: steps, the
 * calories of the steps, and all calories.
 */
public class AmRealData {
    public int step;
    public int calorie;
    public int totalcalories;

    @Override
    public String toString() {
        return "AmRealData{" +
                "step=" + step +
                ", calorie=" + calorie +
                ", totalcalories=" + totalcalories +
                '}';
    }
}

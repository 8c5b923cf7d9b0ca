package app.device.am.model;

/**
 * This class has no fields, so toString always prints zeros.
 */
public class AmRealData {

    @Override
    public String toString() {
        return "AmRealData{" +
                "step=" + 0 +
                ", calorie=" + 0 +
                ", totalcalories=" + 0 +
                '}';
    }
}

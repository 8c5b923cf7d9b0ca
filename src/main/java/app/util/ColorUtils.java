/*
 * Maps a blood-pressure reading or level to a display color. When TimeUtils.isNationSupported is
 * false, the level argument is ignored: the two pressures are reclassified through
 * TimeUtils.classifyBloodPressure, and classes 1 to 5 pick from levelColors. Otherwise the given
 * level picks from a fixed six-color palette. getLevelColorForUnit converts kPa readings first, so
 * the mmHg thresholds of the classifier apply, and then delegates to getLevelColor.
 */
package app.util;

import android.graphics.Color;

import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.repo.UserRepo;

public class ColorUtils {

    /**
     * Entry i is the color for classification i + 1. The array is public and mutable, so changing
     * an entry changes every later lookup.
     */
    public static String levelColors[] = new String[]{"#A6CF39", "#FFEC00", "#FFB600", "#BA3A02", "#990711"};


    // Color for a level; without nation support the level comes from the two pressure values
    public static int getLevelColor(int level, float high, float low) {
        // Stays 0, a fully transparent color int, when the classifier returns 0 or any value
        // outside 1 to 5.
        int color = 0;
        if (!TimeUtils.isNationSupported()) {
            // Only high and low decide the color in this branch. For example, 150/70 classifies as
            // 4 and gets levelColors[3].
            switch (TimeUtils.classifyBloodPressure(high, low)) {
                case 1:
                    color = Color.parseColor(levelColors[0]);
                    break;
                case 2:
                    color = Color.parseColor(levelColors[1]);
                    break;
                case 3:
                    color = Color.parseColor(levelColors[2]);
                    break;
                case 4:
                    color = Color.parseColor(levelColors[3]);
                    break;
                case 5:
                    color = Color.parseColor(levelColors[4]);
                    break;
                default:
                    break;
            }
        } else {
            switch (level) {
                case 1:
                    color = Color.parseColor("#e55959");
                    break;
                case 2:
                    color = Color.parseColor("#ef9057");
                    break;
                case 3:
                    color = Color.parseColor("#f6c660");
                    break;
                case 4:
                    color = Color.parseColor("#d3db70");
                    break;
                case 5:
                    color = Color.parseColor("#97cb70");
                    break;
                // Level 0 and every unlisted level share the same color, so an out-of-range level
                // still gets a visible color.
                case 0:
                    color = Color.parseColor("#5c9875");
                    break;
                default:
                    color = Color.parseColor("#5c9875");
                    break;
            }
        }
        return color;
    }

    // Converts the values to mmHg when the user's blood-pressure unit is kPa
    public static int getLevelColorForUnit(int level, float high, float low) {

        // With no unit record, the readings are passed on unchanged as mmHg.
        UnitTableEntity unitTableEntity = UserRepo.getInstance().getCurrentUserUnit();

        float high_mmhg = high, low_mmhg = low;
        // A BP unit of 1 is converted because the classifier's thresholds, such as 140 and 90, are
        // mmHg numbers.
        if (unitTableEntity != null && unitTableEntity.getBPUnit() == 1) {
            high_mmhg = HealthUtils.kpaToMmHg(high);
            low_mmhg = HealthUtils.kpaToMmHg(low);
        }
        return getLevelColor(level, high_mmhg, low_mmhg);
    }
}

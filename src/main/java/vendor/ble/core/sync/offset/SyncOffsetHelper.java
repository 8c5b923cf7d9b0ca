package vendor.ble.core.sync.offset;

/**
 * The index, per record type, from which the band resumes sending the current day's items: 0
 * sport, 2 heart rate, 3 blood pressure.
 */
public class SyncOffsetHelper {
    public static final int[] offsets = new int[4];

    public static void setOffset(int type, int offset) {
        // A type outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        offsets[type] = offset;
    }
}

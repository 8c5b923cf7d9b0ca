/*
 * Tests a code against a fixed set of twelve supported values; any other code, negatives included,
 * gives false.
 */
package d.j.a.protocol;

public class ProtocolCodeChecker {
    public static boolean isSupportedCode(int code) {
        switch (code) {
            case 15:
            case 16:
            case 17:
            case 155:
            case 156:
            case 157:
            case 158:
            case 312:
            case 313:
            case 314:
            case 653:
            case 6004:
                return true;
            default:
                return false;
        }
    }
}

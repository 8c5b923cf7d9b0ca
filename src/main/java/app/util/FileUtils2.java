/*
 * Reports true only for a null array or one of length zero.
 */
package app.util;

public class FileUtils2 {

    public static boolean isArrayEmpty(String[] array) {
        return array == null || array.length == 0;
    }
}

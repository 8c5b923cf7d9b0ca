/*
 * Mutable record pairing a file path with its callback and last progress value, all fields public.
 */
package app.gps;

public class TranslateTask {

    public String path;

    public TranslateCallback callback;

    public int progress;
}

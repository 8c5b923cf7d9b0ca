/*
 * Carries an operate value and a type for a GPS control request, and toString prints both.
 */
package app.command;

public class ControlGps {
    public int operate;
    public int type;

    @Override
    public String toString() {
        return "ControlGps{" +
                "operate=" + operate +
                ", type=" + type +
                '}';
    }
}

/*
 * Pairs a piece of text with a boolean flag, both set by the constructor.
 */
package app.device.am.model;

public class AmStringFlag {

    public String text;
    public boolean flag;

    public AmStringFlag(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }
}

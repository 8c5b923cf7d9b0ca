/*
 * Serializable message record with a type code and three text fields, all printed by toString.
 */
package d.j.a.r.model;

import java.io.Serializable;

public class NewMessageInfo  implements Serializable {

    public static final long serialVersionUID = 1L;
    public int type;

    public String name;
    public String number;

    public String content;

    @Override
    public String toString() {
        // Each text field is wrapped in single quotes, and a null field prints as 'null'.
        return "NewMessageInfo{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}

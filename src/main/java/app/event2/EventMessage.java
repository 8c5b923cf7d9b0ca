/*
 * Carries an event with a string tag and an integer code; both constructors set the code to 0, and
 * toString prints the code, tag and event together.
 */
package app.event2;

import app.helpers.AppHelper;

public class EventMessage<T> {
    public int code;
    public String msgTag;
    /**
     * Stays null when the one-argument constructor is used.
     */
    public T event;

    public EventMessage(String tag) {
        code = 0;
        msgTag = tag;
    }

    public EventMessage(String tag, T data) {
        code = 0;
        this.msgTag = tag;
        this.event = data;
    }

    @Override
    public String toString() {
        StringBuilder sb = AppHelper.newBuilder("EventMessage{code=");
        sb.append(code);
        sb.append(", msgTag='");
        AppHelper.appendStrCharStr(sb, msgTag, '\'', ", event=");
        return sb.append(this.event).append('}').toString();
    }
}

/*
 * Shared single instance whose accept casts its argument to Map and does nothing more; any other
 * non-null type raises ClassCastException.
 */
package app.device.am.rx;

import java.util.Map;

public final class AmMapSinkE implements f.a.b0.c_2 {
    public static final AmMapSinkE instance = new AmMapSinkE();

    private AmMapSinkE() {
    }

    @Override
    public final void accept(Object object) {
        Map map = (Map)object;
    }
}

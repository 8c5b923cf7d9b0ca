// Facade: orhanobut AndroidLogAdapter under its obfuscated name.
package d.n.a;

import com.orhanobut.logger.AndroidLogAdapter;

public class a_2 extends AndroidLogAdapter {
    public a_2(g_2 formatStrategy) {
        super(formatStrategy);
    }
}

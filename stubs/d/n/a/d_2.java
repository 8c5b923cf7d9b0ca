// Facade: orhanobut LogcatLogStrategy under its obfuscated name.
package d.n.a;

import com.orhanobut.logger.LogcatLogStrategy;

public class d_2 extends LogcatLogStrategy {
    public d_2() {
    }
}

// Facade: orhanobut PrettyFormatStrategy and its Builder under their obfuscated names.
package d.n.a;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

public class g_2 implements FormatStrategy {
    private final PrettyFormatStrategy strategy;

    public g_2(b_2 builder, Object unused) {
        strategy = PrettyFormatStrategy.newBuilder()
                .methodCount(builder.a)
                .methodOffset(builder.b)
                .showThreadInfo(builder.c)
                .logStrategy(builder.d)
                .tag(builder.e)
                .build();
    }

    @Override
    public void log(int priority, String tag, String message) {
        strategy.log(priority, tag, message);
    }

    public static class b_2 {
        public int a;
        public int b;
        public boolean c;
        public d_2 d;
        public String e;

        public b_2(Object unused) {
        }
    }
}

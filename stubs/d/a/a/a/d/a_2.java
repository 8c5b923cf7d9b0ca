// Facade: ARouter's launcher under its obfuscated name; hands on to com.alibaba.android.arouter.launcher.ARouter.
package d.a.a.a.d;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();
    /** Whether the init path has run. */
    public static volatile boolean b_4;
    public static ILogger c;

    public static a_2 a() {
        return INSTANCE;
    }

    public Postcard a(String path) {
        return ARouter.getInstance().build(path);
    }

    public <T> T a(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }
}

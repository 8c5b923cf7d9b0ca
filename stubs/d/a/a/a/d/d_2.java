// Facade: ARouter's internal _ARouter under its obfuscated name; init and inject hand on to ARouter.
package d.a.a.a.d;

import android.app.Application;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.alibaba.android.arouter.utils.DefaultLogger;

public final class d_2 {
    public static ILogger a = new DefaultLogger(Consts.TAG);
    /**
     * Never set here; ARouter sets its interceptor service after init.
     */
    public static InterceptorService h;

    public static synchronized void a(Application application) {
        ARouter.setLogger(a);
        ARouter.init(application);
    }

    public static void a(Object target) {
        ARouter.getInstance().inject(target);
    }
}

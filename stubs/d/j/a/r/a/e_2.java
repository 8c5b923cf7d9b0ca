package d.j.a.r.a;

import org.greenrobot.eventbus.EventBus;

/** Facade under the BLE SDK's event helper name: posts an event on the default EventBus. */
public final class e_2 {

    private e_2() {
    }

    public static void a(Object event) {
        EventBus.getDefault().post(event);
    }
}

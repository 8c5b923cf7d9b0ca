package link.core.control;

import app.event2.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus for messages between screens and the device side: send posts a message to
 * the current subscribers, register keeps one for subscribers that register later too.
 */
public class DeviceController {
    public static DeviceController instance;

    /**
     * Synchronized so two threads asking first cannot create two instances.
     */
    public static synchronized DeviceController getInstance() {
        if (instance == null) {
            instance = new DeviceController();
        }
        return instance;
    }

    public boolean send(Object msg) {
        EventBus.getDefault().post(msg);
        // Always true, whether or not any subscriber received the message.
        return true;
    }

    public void register(EventMessage msg) {
        // EventBus keeps only the latest sticky event of each class, so this replaces an earlier
        // one.
        EventBus.getDefault().postSticky(msg);
    }
}

package simulated.device;

/*
 * Stand-in for the physical device: the registry of simulated models.
 */

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The simulated models, by the type name the app uses ("PO1", "BP3L", ...). A model's answers
 * are added with one register line here (or a register call from a test).
 */
public class Responders {
    public static final Map<String, ModelResponder> MODELS = new ConcurrentHashMap<>();

    static {
        register("PO1", new Po1Responder());
        register("AM3S", new AmResponder("AM3S", "636f6d2e-6a69-7561-6e2e-414d56313100"));
        register("AM4", new AmResponder("AM4", "636f6d2e-6a69-7561-6e2e-414d56313200"));
    }

    public static void register(String type, ModelResponder responder) {
        MODELS.put(type, responder);
    }

    public static ModelResponder get(String type) {
        return MODELS.get(type);
    }
}

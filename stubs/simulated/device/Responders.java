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
        register("BP3L", new BpResponder("BP3L", "636f6d2e-6a69-7561-6e2e-425056323400", false));
        register("BP5S", new BpResponder("BP5S", "636f6d2e-6a69-7561-6e2e-425056323500", false));
        register("BP7S", new BpResponder("BP7S", "636f6d2e-6a69-7561-6e2e-425041563130", false));
        register("KN-550BT", new BpResponder("KN-550BT", "636f6d2e-6a69-7561-6e2e-425041563231", false));
        register("BP5", new BpResponder("BP5", null, true));
        register("BP7", new BpResponder("BP7", null, true));
        register("KD-723", new KdResponder("KD-723"));
        register("KD-926", new KdResponder("KD-926"));
        register("HS2", new ScaleResponder("HS2", "636f6d2e-6a69-7561-6e2e-425753563032"));
        register("HS4", new ScaleResponder("Body Scale", "636f6d2e-6a69-7561-6e2e-425753563031"));
        register("HS4S", new ScaleResponder("HS4S", "636f6d2e-6a69-7561-6e2e-425753563031"));
        register("HS2S", new Hs2sResponder());
        register("PO3", new Po3Responder());
        register("PT3SBT", new Pt3sbtResponder());
        register("TS28B", new Ts28bResponder());
        register("BG5S", new BgResponder("BG5S", "636f6d2e-6a69-7561-6e2e-424756343200", false));
        register("BG5", new BgResponder("BG5", null, true));
        register("BG1S", new Bg1sResponder());
        register("BG1", new SimulatedSound.Jack());
        register("ECG3", new Ecg3Responder());
        register("ECGUSB", new EcgUsbResponder());
    }

    public static void register(String type, ModelResponder responder) {
        MODELS.put(type, responder);
    }

    public static ModelResponder get(String type) {
        return MODELS.get(type);
    }
}

package simulated.device;

/*
 * Stand-in for the physical device: a simulated TS28B thermometer of the standard Health
 * Thermometer profile.
 */

/**
 * Sends its temperature once the app enables the measurement indications, and answers reads of
 * its battery. Reading keys: battery; temperature (°C, e.g. 36.8).
 */
public class Ts28bResponder implements ModelResponder {
    public static final String MEASUREMENT = "00002a1c-0000-1000-8000-00805f9b34fb";
    public static final String BATTERY = "00002a19-0000-1000-8000-00805f9b34fb";

    @Override
    public String name() {
        return "TS28B";
    }

    @Override
    public String serviceUuid() {
        return "00001809-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public byte header() {
        return 0;
    }

    @Override
    public byte[] handshakeKey() {
        return null;
    }

    @Override
    public void onCommand(SimDevice device, int command, byte[] args) {
    }

    @Override
    public void onRead(SimDevice device, String characteristic) {
        if (BATTERY.equals(characteristic)) {
            device.notifyUuid(BATTERY, new byte[]{(byte) device.reading("battery", 100)});
        }
    }

    @Override
    public void onEnable(SimDevice device, String characteristic) {
        if (MEASUREMENT.equals(characteristic) && device.reading.containsKey("temperature")) {
            device.notifyUuid(MEASUREMENT, measurement(Float.parseFloat(device.reading.get("temperature"))));
        }
    }

    /**
     * Flags 1 (°F, as the app keeps body temperatures, no time, no type), then the temperature as
     * a FLOAT with exponent -2.
     */
    public static byte[] measurement(float celsius) {
        int mantissa = Math.round((celsius * 9 / 5 + 32) * 100);
        return new byte[]{1, (byte) mantissa, (byte) (mantissa >> 8), (byte) (mantissa >> 16), (byte) -2};
    }
}

package simulated.device;

/*
 * Stand-in for the physical device: the USB side of a simulated device (the ECG recorder's). The
 * app runs on Robolectric here, whose USB manager lists the devices given to it but whose device
 * connection can't read from a device. This plugs the device into the host's USB manager, where
 * the app's discovery finds it, and is the device's link in place of the app's Ecg3Usb: what the
 * app sends reaches the device, and the device's frames reach the app's own reader
 * (UsbUnpackageData) in bulk packets, as Ecg3Usb's reads hand them on. The host's USB manager is
 * reached by reflection, like HostBluetooth's name, since this code is built without the host's
 * test classes.
 */

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.IBinder;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.base.usb.UsbUnpackageData;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The link of one USB device: the app's frames in, the device's frames out, all on one thread
 * (the cable), as Ecg3Usb reads on one. Before the handshake passed the device answers in the
 * short frames [A0, len, kind, seq, hdr, cmd, data…, sum]; after it, in the long ones
 * [C0, len (2 bytes), kind, seq, hdr, cmd, data…, sum].
 */
public class SimulatedUsb implements BaseComm {
    /** The vendor and product ids by which the app's discovery knows the recorder. */
    public static final int VENDOR = 11824;
    public static final int PRODUCT = 4;
    /** The most one bulk read brings. */
    public static final int PACKET = 512;

    public final Context context;
    public final SimDevice device;
    /** The address and type the app knows the device by. */
    public final String mac;
    public final String type;
    public final BaseCommCallback callback;
    public final UsbUnpackageData reader = new UsbUnpackageData();
    public final ExecutorService cable = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "usb-cable");
        thread.setDaemon(true);
        return thread;
    });
    public boolean closed;

    public SimulatedUsb(Context context, SimDevice device, String mac, String type, BaseCommCallback callback) {
        this.context = context;
        this.device = device;
        this.mac = mac;
        this.type = type;
        this.callback = callback;
        device.usb = this;
    }

    /** Plugs the device into the phone's USB port. */
    public static void attach(SimDevice device) {
        host(device, true);
    }

    /** Pulls it out. */
    public static void detach(SimDevice device) {
        host(device, false);
    }

    /** The simulated device on the port that the host calls by this name. */
    public static SimDevice at(SimulatedComm comm, UsbDevice usb) {
        String name = usb.getDeviceName();
        return comm.devices.get(name.substring(name.lastIndexOf('/') + 1));
    }

    /** The host's USB manager, given the device on a port named after its MAC, or taking it away. */
    public static void host(SimDevice device, boolean plug) {
        final String serial = device.mac;
        UsbDevice usb = new UsbDevice.Builder("/dev/bus/usb/001/" + serial, VENDOR, PRODUCT, 0, 0, 0,
                "iHealth", device.model.name(), "1.0", new UsbConfiguration[0], serial,
                false, false, false, false, false).build(new IUsbSerialReader() {
                    @Override
                    public String getSerial(String packageName) {
                        return serial;
                    }

                    @Override
                    public IBinder asBinder() {
                        return null;
                    }
                });
        try {
            Object shadow = SimulatedClassic.shadow(device.comm.context.getSystemService(Context.USB_SERVICE));
            if (plug) {
                // Passing true grants the app permission for the device at once, unlike Android,
                // where the app must ask UsbManager.requestPermission and the user must agree
                // before the device can be opened.
                shadow.getClass().getMethod("addOrUpdateUsbDevice", UsbDevice.class, boolean.class).invoke(shadow, usb, true);
            } else {
                shadow.getClass().getMethod("removeUsbDevice", UsbDevice.class).invoke(shadow, usb);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the simulated USB devices need the Robolectric host", e);
        }
    }

    /** What the app sends: a short frame (the handshake) or a long one (a command, or an acknowledgement). */
    @Override
    public synchronized void sendData(String mac, final byte[] packet) {
        if (cable.isShutdown()) {
            return;
        }
        cable.execute(() -> {
            if (packet[0] == (byte) 0xB0) {
                device.receive(packet);
                return;
            }
            int length = ((packet[1] & 0xff) << 8) + (packet[2] & 0xff);
            if (packet.length != length + 4 || packet[3] == (byte) 0xA0 || packet[packet.length - 1] != sum(packet, 3)) {
                return;
            }
            device.model.onCommand(device, packet[6] & 0xff, Arrays.copyOfRange(packet, 7, packet.length - 1));
        });
    }

    /** The device's answer, read by the app in bulk packets. */
    public void reply(int command, byte[] data) {
        byte[] frame;
        if (command >= 0xFB) {
            frame = device.frame(0, command, true, data);
        } else {
            frame = new byte[data.length + 8];
            frame[0] = (byte) 0xC0;
            frame[1] = (byte) ((frame.length - 4) >> 8);
            frame[2] = (byte) (frame.length - 4);
            device.sequence = (device.sequence + 2) & 0xff;
            frame[4] = (byte) device.sequence;
            frame[5] = device.model.header();
            frame[6] = (byte) command;
            System.arraycopy(data, 0, frame, 7, data.length);
            frame[frame.length - 1] = sum(frame, 3);
        }
        for (int offset = 0; offset < frame.length && !closed; offset += PACKET) {
            byte[] packet = Arrays.copyOfRange(frame, offset, Math.min(frame.length, offset + PACKET));
            reader.addReadUsbData(packet, packet.length);
        }
    }

    public static byte sum(byte[] frame, int from) {
        int sum = 0;
        for (int i = from; i < frame.length - 1; i++) {
            sum += frame[i];
        }
        return (byte) sum;
    }

    @Override
    public void sendData(String mac, String type, byte[] packet) {
    }

    @Override
    public void addCommNotify(BaseCommProtocol protocol) {
        reader.addBtCommProtocol(protocol);
    }

    @Override
    public void addCommNotify(String mac, BaseCommProtocol protocol) {
    }

    @Override
    public void addCommContinueNotify(String mac, BaseCommProtocol protocol) {
    }

    @Override
    public void removeCommNotify(BaseCommProtocol protocol) {
    }

    @Override
    public void removeCommNotify(String mac) {
    }

    /** The link closes once, and says so, as Ecg3Usb's does. */
    @Override
    public synchronized void disconnect(String mac) {
        if (!closed) {
            closed = true;
            cable.shutdown();
            callback.onConnectionStateChange(this.mac, type, 2, 0, null);
        }
    }

    @Override
    public void disconnect() {
        disconnect(mac);
    }

    /** Once the device is out of reach: waits until the cable has carried what it was given. */
    public void end() throws InterruptedException {
        synchronized (this) {
            cable.shutdown();
        }
        if (!cable.awaitTermination(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("the simulated USB cable does not stop");
        }
    }

    @Override
    public Context getContext() {
        return context;
    }
}

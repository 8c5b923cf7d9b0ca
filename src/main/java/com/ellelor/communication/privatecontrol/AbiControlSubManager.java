package com.ellelor.communication.privatecontrol;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cuffs of an ABI measurement: an arm cuff (up) and an ankle cuff (down), each its own device
 * with its own {@link AbiControlSub}. The next step of a measurement goes to a cuff only when
 * every connected cuff has reached it (zeroing done, pressure reached).
 */
public class AbiControlSubManager {

    public static AbiControlSubManager instance;

    /**
     * A mac is in at most one of upMacs and downMacs, because each add method first removes it
     * from the other set.
     */
    public final Set<String> upMacs = ConcurrentHashMap.newKeySet();
    public final Set<String> downMacs = ConcurrentHashMap.newKeySet();
    /**
     * Concurrent sets, since each cuff reports from its own control. Marking a mac twice has no
     * further effect.
     */
    public final Set<String> zeroed = ConcurrentHashMap.newKeySet();
    public final Set<String> pressured = ConcurrentHashMap.newKeySet();

    public static synchronized AbiControlSubManager getInstance() {
        if (instance == null) {
            instance = new AbiControlSubManager();
        }
        return instance;
    }

    /**
     * Moves the mac out of downMacs so this cuff counts once, as the arm cuff.
     */
    public void addAbiControlSubUp(String mac) {
        downMacs.remove(mac);
        upMacs.add(mac);
    }

    public void addAbiControlSubDown(String mac) {
        upMacs.remove(mac);
        downMacs.add(mac);
    }

    public void setZore(String mac) {
        zeroed.add(mac);
    }

    public void setPressure(String mac) {
        pressured.add(mac);
    }

    /** Every cuff has finished zeroing: the step goes on, and the marks start over. */
    public boolean notNeedWaitZore(String mac) {
        return allReached(zeroed);
    }

    /** Every cuff has reached its pressure: the step goes on, and the marks start over. */
    public boolean notNneedWaitPressure(String mac) {
        return allReached(pressured);
    }

    /**
     * Synchronized, so the check and the clear run as one step against other calls. Only the first
     * caller to see every cuff marked gets true, and later callers wait for new marks. With up
     * {A}, down {B} and marks {A}, the result is false. Once B is marked, the result is true and
     * the marks empty, so B asking again gets false. With no cuffs registered, the result is
     * always true.
     */
    public synchronized boolean allReached(Set<String> marks) {
        for (String mac : upMacs) {
            if (!marks.contains(mac)) {
                return false;
            }
        }
        for (String mac : downMacs) {
            if (!marks.contains(mac)) {
                return false;
            }
        }
        marks.clear();
        return true;
    }

    public AbiControlSub createControlUp(Context context, BaseComm comm, BaseCommProtocol protocol, String userName, String mac,
                                         String type, String position, InsCallback insCallback, BaseCommCallback commCallback) {
        // All three create methods build the same control, so only the position argument tells the
        // cuffs apart.
        return createControl(context, comm, protocol, userName, mac, type, position, insCallback, commCallback);
    }

    public AbiControlSub createControlDown(Context context, BaseComm comm, BaseCommProtocol protocol, String userName, String mac,
                                           String type, String position, InsCallback insCallback, BaseCommCallback commCallback) {
        return createControl(context, comm, protocol, userName, mac, type, position, insCallback, commCallback);
    }

    public AbiControlSub createControlUnkonwn(Context context, BaseComm comm, BaseCommProtocol protocol, String userName, String mac,
                                              String type, String position, InsCallback insCallback, BaseCommCallback commCallback) {
        return createControl(context, comm, protocol, userName, mac, type, position, insCallback, commCallback);
    }

    /**
     * The cuff's own control takes over the device from the blood-pressure control that read its
     * IDPS, and starts its identification.
     */
    public AbiControlSub createControl(Context context, BaseComm comm, BaseCommProtocol protocol, String userName, String mac,
                                       String type, String position, InsCallback insCallback, BaseCommCallback commCallback) {
        AbiControlSub control = new AbiControlSub(context, comm, protocol, userName, mac, type, position, insCallback, commCallback);
        iHealthDevicesManager.getInstance().controls.put(mac, control);
        control.init();
        return control;
    }
}

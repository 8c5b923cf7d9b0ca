/*
 * Keeps a Vector of BG1_Command_Interface observers and forwards each byte array to every attached
 * one through msgBytes. attach allows duplicates, which are then notified once per entry. detach
 * removes one occurrence.
 */
package com.ellelor.communication.base.audio;

import java.util.Enumeration;
import java.util.Vector;

public class BG1_Command_Interface_Subject implements BG1_Command_Interface_Notify {

  public Vector<BG1_Command_Interface> observers = new Vector<BG1_Command_Interface>();

  @Override
  public void attach(BG1_Command_Interface notification) {
    observers.add(notification);
  }

  @Override
  public void detach(BG1_Command_Interface notification) {
    observers.remove(notification);
  }

  @Override
  public void notifyBytes(byte[] value) {
    // Iterating a clone lets an observer attach or detach during notification without changing
    // this pass.
    Vector<?> vector = (Vector<?>) observers.clone();
    Enumeration<?> enumeration = vector.elements();
    while (enumeration.hasMoreElements()) {
        BG1_Command_Interface object = (BG1_Command_Interface) enumeration.nextElement();
      object.msgBytes(value);
    }
  }


}

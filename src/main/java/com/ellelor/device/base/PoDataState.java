package com.ellelor.device.base;

/**
 * What an oximeter screen is told: the action that happened.
 */
public class PoDataState {
  public String action;

  /**
   * There is no setter; the action changes only here or through the public field.
   */
  public PoDataState(String action) {
    this.action = action;
  }

  public String getAction() {
    return action;
  }
}

package com.ellelor.communication.ins;

/**
 * Holds no members or methods, so nothing can depend on its state.
 */
public class BPMethod {

}

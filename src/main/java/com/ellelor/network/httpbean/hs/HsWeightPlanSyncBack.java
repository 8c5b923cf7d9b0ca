package com.ellelor.network.httpbean.hs;

/**
 * Reply to the weight plan sync.
 */
public class HsWeightPlanSyncBack {
}

/*
 * Keeps one shared stack of live activities: activities are added when created and removed when
 * destroyed. Every method that reads or changes the stack is synchronized on the single instance.
 * Each finish path removes an activity from the stack and then calls finish() unless it is already
 * finishing. The bulk variants walk a copy of the stack and spare activities whose simple class
 * name is in a keep list.
 */
package com.ellelor.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * The stack of open activities (BaseActivity adds and removes itself), so that any part of the
 * app can close screens or the whole app.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    /**
     * Matched by simple class name only, so an activity class with one of these names in any
     * package is spared. finishAllActivityExceptMain keeps just the first entry.
     */
    private static final List<String> DEVICE_MAINS = Arrays.asList("MainActivity", "BpMainActivity",
            "Bpm1MainActivity", "BgMainActivity", "Bg1MainActivity", "BgCtlMainActivity", "HsMeasureActivity",
            "Hs6ConnectActivity", "PoMainActivity", "ThMainActivity", "AMConnectActivity");

    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** The activity on top of the stack, or null when none is open. */
    public synchronized Activity currentActivity() {
        // The last element is the activity added most recently.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity() {
        finishActivity(currentActivity());
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public synchronized void finishActivity(Class<?> cls) {
        // Walks a copy because finishActivity removes from activityStack, and removing while
        // iterating the live Stack would throw ConcurrentModificationException. The nested
        // synchronized call reenters the same monitor.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivityExceptMain() {
        finishAllExcept(DEVICE_MAINS.subList(0, 1));
    }

    public void finishAllActivityExceptBgMain() {
        finishAllExcept(Arrays.asList("MainActivity", "BgMainActivity", "Bg1MainActivity"));
    }

    public void finishAllActivityExceptDeviceMain() {
        finishAllExcept(DEVICE_MAINS);
    }

    private synchronized void finishAllExcept(List<String> kept) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!kept.contains(activity.getClass().getSimpleName())) {
                finishActivity(activity);
            }
        }
    }

    /** Closes every activity. */
    public void AppExit() {
        // An empty keep list matches no name, so every stacked activity is finished.
        finishAllExcept(new ArrayList<>());
    }
}

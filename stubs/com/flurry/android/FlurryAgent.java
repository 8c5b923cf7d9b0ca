package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics agent (not served; analytics is not rebuilt). It sends nothing
 * and captures no crashes; with logging on, it logs that it started.
 */
public final class FlurryAgent {

    private FlurryAgent() {
    }

    /** The agent's settings, applied by build. */
    public static final class Builder {
        private boolean logEnabled;
        private int logLevel = Log.WARN;

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder withLogLevel(int level) {
            logLevel = level;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        /**
         * Starts no session, unlike Flurry; the key is ignored.
         */
        public void build(Context context, String apiKey) {
            if (logEnabled) {
                Log.println(logLevel, "FlurryAgent", "started for " + context.getPackageName());
            }
        }
    }
}

/*
 * Lazily creates one shared preferences wrapper, initialised with the app context and the name
 * LOG_STAT_PARAS before its first return.
 */
package app.stats;

import d.j.a.util.AppUtil;
import d.j.a.util.CommonPreferences;

public class StatPreferences extends CommonPreferences {
    public static StatPreferences instance;

    public static final StatPreferences getInstance() {
        if (instance == null) {
            instance = new StatPreferences();
            // init runs only on creation, so later calls get the already initialised instance.
            instance.init(AppUtil.getContext(), "LOG_STAT_PARAS");
        }
        return instance;
    }
}

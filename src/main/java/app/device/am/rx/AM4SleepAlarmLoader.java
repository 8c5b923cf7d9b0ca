/*
 * A Gson TypeToken subclass that captures ArrayList<AlarmClockDetailBean>, so Gson can read a JSON
 * array into that generic list type for the AM4 alarm view model.
 */
package app.device.am.rx;

import com.ellelor.business.device.am.viewmodel.AM4SleepAlarmViewModel;
import com.ellelor.business.device.bean.AlarmClockDetailBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * AM4 闹钟列表的泛型类型
 */
public class AM4SleepAlarmLoader extends TypeToken<ArrayList<AlarmClockDetailBean>> {
    public AM4SleepAlarmLoader(AM4SleepAlarmViewModel model) {
    }
}

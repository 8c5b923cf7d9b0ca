/*
 * A Gson TypeToken subclass that captures ArrayList<AlarmClockDetailBean>, so Gson can read a JSON
 * array into that generic list type for the AM3S alarm view model.
 */
package app.device.am.rx;

import com.ellelor.business.device.am.viewmodel.AM3SSleepAlarmViewModel;
import com.ellelor.business.device.bean.AlarmClockDetailBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * AM3S 闹钟列表的泛型类型
 */
public class AM3SleepAlarmLoader extends TypeToken<ArrayList<AlarmClockDetailBean>> {
    public AM3SleepAlarmLoader(AM3SSleepAlarmViewModel model) {

    }

}

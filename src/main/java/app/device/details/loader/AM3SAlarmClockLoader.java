/*
 * Gson type token for an ArrayList of AlarmClockDetailBean; subclassing TypeToken keeps that
 * generic element type at runtime for JSON parsing.
 */
package app.device.details.loader;

import com.ellelor.business.device.bean.AlarmClockDetailBean;
import com.ellelor.business.device.details.viewmodel.AM3SDeviceDetailsViewModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class AM3SAlarmClockLoader extends TypeToken<ArrayList<AlarmClockDetailBean>> {


    public AM3SAlarmClockLoader(AM3SDeviceDetailsViewModel viewModel) {
    }

}

/*
 * Gson type token for an ArrayList of AlarmClockDetailBean; the anonymous-subclass form keeps the
 * element type so Gson can build that list.
 */
package app.device.details.loader;

import com.ellelor.business.device.bean.AlarmClockDetailBean;
import com.ellelor.business.device.details.viewmodel.AM4DeviceDetailsViewModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class AM4AlarmClockLoader extends TypeToken<ArrayList<AlarmClockDetailBean>> {


    public AM4AlarmClockLoader(AM4DeviceDetailsViewModel viewModel) {
    }

}

package app.device.details.loader;

import com.ellelor.business.device.bean.AlarmClockDetailBean;
import com.ellelor.business.device.details.viewmodel.AM3SDeviceDetailsViewModel;

import d.g.c.f0.a_2;

import java.util.ArrayList;

/**
 * Loader for alarm clock list items. The constructor takes the view model but keeps nothing from
 * it.
 */
public class AM3SAlarmClockLoader extends a_2<ArrayList<AlarmClockDetailBean>> {


    public AM3SAlarmClockLoader(AM3SDeviceDetailsViewModel viewModel) {
    }

}

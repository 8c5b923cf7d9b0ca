package app.device.details.loader;

import com.ellelor.business.device.details.viewmodel.HS2SDeviceDetailsViewModel;
import com.ellelor.device.hs2s.Hs2sMeasureDate;

import d.g.c.f0.a_2;

import java.util.List;

/**
 * Loader for HS2S measure dates. The constructor keeps no reference to the view model.
 */
public class HS2SMeasureDateLoader extends a_2<List<Hs2sMeasureDate>> {

    public HS2SMeasureDateLoader(HS2SDeviceDetailsViewModel viewModel) {
    }

}

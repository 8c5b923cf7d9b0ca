/*
 * Gson type token capturing List<Hs2sMeasureDate>, so the generic element type survives erasure
 * and Gson can build that list from JSON.
 */
package app.device.details.loader;

import com.ellelor.business.device.details.viewmodel.HS2SDeviceDetailsViewModel;
import com.ellelor.device.hs2s.Hs2sMeasureDate;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HS2SMeasureDateLoader extends TypeToken<List<Hs2sMeasureDate>> {

    public HS2SMeasureDateLoader(HS2SDeviceDetailsViewModel viewModel) {
    }

}

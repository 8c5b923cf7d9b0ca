/*
 * Gson type token capturing List<Hs2sMeasureDate>, letting Gson deserialize JSON into that list
 * with its element type intact.
 */
package app.device.hs.loader;

import com.ellelor.business.device.hs.viewmodel.Hs2sMeasureViewModel;
import com.ellelor.device.hs2s.Hs2sMeasureDate;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HsMeasureDateLoader extends TypeToken<List<Hs2sMeasureDate>> {

    public HsMeasureDateLoader(Hs2sMeasureViewModel viewModel) {
    }

}

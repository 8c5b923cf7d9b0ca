package app.device.hs.loader;

import com.ellelor.business.device.hs.viewmodel.Hs2sMeasureViewModel;
import com.ellelor.device.hs2s.Hs2sMeasureDate;

import d.g.c.f0.a_2;

import java.util.List;

/**
 * Loader for HS2S measure dates. The constructor keeps no reference to the view model.
 */
public class HsMeasureDateLoader extends a_2<List<Hs2sMeasureDate>> {

    public HsMeasureDateLoader(Hs2sMeasureViewModel viewModel) {
    }

}

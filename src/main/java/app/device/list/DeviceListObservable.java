/*
 * Wraps a fixed list of device entities in an RxJava Observable that pushes that list to each
 * subscriber at subscribe time. The view model argument is not kept.
 */
package app.device.list;

import com.ellelor.business.common.guide.device.bpm1.vd.Bpm1SetUserViewModel;
import com.ellelor.db.entity.device.DeviceEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;

public class DeviceListObservable extends Observable<ArrayList<DeviceEntity>> {

    public final ArrayList devices;

    public DeviceListObservable(Bpm1SetUserViewModel viewModel, ArrayList devices) {
        this.devices = devices;
    }

    @Override
    public void subscribeActual(Observer<? super ArrayList<DeviceEntity>> observer) {
        ((Observer) observer).onNext(devices);
    }

}

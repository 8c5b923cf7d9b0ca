/*
 * Unbinds the AM device when the dialog's left button is pressed. It shows the loading indicator,
 * then sends the current account, the token and the view model's device MAC to
 * DeviceModel.amDeviceUnBind. Each Response is passed to the view model's syncDeviceToServer, and
 * the chain's result goes to handleSyncResponse. Any error on the way is handed to postError.
 */
package app.device.am;

import com.ellelor.business.device.am.AMConnectActivity;
import com.ellelor.business.device.am.viewmodel.BaseAMViewModel;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.Response;
import com.ellelor.view.dialog.PromptDialog;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.o;

import java.util.ArrayList;

/**
 * AM - 解绑设备回调
 */
public class AmUnbindCallback extends PromptDialog.DialogCallback {

    public final AMConnectActivity activity;

    public AmUnbindCallback(AMConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeft() {
        super.onLeft();

        activity.showLoading();
        BaseAMViewModel viewModel = activity.amViewModel;
        // throw null raises NullPointerException when the activity has no amViewModel, so no
        // loading-to-request step goes further and no request is sent.
        if (viewModel == null) throw null;
        // amDeviceUnBind takes its MACs as a list; here the list holds only this view model's
        // deviceMac.
        ArrayList list=new ArrayList<>();
        list.add(viewModel.deviceMac);
        DeviceModel.amDeviceUnBind(
                UserRepo.getInstance().getCurrentAccount(),
                UserRepo.getInstance().getCurrentToken(),
                list
        )
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) (d_2<Response, o>) response -> {
                    return viewModel.syncDeviceToServer(response);
                })
                .a(a_2.c)
                .b((c_2<Response>) response -> {
                    viewModel.handleSyncResponse(response);
                })
                .a((c_2<Throwable>) throwable -> {
                    viewModel.postError(throwable);
                })
                .c();
    }
}

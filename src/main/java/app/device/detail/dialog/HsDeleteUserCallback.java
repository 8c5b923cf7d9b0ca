/*
 * Both buttons run the base handling first; the left button calls measure() on the view model
 * again, and the right asks Hs2sDevices to delete the current user's info at the fragment's MAC.
 */
package app.device.detail.dialog;

import com.ellelor.business.device.details.fragment.HS2SDetailsFragment;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.hs2s.Hs2sDevices;
import com.ellelor.view.dialog.PromptDialog;

import app.util.CommonUtils;

import f.a.f0.a_2;

public class HsDeleteUserCallback extends PromptDialog.DialogCallback {

    public final HS2SDetailsFragment fragment;

    public HsDeleteUserCallback(HS2SDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeft() {
        super.onLeft();
        fragment.viewModel.measure();
    }

    @Override
    public void onRight() {
        super.onRight();
        // The user ID goes through CommonUtils.padWithZeros before it is sent to the device.
        Hs2sDevices.getInstance().deleteUserInfo(fragment.deviceMac,
                        CommonUtils.padWithZeros(UserRepo.getInstance().getCurrentUserInfo().getUserID()))
                .b(a_2.c)
                .c();
    }
}

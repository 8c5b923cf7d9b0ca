/*
 * Prompt-dialog callback on the scale screen: the left button restarts measuring at once, while
 * the right button first asks Hs2sDevices to delete the current user's info for the fragment's
 * MAC.
 */
package app.device.hs.dialog;

import com.ellelor.business.device.hs.HsMeasureFragment;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.hs2s.Hs2sDevices;
import com.ellelor.view.dialog.PromptDialog;

import app.util.CommonUtils;

import f.a.f0.a_2;

import java.util.Map;

public class HsDeleteUserCallback extends PromptDialog.DialogCallback {

    public final HsMeasureFragment.MeasureListener fragmentRef;

    public HsDeleteUserCallback(HsMeasureFragment.MeasureListener fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public void onLeft() {
        super.onLeft();
        fragmentRef.get().viewModel.startMeasure();
    }

    @Override
    public void onRight() {
        // The MAC and the current user are both read at click time, from the fragment and from
        // UserRepo, so they reflect their state when the button is pressed.
        super.onRight();
        // The user ID goes to the scale as its 16-character form. Measuring restarts
        // only when a result is emitted.
        Hs2sDevices.getInstance().deleteUserInfo(fragmentRef.get().mac, CommonUtils.padWithZeros(UserRepo.getInstance().getCurrentUserInfo().getUserID()))
                .b(a_2.c).b((f.a.b0.c_2<Map<String, String>>) result -> fragmentRef.get().viewModel.startMeasure()).c();
    }

}

/*
 * On the right button, turns the AM4 activity reminder off: after the base handling, it sends the
 * start and end time fields, with false, to setActivityRemind for the fragment's device MAC, and
 * attaches a lambda that updates the page plus SilentErrorConsumerK, whose accept discards its
 * argument.
 */
package app.device.detail.dialog;

import com.ellelor.business.device.bean.DetailBean;
import com.ellelor.business.device.details.fragment.Am4DetailsFragment;
import com.ellelor.device.am4.AM4Devices;
import com.ellelor.view.dialog.PromptDialog;

import f.a.f0.a_2;

public class Am4RemindCallback extends PromptDialog.DialogCallback {

    public final Am4DetailsFragment fragment;

    public Am4RemindCallback(Am4DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRight() {
        super.onRight();
        // Whole seconds from the clock, e.g. 5500 ms gives 5; getTimeField receives them with 0
        // here and with 1 for the end time.
        int startTime = Am4DetailsFragment.getTimeField(System.currentTimeMillis() / 1000, 0);
        int endTime = Am4DetailsFragment.getTimeField(System.currentTimeMillis() / 1000, 1);
        AM4Devices.getInstance().setActivityRemind(
                        fragment.viewModel.deviceMac, startTime, endTime, false)
                .b(a_2.c)
                .a(a_2.c)
                .b(map -> {
                    // Cleared first so the posted type-4 DetailBean carries the off state to the
                    // live data.
                    fragment.remind.setSwitchX(false);
                    DetailBean detailBean = new DetailBean(4);
                    detailBean.setAmRemind(fragment.remind);
                    fragment.viewModel.detailLiveData.postValue(detailBean);
                })
                .a(SilentErrorConsumerK.instance)
                .c();
    }
}

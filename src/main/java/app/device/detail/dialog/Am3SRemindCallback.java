/*
 * On the right button, turns the AM3S activity reminder off: after the base handling, it sends the
 * start and end time fields, with false, to setActivityRemind for the fragment's device MAC, and
 * attaches a lambda that updates the page plus SilentErrorConsumerJ, whose accept discards its
 * argument.
 */
package app.device.detail.dialog;

import com.ellelor.business.device.bean.DetailBean;
import com.ellelor.business.device.details.fragment.Am3SDetailsFragment;
import com.ellelor.device.am3s.AM3SDevices;
import com.ellelor.view.dialog.PromptDialog;

import f.a.f0.a_2;

/**
 * @description: 设置久坐提醒
 */
public class Am3SRemindCallback extends PromptDialog.DialogCallback {

    public final Am3SDetailsFragment fragment;

    public Am3SRemindCallback(Am3SDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRight() {
        super.onRight();
        // Whole seconds from the clock, e.g. 5500 ms gives 5; getTimeField receives them with 0
        // here and with 1 for the end time.
        int startTime = Am3SDetailsFragment.getTimeField(System.currentTimeMillis() / 1000, 0);
        int endTime = Am3SDetailsFragment.getTimeField(System.currentTimeMillis() / 1000, 1);
        AM3SDevices.getInstance().setActivityRemind(
                        fragment.viewModel.deviceMac, startTime, endTime, false)
                .b(a_2.c)
                .a(a_2.c)
                .b(map -> {
                    // The switch is cleared first so the posted type-4 DetailBean carries the off
                    // state to the live data.
                    fragment.remind.setSwitchX(false);
                    DetailBean detailBean = new DetailBean(4);
                    detailBean.setAmRemind(fragment.remind);
                    fragment.viewModel.detailLiveData.postValue(detailBean);
                })
                .a(SilentErrorConsumerJ.instance)
                .c();
    }
}

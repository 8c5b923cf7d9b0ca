package com.ellelor.business.device.details.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.ellelor.base.BaseFragment;
import com.ellelor.business.device.bean.DetailBean;
import com.ellelor.business.device.details.viewmodel.HS2SDeviceDetailsViewModel;
import com.ihealthlabs.MyVitalsPro.R;

import app.device.detail.dialog.HsCancelCallback;
import app.device.detail.dialog.HsDeleteCallback;
import app.device.detail.dialog.HsDeleteUserCallback;
import app.device.detail.dialog.HsRetainCallback;
import app.util.DialogHelper;

/**
 * The HS2S's own part of its details: a weighing the scale sends while the details are open is
 * offered to keep or drop, and the scale's user errors are shown with the way on.
 */
public class HS2SDetailsFragment extends BaseFragment {

    public String deviceMac;
    public HS2SDeviceDetailsViewModel viewModel;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_hs2s_details;
    }

    @Override
    public void initView() {
        // Activity-scoped, so the device's MAC and detailLiveData are those of the details screen.
        viewModel = new ViewModelProvider(requireActivity()).get(HS2SDeviceDetailsViewModel.class);
        deviceMac = viewModel.deviceMac;
        viewModel.detailLiveData.observe(this, this::showDetail);
    }

    /** 7: a weighing was stored; 6: the scale refused the user, with the error's code. */
    public void showDetail(DetailBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getAction() == 7) {
            // Set as soon as a stored weighing is reported, before the user answers the dialog.
            viewModel.realTimeWeightEnabled = true;
            DialogHelper.showQueuedConfirmDialog(requireActivity(), getString(R.string.deviceMain_hs2s_result3),
                    R.string.app_ok, new HsDeleteCallback(this));
        } else if (bean.getAction() == 6) {
            // Only 20003 asks for confirmation, which leads to deleting the user. 20006 and every
            // other code only inform, differing just in what closing the dialog does.
            if (bean.getErrorCode() == 20003) {
                DialogHelper.showConfirmMessageDialog(requireActivity(), bean.getErrorMsg(), R.string.app_ok,
                        new HsDeleteUserCallback(this));
            } else if (bean.getErrorCode() == 20006) {
                DialogHelper.showMessageDialog(requireActivity(), bean.getErrorMsg(), new HsRetainCallback(this));
            } else {
                DialogHelper.showMessageDialog(requireActivity(), bean.getErrorMsg(), new HsCancelCallback(this));
            }
        }
    }
}

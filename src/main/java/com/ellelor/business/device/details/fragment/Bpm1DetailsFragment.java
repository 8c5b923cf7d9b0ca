/*
 * Drives the BPM1 section of the device details from a Bpm1DeviceDetailsViewModel shared with the
 * host activity. initView hooks up the two rows, starts watching detailLiveData and fires
 * loadConfig. The view model answers through detailLiveData, and showDetail copies the chosen user
 * and language back into it so later taps can pass them on. Errors arrive as action 0 and end in
 * showError's dialog.
 */
package com.ellelor.business.device.details.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseFragment;
import com.ellelor.business.device.bean.DetailBean;
import com.ellelor.business.device.details.viewmodel.Bpm1DeviceDetailsViewModel;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.httpbean.bpm1.GetDeviceConfigModel;
import com.ellelor.network.response.Response;
import com.ellelor.network.response.ResponseTransformer;
import com.ihealthlabs.MyVitalsPro.R;

import app.device.detail.dialog.Bpm1DetailsBackCallback;
import app.helpers.AppHelper;
import app.router.AppRouter;
import app.util.AppUtils2;
import app.util.DialogHelper;

import f.a.f0.a_2;
import f.a.l_2;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The BPM1's own part of its details: the monitor user this account is, and the monitor's
 * language, each opening its picker; and the cloud's errors about the monitor.
 */
public class Bpm1DetailsFragment extends BaseFragment {

    public Bpm1DeviceDetailsViewModel viewModel;
    public TextView userText;
    public TextView languageText;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_bpm1_details;
    }

    @Override
    public void initView() {
        // Scoped to the activity, so the host screen and this fragment see the same view model and
        // its deviceMac.
        viewModel = new ViewModelProvider(requireActivity()).get(Bpm1DeviceDetailsViewModel.class);
        userText = requireView().findViewById(R.id.tv_bpm1_user);
        languageText = requireView().findViewById(R.id.tv_bpm1_language);
        requireView().findViewById(R.id.rl_bpm1_user).setOnClickListener(this::onClick);
        requireView().findViewById(R.id.rl_bpm1_language).setOnClickListener(this::onClick);
        viewModel.detailLiveData.observe(this, this::showDetail);
        loadConfig();
    }

    /** The monitor's settings come from the cloud: its config, then the user slots it holds. */
    @SuppressWarnings("unchecked")
    public void loadConfig() {
        // The account is read once, when loading starts.
        String account = UserRepo.getInstance().getCurrentAccount();
        // One holder is passed to both the fetch step and the parse step, so a device the fetch
        // leaves in it is still there when the config is parsed.
        AtomicReference<DeviceEntity> device = new AtomicReference<>();
        // The subscription is stored in viewModel.deviceSubscription, where the view model can
        // reach it.
        viewModel.deviceSubscription = l_2.a(1)
                .b(a_2.c)
                .a((Function<Integer, ObservableSource<Response<GetDeviceConfigModel>>>) i -> viewModel.fetchDeviceConfig(account, device, i))
                .a(ResponseTransformer.<GetDeviceConfigModel>handleResult())
                .a(config -> viewModel.parseDeviceConfig(device, config), viewModel::handleError);
    }

    public void onClick(View view) {
        // Taps that come too soon after a previous one are dropped, for both rows.
        if (AppUtils2.isFastClick()) {
            return;
        }
        // Any view other than the user row counts as the language row. That row opens only once
        // both languageBean and deviceConfigModel are set; before then the tap does nothing.
        if (view.getId() == R.id.rl_bpm1_user) {
            AppRouter.openBpSelectUser(requireActivity(), viewModel.selectedUser, 1);
        } else if (viewModel.languageBean != null && viewModel.deviceConfigModel != null) {
            // The details screen takes the language back as its result 102.
            ARouter.getInstance().build("/device/details/Bpm1SelectLanguage")
                    .withString("DeviceMac", viewModel.deviceMac)
                    .withParcelable("LanguageBean", viewModel.languageBean)
                    .withParcelable("SystemSetModel", viewModel.deviceConfigModel.getSystemSet())
                    .navigation(requireActivity(), 102);
        }
    }

    /** 0: an error of the cloud; 1: the monitor user; 2: the monitor language. */
    public void showDetail(DetailBean bean) {
        if (bean == null) {
            return;
        }
        switch (bean.getAction()) {
            case 0:
                showError(bean.getErrorCode());
                break;
            case 1:
                viewModel.selectedUser = bean.getSelectUser();
                // The user number is clamped to index 0 or 1: 1 gives 0, 2 gives 1, anything at or
                // below 0 gives 0, and 3 or above gives 1.
                userText.setText(getResources().getStringArray(R.array.kd926_select_user)[Math.max(0, Math.min(1, bean.getSelectUser() - 1))]);
                break;
            case 2:
                // Stored so the next language tap can pass it to the picker.
                viewModel.languageBean = bean.getBpm1LanguageBean();
                languageText.setText(bean.getBpm1LanguageBean().getSelectLanguageName());
                break;
            default:
                break;
        }
    }

    /** The message of the error, with its code; closing it leaves the details (and the monitor, when it is gone). */
    public void showError(int code) {
        int message;
        // Only 240, 243, 247 and 251 have their own message. Any other code shows the network
        // error text; for example, 500 gives the network message followed by its code.
        switch (code) {
            case 240:
                message = R.string.deviceError_bpm1_240;
                break;
            case 243:
                message = R.string.deviceError_bpm1_243;
                break;
            case 247:
                message = R.string.deviceError_bpm1_247;
                break;
            case 251:
                message = R.string.deviceError_bpm1_251;
                break;
            default:
                message = R.string.cloudError_network_error;
                break;
        }
        StringBuilder text = new StringBuilder();
        // The code follows the message after a full-width opening parenthesis, and a closing
        // parenthesis is appended right after.
        AppHelper.appendFragmentString(this, message, text, "（", code);
        // The callback gets the code as well as the fragment, so what closing the dialog does can
        // depend on it.
        DialogHelper.showMessageDialog(requireActivity(), text.append(")").toString(), new Bpm1DetailsBackCallback(this, code));
    }
}

/*
 * Lets the user pick a language for a BPM1 device and sends the choice when back is pressed.
 * initView finds the incoming language in the view model's list, marks it in the adapter and
 * observes languageResult. Item taps only move the check mark and update languageBean. When the
 * selection has changed, onBackPressed sends the updated SystemSetModel through
 * BpModel.setDeviceConfig. The observer then either finishes with the chosen bean as the result or
 * shows an error dialog.
 */
package com.ellelor.business.device.details;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.bean.Bpm1LanguageBean;
import com.ellelor.business.device.details.viewmodel.Bpm1LanguageViewModel;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.httpbean.bpm1.SystemSetModel;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ihealthlabs.MyVitalsPro.R;

import app.device.dialog.Bpm1LanguageCallback;
import app.util.DialogHelper;
import app.util.TimeUtils;
import app.logging.Logger;

import io.reactivex.schedulers.Schedulers;

@Route(path = "/device/details/Bpm1SelectLanguage")
public class Bpm1SelectLanguageActivity extends BaseActivity {

    @BindView(R.id.rv_language)
    public RecyclerView rvLanguage;


    public Bpm1LanguageViewModel viewModel;

    public Bpm1SelectLanguageAdapter languageAdapter;
    /**
     * Index of the device's language on entry, or -1 if it is not in the list; back compares it
     * with the adapter selection to decide whether to save.
     */
    public int selectedIndex;

    @Autowired(name = "DeviceMac")
    public String deviceMac;

    @Autowired(name = "SystemSetModel")
    public SystemSetModel systemSetModel;

    @Autowired(name = "LanguageBean")
    public Bpm1LanguageBean languageBean;

    @Override
    public int getContentViewID() {
        // Injecting here fills deviceMac, systemSetModel and languageBean from the Intent;
        // initView dereferences languageBean, so it must already be set by then.
        ARouter.getInstance().inject(this);
        return R.layout.activity_bpm1_select_language;
    }

    @Override
    public void initView() {
        mTvTitleName.setText(R.string.deviceDetails_bpm1_select_language);

        Bpm1LanguageViewModel.Factory factory = new Bpm1LanguageViewModel.Factory(getApplication());
        viewModel = new Bpm1LanguageViewModel(factory.application);
        // Linear search using equals: if the bean equals the third entry, selectedIndex becomes 2;
        // with no match it stays -1 and no row is checked.
        selectedIndex = -1;
        for (int i = 0; i < viewModel.languages.size(); i++) {
            if (languageBean.equals(viewModel.languages.get(i))) {
                selectedIndex = i;
                break;
            }
        }

        viewModel.languageResult.observe(this, setLanguageBean -> {
            switch (setLanguageBean.getAction()) {
                // Action 5 hides the spinner, returns the last tapped languageBean under the key
                // selectLanguage with RESULT_OK, and closes the screen.
                case 5: {
                    hideLoading();
                    Intent intent = new Intent();
                    intent.putExtra("selectLanguage", languageBean);
                    setResult(Activity.RESULT_OK, intent);
                    AppManager.getAppManager().finishActivity(this);
                }
                break;
                // Action 6 logs the result, hides the spinner and shows an error dialog, but does
                // not finish the screen itself; any other action is ignored.
                case 6: {
                    Logger.tag("Bpm1SelectLanguageActiv")
                            .log("--BPM1_SET_LANGUAGE_ERROR--setLanguageBean:" + setLanguageBean.toString(),
                                    new Object[0]);
                    hideLoading();
                    String msg;
                    int code = setLanguageBean.getErrorCode();

                    // Codes 101 and 102 share one message with no code appended; the other codes
                    // get their message followed by the code in brackets, so 211 shows the 211
                    // text and then (211).
                    if (code == 101 || code == 102) {
                        msg = getString(R.string.deviceError_bpm1_set_user_failed);
                    } else {
                        switch (code) {
                            case 200:
                                msg = getString(R.string.deviceError_bpm1_200_238) + "（" + code + ")";
                                break;
                            case 211:
                                msg = getString(R.string.deviceError_bpm1_211) + "（" + code + ")";
                                break;
                            case 235:
                                msg = getString(R.string.deviceError_bpm1_235) + "（" + code + ")";
                                break;
                            case 236:
                                msg = getString(R.string.deviceError_bpm1_236) + "（" + code + ")";
                                break;
                            case 237:
                                msg = getString(R.string.deviceError_bpm1_237) + "（" + code + ")";
                                break;
                            // Code 238 reuses the message for code 200.
                            case 238:
                                msg = getString(R.string.deviceError_bpm1_200_238) + "（" + code + ")";
                                break;
                            case 239:
                                msg = getString(R.string.deviceError_bpm1_239) + "（" + code + ")";
                                break;
                            case 240:
                                msg = getString(R.string.deviceError_bpm1_240) + "（" + code + ")";
                                break;
                            case 243:
                                msg = getString(R.string.deviceError_bpm1_243) + "（" + code + ")";
                                break;
                            case 247:
                                msg = getString(R.string.deviceError_bpm1_247) + "（" + code + ")";
                                break;
                            case 248:
                                msg = getString(R.string.deviceError_bpm1_248) + "（" + code + ")";
                                break;
                            case 250:
                                msg = getString(R.string.deviceError_bpm1_250) + "（" + code + ")";
                                break;
                            case 251:
                                msg = getString(R.string.deviceError_bpm1_251) + "（" + code + ")";
                                break;
                            case 252:
                                msg = getString(R.string.deviceError_bpm1_252) + "（" + code + ")";
                                break;
                            // Any code not listed falls back to the network-error text.
                            default:
                                msg = getString(R.string.cloudError_network_error) + "（" + code + ")";
                                break;
                        }
                    }
                    DialogHelper.showMessageDialog(this, msg, new Bpm1LanguageCallback(this, code));
                }
                break;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvLanguage.setLayoutManager(linearLayoutManager);
        languageAdapter = new Bpm1SelectLanguageAdapter(viewModel.languages);
        // Set before the adapter is attached, so the first layout already shows the entry
        // language's check mark.
        languageAdapter.selectedPosition = selectedIndex;
        languageAdapter.notifyDataSetChanged();
        rvLanguage.setAdapter(languageAdapter);
        languageAdapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * A tap only records the choice and redraws every row so the old mark clears; nothing is sent
     * until back is pressed.
     */
    public final OnItemClickListener itemClickListener = (adapter, view, position) -> {
        languageBean = viewModel.languages.get(position);
        languageAdapter.selectedPosition = position;
        languageAdapter.notifyDataSetChanged();
    };

    @Override
    public void onBackPressed() {
        // With the selection unchanged, back exits normally; otherwise back is consumed, and the
        // screen closes only through the languageResult observer.
        if (selectedIndex != languageAdapter.selectedPosition) {
            showLoading();
            Bpm1LanguageViewModel model = viewModel;
            int position = languageAdapter.selectedPosition;
            Logger.tag("Bpm1LanguageViewModel").log("--setLanguage--select:" + position);
            String currentAccount = UserRepo.getInstance().getCurrentAccount();
            Logger.tag("Bpm1LanguageViewModel").log("--setLanguage--start----");
            // Changes the passed-in SystemSetModel in place: it sets the selected entry's language
            // code and stamps sysTS with the current time in seconds before sending.
            systemSetModel.setLanguage(model.languages.get(position).getSelectLanguageCode());
            systemSetModel.setSysTS(TimeUtils.getNowSeconds());
            // Runs on the io scheduler; success and failure go to the view model's handlers, and
            // the returned subscription is not kept.
            BpModel.setDeviceConfig(currentAccount, UserRepo.getInstance().getCurrentToken(), deviceMac, "BPM1",
                    systemSetModel)
                    .subscribeOn(Schedulers.io())
                    .compose(ResponseTransformer.handleResult())
                    .doOnNext(result -> model.onLanguageSet(result))
                    .doOnError(throwable -> model.onLanguageError(throwable))
                    .subscribe();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Activity getActivity() {
        return Bpm1SelectLanguageActivity.this;
    }


}

/*
 * Lets the user pick slot 1 or 2 on the device named by deviceMac, then binds that slot through
 * Bpm1SetUserViewModel. initView wires the buttons and observes resultLiveData, then calls
 * checkNetwork, which loads the device users. Result state 1 fills the names, state 3 ends the
 * flow, and states 2 and 4 show an error. Clicks go to submitUser when from is 0 and to selectUser
 * otherwise, and an occupied slot first passes through showConfirmDialog. On completion, from 0
 * opens the main route and closes the earlier screens; any other value returns the chosen slot as
 * the activity result.
 */
package com.ellelor.business.common.guide.device.bpm1;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.base.RetryWithDelay;
import com.ellelor.business.common.guide.device.bpm1.vd.Bpm1SetUserViewModel;
import com.ellelor.business.common.mydevices.adddevice.SelectDeviceFirstActivity;
import com.ellelor.business.common.mydevices.adddevice.SelectDeviceSecondActivity;
import com.ellelor.device.bpm1.IDPSBean;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.logging.Logger;
import app.util.DialogHelper;
import app.util.HealthUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

@Route(path = "/guide/bpm1/setUser")
public class GuideBpm1_4_SetUserActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.user1_btn)
    public TextView user1Btn;
    @BindView(R.id.user2_btn)
    public TextView user2Btn;
    @BindView(R.id.bpm1_set_user_hint)
    public TextView bpm1SetUserHint;

    /**
     * Built in initView; every load and bind request goes through it, and the answers arrive on
     * resultLiveData.
     */
    public Bpm1SetUserViewModel viewModel;

    @Autowired(name = "DeviceMac")
    public String deviceMac;

    @Autowired(name = "idpsBean")
    public IDPSBean idpsBean;

    @Autowired(name = "latitude")
    public double latitude = 200;

    @Autowired(name = "longitude")
    public double longitude = 200;

    /**
     * 0 binds with location and idpsBean and closes the guide screens. Any other value binds by
     * slot only and returns a result.
     */
    @Autowired(name = "from")
    public int from;

    /**
     * An empty name marks a free slot, which is bound without confirmation. Both start empty, so a
     * click before the first load binds directly.
     */
    public String user1Name = "";
    public String user2Name = "";
    /**
     * Stays -1 until state 1 reports a selection or a click sets 1 or 2. Sent back as the
     * "selectUser" extra when from is not 0.
     */
    public int selectUserId = -1;

    @Override
    public int getContentViewID() {
        // Fills the @Autowired fields from the Intent; initView reads deviceMac and from, so they
        // must be injected before it runs.
        ARouter.getInstance().inject(this);
        return R.layout.activity_guide_bpm1_3_set_user;
    }

    @Override
    public void initView() {
        mTvTitleName.setText(R.string.guide_bpm1_setUser);
        user1Btn.setOnClickListener(this);
        user2Btn.setOnClickListener(this);
        Bpm1SetUserViewModel.Factory factory = new Bpm1SetUserViewModel.Factory(getApplication());
        // Only the factory's application is used; the view model is constructed directly rather
        // than obtained from the factory.
        viewModel = new Bpm1SetUserViewModel(factory.application);
        // The MAC must be set before checkNetwork calls loadDeviceUsers below.
        viewModel.mac = deviceMac;
        viewModel.resultLiveData.observe(this, resultInfo -> {
            switch (resultInfo.getState()) {
                case 1:
                    hideLoading();
                    user1Name = resultInfo.getUser1();
                    user2Name = resultInfo.getUser2();
                    user1Btn.setText(user1Name);
                    user2Btn.setText(user2Name);
                    // Stored for every origin, but the button highlight is refreshed from it only
                    // when from is exactly 1.
                    selectUserId = resultInfo.getSelectUserId();
                    if (from == 1) {
                        if (resultInfo.getSelectUserId() == 1) {
                            user1Btn.setSelected(true);
                            user2Btn.setSelected(false);
                        } else if (resultInfo.getSelectUserId() == 2) {
                            user1Btn.setSelected(false);
                            user2Btn.setSelected(true);
                        } else {
                            // Any other id, such as -1, clears both buttons, so onClick will
                            // accept a click on either.
                            this.user1Btn.setSelected(false);
                            this.user2Btn.setSelected(false);

                        }
                    }
                    break;
                case 3:
                    hideLoading();
                    Logger.tag("GuideBpm1SetUserActivit").info("--BPM1_SET_USER_DATE_SUCCESS--" + "from:" + from);
                    // For from 0, opens the main route for this MAC, then closes this screen, the
                    // earlier guide screens and both device-selection screens.
                    if (from == 0) {
                        ARouter.getInstance().build("/device/bp/bpm1Main")
                                .withString("DeviceMac", deviceMac)
                                .navigation(this);

                        AppManager.getAppManager().finishActivity(GuideBpm1_4_SetUserActivity.class);
                        AppManager.getAppManager().finishActivity(GuideBpm1_3_ChooseWifiActivity.class);
                        AppManager.getAppManager().finishActivity(GuideBpm1_2_ManualSetActivity.class);
                        AppManager.getAppManager().finishActivity(GuideBpm1_1_ReadyActivity.class);
                        AppManager.getAppManager().finishActivity(SelectDeviceSecondActivity.class);
                        AppManager.getAppManager().finishActivity(SelectDeviceFirstActivity.class);
                    } else {
                        // Returns the clicked slot to the caller; onBackPressed then closes only
                        // this activity, because from is not 0 here.
                        Intent intent = new Intent();
                        intent.putExtra("selectUser", selectUserId);
                        setResult(RESULT_OK, intent);
                        onBackPressed();
                    }
                    break;
                // Both failure states share showError, whose dialog buttons decide between
                // reloading and leaving.
                case 2:
                case 4:
                    hideLoading();
                    showError(resultInfo.getErrorCode());
                    break;
            }
        });

        // Replace the "000" placeholders with the user icons
        String text = getResources().getString(R.string.guide_bpm1_title3);
        // Each replaceFirst replaces the next remaining "000", so the first occurrence gets one
        // image tag and the second gets the other. A string with fewer placeholders simply keeps
        // fewer icons.
        String temp = text.replaceFirst("000", "<img src='2131230951'/>");
        String temp2 = temp.replaceFirst("000", "<img src='2131230955'/>");
        // The src value is parsed back to an int and loaded as a drawable resource; a non-numeric
        // src would throw NumberFormatException.
        Spanned spanned = Html.fromHtml(temp2, id -> {
            int ID = Integer.parseInt(id);
            Drawable drawable = getResources().getDrawable(ID, null);
            // Bounds are set to the intrinsic size, because a drawable with empty bounds shows
            // nothing inside the text.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }, null);
        bpm1SetUserHint.setText(spanned);
        // Makes any links in the spanned hint respond to taps.
        bpm1SetUserHint.setMovementMethod(LinkMovementMethod.getInstance());
        // Starts the first user load; the loading indicator stays until a result arrives or the
        // retries give up.
        checkNetwork();
    }

    private void checkNetwork() {
        // Stays visible until a result state hides it or doOnError runs.
        showLoading();
        Observable
                .create((ObservableOnSubscribe<Object>) emitter -> {
                    Logger.tag("GuideBpm1SetUserActivit").info("--check network--");
                    // Online, the source requests the user load and emits once. Offline, it fails
                    // with the set-user-failed text so retryWhen can resubscribe.
                    if (HealthUtils.isNetworkAvailable()) {
                        viewModel.loadDeviceUsers();
                        emitter.onNext(1);
                    } else {
                        emitter.onError(new Throwable(getString(R.string.deviceError_bpm1_set_user_failed)));
                    }
                })
                .retryWhen(new RetryWithDelay(30, 1000))
                .doOnError(throwable -> {
                    hideLoading();
                    // The retry button calls checkNetwork again, which builds a fresh subscription
                    // and shows the loading indicator again.
                    DialogHelper.getInstance().showCurrentResConfirmDialog(this, R.string.guide_bpm1_network_disabled, R.string.app_retry,
                            new PromptDialog.DialogCallback() {
                                @Override
                                public void onRight() {
                                    checkNetwork();
                                }
                            });
                })
                .subscribe();
    }

    /**
     * Used when from is not 0. A free slot is highlighted and bound at once with bindUser, an
     * occupied slot is confirmed first, and other values do nothing.
     */
    public final void selectUser(int user) {
        switch (user) {
            case 1:
                if (user1Name.equals("")) {
                    user1Btn.setSelected(true);
                    user2Btn.setSelected(false);
                    showLoading();
                    viewModel.bindUser(1);
                } else {
                    showConfirmDialog(user);
                }
                break;
            case 2:
                if (user2Name.equals("")) {
                    user1Btn.setSelected(false);
                    user2Btn.setSelected(true);
                    showLoading();
                    viewModel.bindUser(2);
                } else {
                    showConfirmDialog(user);
                }
                break;
        }

    }

    /**
     * Shows the set-user warning with the chosen slot's icon in a dialog that can only be closed
     * through its buttons; only the right button acts.
     */
    public final void showConfirmDialog(final int userIndex) {
        String text = getResources().getString(R.string.deviceDetails_bpm1_set_user_warning);
        // For a userIndex other than 1 or 2, temp stays empty and the dialog shows an empty
        // message.
        String temp = "";
        if (userIndex == 1) {
            temp = text.replaceFirst("000", "<img src='2131230951'/>");
        }
        if (userIndex == 2) {
            temp = text.replaceFirst("000", "<img src='2131230955'/>");
        }
        Spanned spanned = Html.fromHtml(temp, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String id) {
                int ID = Integer.parseInt(id);
                Drawable drawable = getResources().getDrawable(ID, null);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);

        DialogHelper dialogHelper = DialogHelper.getInstance();
        PromptDialog.DialogCallback callback = new PromptDialog.DialogCallback() {
            @Override
            public void onRight() {
                // Any index other than 1 highlights button 2. The bind then follows the same
                // from-based split as submitUser and selectUser.
                if (userIndex == 1) {
                    user1Btn.setSelected(true);
                    user2Btn.setSelected(false);
                } else {
                    user1Btn.setSelected(false);
                    user2Btn.setSelected(true);
                }

                if (from == 0) {
                    showLoading();
                    viewModel.bindDeviceWithUser(userIndex, latitude, longitude, idpsBean);
                } else {
                    showLoading();
                    viewModel.bindUser(userIndex);
                }
            }
        };
        // Close a dialog that is still showing before opening the new one
        DialogFragment current = dialogHelper.currentDialog;
        // DialogHelper tracks only one dialog in currentDialog, so a visible one is dismissed
        // before the field is overwritten.
        if (current != null && current.getDialog() != null && dialogHelper.currentDialog.getDialog().isShowing()) {
            dialogHelper.currentDialog.dismiss();
        }
        dialogHelper.currentDialog = new PromptDialog();
        dialogHelper.currentDialog.setLeft(R.string.app_cancel);
        dialogHelper.currentDialog.setLeftColor(getResources().getColor(R.color.color_0076FF, null));
        dialogHelper.currentDialog.setRight(R.string.app_yes);
        dialogHelper.currentDialog.setRightColor(getResources().getColor(R.color.color_0076FF, null));
        dialogHelper.currentDialog.showRight(true);
        dialogHelper.currentDialog.setMessage(spanned);
        // Cancel, outside touch and the back key are all disabled, so the user has to choose a
        // button.
        dialogHelper.currentDialog.setCancelable(false);
        dialogHelper.currentDialog.setCallback(callback);
        dialogHelper.currentDialog.setOutSizeCancelable(false);
        dialogHelper.currentDialog.setBackKeyCancelable(false);
        dialogHelper.currentDialog.show(this);
    }


    /**
     * Maps the code to a message with the code appended, so 251 gives the 251 text followed by
     * "（251)". Unlisted codes fall back to the network error text plus the code.
     */
    public final void showError(int errorCode) {
        String error;
        switch (errorCode) {
            case 200:
            case 238:
                error = getString(R.string.deviceError_bpm1_200_238) + "（" + errorCode + ")";
                break;
            case 251:
                error = getString(R.string.deviceError_bpm1_251) + "（" + errorCode + ")";
                break;
            case 252:
                error = getString(R.string.deviceError_bpm1_252) + "（" + errorCode + ")";
                break;
            case 236:
                error = getString(R.string.deviceError_bpm1_236) + "（" + errorCode + ")";
                break;
            case 239:
                error = getString(R.string.deviceError_bpm1_239) + "（" + errorCode + ")";
                break;
            case 237:
                error = getString(R.string.deviceError_bpm1_237) + "（" + errorCode + ")";
                break;
            case 240:
                error = getString(R.string.deviceError_bpm1_240) + "（" + errorCode + ")";
                break;
            case 250:
                error = getString(R.string.deviceError_bpm1_250) + "（" + errorCode + ")";
                break;
            case 243:
                error = getString(R.string.deviceError_bpm1_243) + "（" + errorCode + ")";
                break;
            case 247:
                error = getString(R.string.deviceError_bpm1_247) + "（" + errorCode + ")";
                break;
            case 248:
                error = getString(R.string.deviceError_bpm1_248) + "（" + errorCode + ")";
                break;
            case 235:
                error = getString(R.string.deviceError_bpm1_235) + "（" + errorCode + ")";
                break;
            case 211:
                error = getString(R.string.deviceError_bpm1_211) + "（" + errorCode + ")";
                break;
            case 101:
            case 102:
                // 101 and 102 show the set-user-failed text without a code and get a retry dialog
                // instead of the plain message.
                error = getString(R.string.deviceError_bpm1_set_user_failed);
                break;
            default:
                error = getString(R.string.cloudError_network_error) + "（" + errorCode + ")";
                break;
        }

        // Here, retry shows loading and reloads the users, and the left button leaves the screen.
        // Every other code only offers leaving.
        if (errorCode == 101 || errorCode == 102) {
            //提示重新获取一下user数据；
            DialogHelper.getInstance().showCurrentConfirmDialog(this, error,
                    R.string.app_retry, new PromptDialog.DialogCallback() {
                        @Override
                        public void onLeft() {
                            onBackPressed();
                        }

                        @Override
                        public void onRight() {
                            showLoading();
                            viewModel.loadDeviceUsers();
                        }
                    });
        } else {
            DialogHelper.showMessageDialog(this, error, new PromptDialog.DialogCallback() {
                @Override
                public void onLeft() {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; screens are closed through AppManager. For from 0 the two preceding
        // guide screens close as well, otherwise only this one.
        if (from == 0) {
            AppManager.getAppManager().finishActivity(GuideBpm1_4_SetUserActivity.class);
            AppManager.getAppManager().finishActivity(GuideBpm1_3_ChooseWifiActivity.class);
            AppManager.getAppManager().finishActivity(GuideBpm1_2_ManualSetActivity.class);
        } else {
            AppManager.getAppManager().finishActivity(GuideBpm1_4_SetUserActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user1_btn:
                // A click on the already highlighted button is ignored. selectUserId is set first,
                // so a later state 3 returns the clicked slot unless a reload's state 1 has
                // replaced it.
                if (!user1Btn.isSelected()) {
                    selectUserId = 1;
                    if (from == 0) {
                        submitUser(1);
                    } else {
                        selectUser(1);
                    }
                }
                break;
            case R.id.user2_btn:
                if (!user2Btn.isSelected()) {
                    selectUserId = 2;
                    if (from == 0) {
                        submitUser(2);
                    } else {
                        selectUser(2);
                    }
                }
                break;
        }
    }

    /**
     * The from-0 counterpart of selectUser. A free slot is bound through bindDeviceWithUser with
     * latitude, longitude and idpsBean, an occupied slot is confirmed first, and other values do
     * nothing.
     */
    public final void submitUser(int user) {
        switch (user) {
            case 1:
                if (user1Name.equals("")) {
                    user1Btn.setSelected(true);
                    user2Btn.setSelected(false);
                    showLoading();
                    viewModel.bindDeviceWithUser(1, latitude, longitude, idpsBean);
                } else {
                    showConfirmDialog(user);
                }
                break;
            case 2:
                if (user2Name.equals("")) {
                    user1Btn.setSelected(false);
                    user2Btn.setSelected(true);
                    showLoading();
                    viewModel.bindDeviceWithUser(2, latitude, longitude, idpsBean);
                } else {
                    showConfirmDialog(user);
                }
                break;
        }
    }

    @Override
    public Activity getActivity() {
        // Answers the base class's activity hook with this instance.
        return this;
    }
}

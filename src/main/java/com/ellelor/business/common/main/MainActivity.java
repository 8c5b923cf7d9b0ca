/*
 * Hosts the main screen: four tab fragments are swapped into one container, and the bottom bar's
 * label colour and icon follow the selected tab. initView loads the last user on an IO thread when
 * no current user is set, then calls init on the UI thread. init may prompt for or start Google
 * Fit sign-in and shows the devices tab. It then either uploads and downloads all data at once or,
 * when welcomeFlag is set, has MainViewModel log in with the stored token and syncs once
 * errorObserver hears back. A successful return from the device-connection request starts a
 * five-tick disconnect countdown, which disconnectDevices stops while it is still running.
 */
package com.ellelor.business.common.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vallelia.ble.BLEManager;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.base.BaseFragment;
import com.ellelor.business.common.history.HistoryFragment;
import com.ellelor.business.common.mydevices.DevicesFragment;
import com.ellelor.business.common.settings.SettingsFragment;
import com.ellelor.business.common.trends.TrendsFragment;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.bg1.Bg1Devices;
import com.ellelor.network.download.DownloadData;
import com.ellelor.network.exception.ApiException;
import com.ellelor.network.schedulers.SchedulerProvider;
import com.ellelor.network.upload.UPLoadData;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.ble.response.DeviceUtils;
import app.event2.EventMessage;
import app.googlefit.GoogleFitManager;
import app.main.callback.ExitConfirmCallback;
import app.main.callback.GoogleFitToggleCallback;
import app.main.callback.MainPermissionListener;
import app.util.AppUtils2;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.MealTimeUtils;
import app.util.PermissionHelper;
import app.logging.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Registered under "/main/main"; callers pass the two flags as intent extras with the names used
 * on the annotated fields below.
 */
@Route(path = "/main/main")
public class MainActivity extends BaseActivity {

	@BindView(R.id.tv_devices)
	public TextView mTvDevices;
	@BindView(R.id.tv_trends)
	public TextView mTvTrends;
	@BindView(R.id.tv_settings)
	public TextView mTvSettings;
	@BindView(R.id.iv_devices)
	public ImageView mIvDevices;
	@BindView(R.id.iv_trends)
	public ImageView mIvTrends;
	@BindView(R.id.iv_settings)
	public ImageView mIvSettings;

	@BindView(R.id.ll_bottom)
	public LinearLayout bottomLayout;
	@BindView(R.id.view_line)
	public View bottomLine;

	@Autowired(name = "mainLogin")
	public boolean loginFlag;
	/**
	 * Selects between the two paths in init and in uploadAllData: false syncs bound devices by
	 * token straight away, true refreshes the token through the view model first.
	 */
	@Autowired(name = "mainWelcome")
	public boolean welcomeFlag;

	/**
	 * Remembers whether the trends tab last showed history or trends, so the trends tab click
	 * reopens the same one.
	 */
	public boolean showHistory = false;

	/**
	 * Created in init, which runs again when onNewIntent reruns initView, so each run replaces all
	 * four instances.
	 */
	public DevicesFragment devicesFragment;
	public HistoryFragment historyFragment;
	public TrendsFragment trendsFragment;
	public SettingsFragment settingsFragment;

	/**
	 * Holds the countdown started in onActivityResult; disconnectDevices checks it so only a
	 * countdown that is still running gets disposed.
	 */
	public Disposable countDownSubscription;

	/**
	 * The main screen handed to the token-expired dialog, which closes it when the user logs out.
	 */
	public static class ExitHolder {
		public final MainActivity mainActivity;

		public ExitHolder(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}
	}
	/**
	 * Matched in onActivityResult; a RESULT_OK reply carrying this code starts the disconnect
	 * countdown.
	 */
	private static final int REQUEST_CODE_CONNECT_DEVICE = 1001;

	@Override
	public int getContentViewID() {
		// Copies the intent extras into loginFlag and welcomeFlag; without this call welcomeFlag
		// stays false and init always takes the direct upload path.
		ARouter.getInstance().inject(this);
		return R.layout.activity_main;
	}

	@Override
	public void initView() {
		hideTitleBar();
		// With no current user, the last user and that account's unit are set as current on an IO
		// thread before init runs, because the welcome path in init dereferences the current user.
		if (null == UserRepo.getInstance().getCurrentUserInfo()) {
			showLoading();
			UserRepo.getInstance().getLastUser()
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.doOnSuccess(userTableEntity -> {
				UserRepo.getInstance().setCurrentUser(userTableEntity);

				//设置当前用户的单位
				UnitTableEntity unitTableEntity = UserRepo.getInstance().getUserUnit(UserRepo.getInstance().getCurrentAccount());
				UserRepo.getInstance().setCurrentUnit(unitTableEntity);

				// The repository work runs on IO, so hiding the loading indicator and init, which
				// touch views and fragments, are posted back to the UI thread.
				runOnUiThread(() -> {
					hideLoading();
					init();
				});
			})
			.subscribe();
		} else {
			runOnUiThread(() -> {
				hideLoading();
				init();
			});
		}
    }

	private void init() {
        // The Google Fit step runs only when the Fit app is installed: an empty stored token with
        // a logged-in account asks the user, the value "googleFitOn" starts sign-in, and any other
        // value does nothing.
        if (DeviceUtils.isPackageInstalled(getBaseContext(), "com.google.android.apps.fitness")) {
            String isGoogleFit = MealTimeUtils.getGoogleFitToken();
            if (TextUtils.isEmpty(isGoogleFit) && !TextUtils.isEmpty(UserRepo.getInstance().getCurrentAccount())) {
                PromptDialog promptDialog = new PromptDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                promptDialog.setArguments(bundle);
                promptDialog.setLeft(R.string.app_no);
                promptDialog.setRight(R.string.app_yes);
                promptDialog.setTitle(R.string.app_google_fit_Android);
                promptDialog.showRight(true);
                promptDialog.setMessage(R.string.setting_google_fit_hint);
                promptDialog.setCallback(new GoogleFitToggleCallback(this, promptDialog));
                promptDialog.show(MainActivity.this);
            } else {
                if (!TextUtils.isEmpty(isGoogleFit) && isGoogleFit.equals("googleFitOn")) {
                    //google fit 开关已打开：Android 10 及以上先申请运动识别权限，否则直接登录 google fit
					if (Build.VERSION.SDK_INT >= 29){
						// On API 29 and above the activity-recognition permission is requested
						// through the application context held by AppUtils2; if that context is
						// null, this path neither requests nor signs in.
						MainPermissionListener listener = new MainPermissionListener(this);
						Context context = AppUtils2.appContext;
						if (context != null) {
							HealthUtils.requestPermissions(context,
															PermissionHelper.activityRecognitionPermissions,
															listener);
						}
					} else {
						GoogleFitManager.getInstance().fitSignIn(this);
					}
                }
            }
        }
        // All four tabs are created before the first selectTab, because later tab clicks switch to
        // these same instances.
        devicesFragment = new DevicesFragment();
        historyFragment = new HistoryFragment();
        trendsFragment = new TrendsFragment();
        settingsFragment = new SettingsFragment();
        //默认主页为devices
        selectTab(devicesFragment, "DevicesFragment", mTvDevices);
		// welcomeFlag false syncs right away; true refreshes the token through the view model
		// first, and errorObserver then decides whether to sync.
		if (!welcomeFlag) {
			//同步并上传数据
			uploadAllData();
		} else {
			//刷新token并同步数据
			MainViewModel viewModel = new ViewModelProvider(this).get(MainViewModel.class);
			// errorObserver receives null on success and the Throwable on failure; the observation
			// is bound to this activity's lifecycle.
			viewModel.errorLiveData.observe(this, errorObserver);

			// Uses the current user set in initView; the token lookup runs on IO, and
			// loginWithToken is called on that same IO thread.
			UserTableEntity userTableEntity = UserRepo.getInstance().getCurrentUserInfo();
			UserRepo.getInstance().getUserTokenEntity(userTableEntity.getUserID())
					.subscribeOn(SchedulerProvider.getInstance().io())
					.observeOn(SchedulerProvider.getInstance().io())
					.doOnSuccess(tokenEntity -> {
						viewModel.loginWithToken(userTableEntity, tokenEntity);
					})
					.subscribe();
		}
		// Called on each init, including reruns from onNewIntent.
		analysisReport("event_app_start");
	}

	/**
	 * Null arrives when the login chain finishes and also when the EU login returns a non-zero
	 * status, and both cases sync. An ApiException with code 221 shows an error dialog instead,
	 * with ExitConfirmCallback reaching this activity through ExitHolder. Every other error still
	 * syncs, so local data is uploaded even when the refresh fails.
	 */
	public Observer<Throwable> errorObserver = e -> {
		if (null == e) {
			syncData(this);
		} else {
			if (e instanceof ApiException) {
				if (((ApiException) e).getCode() == 221) {
					DialogHelper.showErrorDialogWithCallback(getActivity(), e, new ExitConfirmCallback(new ExitHolder(this)));
				} else {
					syncData(MainActivity.this);
				}
			} else {
				syncData(this);
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_CONNECT_DEVICE && resultCode == RESULT_OK) {
			// The first tick comes after 1 s and then one every second; take(5) stops after the
			// fifth, so there are disconnects at 1, 2, 3, 4 and 5 s. Each disconnects BLE and all
			// managed devices on an IO thread.
			countDownSubscription = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
					.observeOn(Schedulers.io())
					.doOnNext(count -> {
						Logger.INSTANCE.log("--countDownDisconnectAll--");
						BLEManager.disConnect();
						iHealthDevicesManager.getInstance().disconnectAllDevices(false);
					})
					.take(5)
					.subscribe();
			Logger.INSTANCE.log("--onActivityResult--REQUEST_CODE_CONNECT_DEVICE RESULT_OK");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Teardown order is pending download, then a running countdown (which disconnects once
		// more), then the BG1 receiver.
		DownloadData.cancelDownload();
		disconnectDevices();
		Bg1Devices.getInstance().unregisterReceiver();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a confirmation dialog: confirming exits the app through AppManager and
		// finishes this activity, and cancelling leaves the screen open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogHelper.showResConfirmDialog(getActivity(), R.string.deviceMain_menu_ask_Android, R.string.app_ok,
										   new PromptDialog.DialogCallback() {
											   @Override
											   public void onRight() {
												   super.onRight();
												   AppManager.getAppManager().AppExit();
												   MainActivity.this.finish();
											   }
										   });
		}
		return false;
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only an intent with "mainLogin" true reruns initView, which rebuilds the fragments and
		// syncs again; the flags are not injected again here, so welcomeFlag keeps its
		// first-launch value.
		if (intent != null && intent.getBooleanExtra("mainLogin", false))
		{
			initView();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.INSTANCE.log("【MainActivity】--onResume--");
	}

	/**
	 * Static entry used by errorObserver; it just calls uploadAllData on the given activity.
	 */
	public static void syncData(MainActivity activity) {
		activity.uploadAllData();
	}

	public final void uploadAllData() {

		// Without welcome, the user's bound devices are synced with the current token; with
		// welcome, the view model's chain does its own device sync, and here only a refresh event
		// is sent.
		if (!welcomeFlag) {//同步用户绑定的设备
			String token = UserRepo.getInstance().getCurrentToken();
			UPLoadData.syncUserDevices(token);
		} else {
			DeviceUtils.sendToDevice(new EventMessage("event_msg_refresh_main"));
		}

		// The download is started first, followed by the uploads in the fixed order below, named
		// and anonymous sets alike; what each one sends is decided inside UPLoadData.
		DownloadData.downloadData(null, 0);
		UPLoadData.upBPData();
		UPLoadData.upBPAnonymousData();
		UPLoadData.upBGData();
		UPLoadData.upBGAnonymousData();
		UPLoadData.upPoData();
		UPLoadData.upPoAnonymousData();
		UPLoadData.upHsData();
		UPLoadData.upHsAnonymousData();
		UPLoadData.upThData();
		UPLoadData.upThUserData();

		UPLoadData.upAMSleepReport();
		UPLoadData.upAMSleepDetail();
		UPLoadData.upAMSportDetail();
		UPLoadData.upAMSportReport();
		UPLoadData.upAMWorkout();
		UPLoadData.upAMSwimDetail();
		UPLoadData.upAMSwimReport();
		UPLoadData.upAMHeartRate();
	}

	/**
	 * @param frag 将要显示的fragment
	 * @param tag  fragment tag
	 * @param view 需要显示高亮的textview
	 */
	public final void selectTab(BaseFragment frag, String tag, TextView view) {
		// The fragment is switched first. Every label is then reset to black and every icon to its
		// unselected image before one is highlighted; without the reset, an earlier selection
		// would stay lit.
		switchFragment(R.id.frag_current, frag, tag, false);

		//把每个按钮都重置
		resetTabColor(mTvDevices);
		resetTabColor(mTvTrends);
		resetTabColor(mTvSettings);
		mIvDevices.setImageResource(R.mipmap.devices_unselected);
		mIvTrends.setImageResource(R.mipmap.trends_unselected);
		mIvSettings.setImageResource(R.mipmap.settings_unselected);
		//高亮被选择的按钮
		int resId = 0;
		// History shares the trends icon because both sit under the trends tab; an unknown tag
		// leaves every icon unselected but still colours the passed label.
		switch (tag) {
			case "DevicesFragment":
				resId = R.mipmap.devices_selected;
				mIvDevices.setImageResource(resId);
				break;
			case "HistoryFragment":
			case "TrendsFragment":
				resId = R.mipmap.trends_selected;
				mIvTrends.setImageResource(resId);
				break;
			case "SettingsFragment":
				resId = R.mipmap.settings_selected;
				mIvSettings.setImageResource(resId);
				break;

			default:
				break;
		}

		// Only the passed label gets the primary colour, so the caller picks it;
		// switchHistoryOrTrends passes mTvTrends for both of its fragments.
		view.setTextColor(getResources().getColor(R.color.colorPrimary, null));
	}


	public void disconnectDevices() {
		// Acts only while the countdown is running: it is disposed and devices are disconnected
		// once. An RxJava subscription reports disposed after it completes, so a finished or
		// absent countdown leaves connections alone.
		if (countDownSubscription != null && !countDownSubscription.isDisposed()) {
			countDownSubscription.dispose();
			BLEManager.disConnect();
			iHealthDevicesManager.getInstance().disconnectAllDevices(false);
		}
	}

	/**
	 * 切换趋势和历史记录
	 */
	public void switchHistoryOrTrends(boolean showHistory) {
		// The flag is stored before switching so a later trends tab click reopens this same view;
		// initStatusBar runs before the tab changes.
		this.showHistory = showHistory;
		initStatusBar();
		if (showHistory) {
			selectTab(historyFragment, "HistoryFragment", mTvTrends);
		} else {
			selectTab(trendsFragment, "TrendsFragment", mTvTrends);
		}
	}

	public final void resetTabColor(TextView view) {
		view.setTextColor(getResources().getColor(R.color.black, null));
	}

	/**
	 * Bar and divider always change together, and GONE rather than INVISIBLE removes both from
	 * layout.
	 */
	public void setBottomBarVisible(boolean isShow) {
		if (isShow) {
			bottomLayout.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.VISIBLE);
		} else {
			bottomLayout.setVisibility(View.GONE);
			bottomLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns this activity for helpers such as DialogHelper that take an Activity.
	 */
	@Override
	public Activity getActivity() {
		return this;
	}
}

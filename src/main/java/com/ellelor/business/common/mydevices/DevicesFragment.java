/*
 * Shows the signed-in account's devices in a grid, along with the user's avatar, height and
 * weight, and turns a tap on a device into the Bluetooth, location or microphone checks it needs
 * before connecting. DevicesViewModel reads devices and unit data and posts them to LiveData
 * observed here. Resume and event-bus messages trigger local reloads, while swipe refresh syncs
 * with the server into the repository. A tap that must switch Bluetooth on waits for the
 * state-change broadcast, which then continues to the location check. A trip to the system
 * location settings is picked up again in onStart through openSettingsPending.
 */
package com.ellelor.business.common.mydevices;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellelor.base.BaseFragment;
import com.ellelor.base.MyApplication;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.device.NetDeviceEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.bg1.Bg1Devices;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.network.schedulers.SchedulerProvider;
import com.ellelor.view.CircleImageView;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.devices.ui.DeviceListAdapter;
import app.devices.ui.DevicesLocationPermissionCallback;
import app.devices.ui.DevicesMicPermissionCallback;
import app.event2.EventMessage;
import app.util.AppUtils2;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.MealTimeUtils;
import app.util.PermissionHelper;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.o;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as its own grid item listener in initView, so onItemClick receives taps on device
 * cells.
 */
public class DevicesFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.grid_view_main)
    public GridView mGridViewMain;
    @BindView(R.id.rl_no_device)
    public RelativeLayout mRlNoDevice;
    @BindView(R.id.tv_height)
    public TextView mTvHeight;
    @BindView(R.id.tv_weight)
    public TextView mTvWeight;
    @BindView(R.id.circle_iv_profile)
    public CircleImageView mCircleIvProfile;
    @BindView(R.id.sr_refresh)
    public SwipeRefreshLayout mRefresh;

    /**
     * Backing list handed to gridAdapter. deviceListObserver refills it in place rather than
     * replacing it, because the adapter holds this same instance, and onItemClick indexes into it
     * by grid position.
     */
    public final List<DeviceEntity> devices = new ArrayList<>();
    public DeviceListAdapter gridAdapter;

    public DevicesViewModel viewModel;
    /**
     * True only between the user choosing Settings in the location dialog and the next onStart,
     * which clears it and repeats checkLocationPermission.
     */
    public boolean openSettingsPending = false;

    /**
     * Type and MAC of the last tapped device, overwritten on every item click before any
     * permission request starts.
     */
    public String deviceType;
    public String deviceMac;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_devices;
    }

    /**
     * Cleared in onStop and set again in onResume. The Bluetooth receiver continues to the
     * location check only while this is true, so a state change while the fragment is stopped
     * opens no dialog.
     */
    public boolean isActive = true;

    @Override
    public void initView() {
        hideTitleBar();

        // The factory supplies the Application that the DevicesViewModel constructor requires, and
        // scoping to this fragment keeps one view model for its lifetime.
        viewModel = new ViewModelProvider(this, new DevicesViewModel.Factory(requireActivity().getApplication())).get(DevicesViewModel.class);

        IntentFilter filter = new IntentFilter();

        // Only ACTION_STATE_CHANGED has a branch in bluetoothReceiver; broadcasts for the other
        // actions added here are received and dropped.
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        filter.addAction("BluetoothAdapter.ACTION_STATE_CHANGED");

        // Registered on the activity rather than the fragment, so onDestroy must unregister it
        // from that same activity.
        requireActivity().registerReceiver(bluetoothReceiver, filter);

        // The adapter wraps the devices list itself, so later notifyDataSetChanged calls see
        // whatever the observer copied into it.
        gridAdapter = new DeviceListAdapter(getActivity(), devices);
        mGridViewMain.setAdapter(gridAdapter);
        mGridViewMain.setOnItemClickListener(this);

        viewModel.unitLiveData.observe(this, unitTableEntity -> {

            // 目标步数 默认值赋值
            int steps = MealTimeUtils.getIntPref(UserRepo.getInstance().getCurrentAccount() + "_goals_daily");
            // A stored -1 or 0 is both replaced with 10000 under the account-prefixed key, so each
            // account keeps its own goal.
            if (steps == -1 || steps == 0) {
                MealTimeUtils.saveIntPref(UserRepo.getInstance().getCurrentAccount() + "_goals_daily", 10000);
            }

            UserTableEntity user = viewModel.getCurrentUser();
            // 头像设置
            if (user != null && user.getAvatarBean() != null) {
                // The avatar is only touched when the user record has an avatar bean; the bitmap
                // is looked up by account, and the default head image is used when nothing loads.
                Bitmap bitmap = HealthUtils.loadLocalBitmap(UserRepo.getInstance().getCurrentAccount());
                if (bitmap != null) {
                    mCircleIvProfile.setImageBitmap(bitmap);
                } else {
                    mCircleIvProfile.setImageResource(R.mipmap.devices_head_default);
                }
            }

            // This check comes after the avatar step, so a missing unit record still lets the
            // avatar update but leaves the height and weight texts unchanged.
            if (unitTableEntity == null || user == null) {
                return;
            }
            // Both values start as the default placeholder string and are replaced only when the
            // stored height or weight is positive.
            String height = AppUtils2.getString2(R.string.app_ed_default);
            String weight = AppUtils2.getString2(R.string.app_ed_default);
            if (user.getHeight() > 0) {
                height = TrendBeanFactory.formatHeight(user.getHeight());
            }
            int weightType;
            int weightValue = MealTimeUtils.getIntPref(UserRepo.getInstance().getCurrentAccount() + "_IHUserWeightType");
            // A stored -1 becomes weight type 1; any other stored value, for example 2, is passed
            // to convertWeight as it is.
            if (weightValue == -1) {
                weightType = 1;
            } else {
                weightType = weightValue;
            }
            if (user.getWeight() > 0) {
                weight = String.valueOf(TrendBeanFactory.convertWeight(user.getWeight(), weightType));
            }
            // Each line reads label, ": ", value, a space and the unit, so the unit suffix appears
            // even when the value is the placeholder.
            mTvHeight.setText(getString(R.string.app_height) + ": " + height + " " + TrendBeanFactory.getHeightUnit());
            mTvWeight.setText(getString(R.string.app_hs) + ": " + weight + " " + TrendBeanFactory.getWeightUnit());
        });

        viewModel.devicesLiveData.observe(this, deviceListObserver);

        // Pulling down runs a server sync instead of the local reload done in onResume.
        mRefresh.setOnRefreshListener(() -> refreshDeviceInfo());
    }

    /**
     * Chains two server calls: the user's device list is fetched and saved through DeviceRepo, and
     * then the network device list is downloaded with the same account and token and saved with
     * saveNetDevice. Success and failure both stop the refresh spinner, and the error path also
     * hides the loading indicator.
     */
    private void refreshDeviceInfo() {
        List list = new ArrayList<>();
        DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), list)
                .b(a_2.c)
                .a(a_2.c)
                .a(ResponseTransformer.handleResult())
                .a((d_2) (d_2<List, o>) serverDevices -> {
                    DeviceRepo.getInstance().saveDevice(UserRepo.getInstance().getCurrentAccount(), serverDevices);
                    // sync device user download
                    return DeviceModel.netDeviceListDownload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), 50, 0L);
                })
                .a(ResponseTransformer.handleResult())
                .a(SchedulerProvider.getInstance().applySchedulers())
                .b((c_2<CommonDownloadBack<NetDeviceEntity>>) result -> {
                    // save to database
                    DeviceRepo.getInstance().saveNetDevice(result.getData());
                    mRefresh.setRefreshing(false);
                })
                .a((c_2<Throwable>) throwable -> {
                    mRefresh.setRefreshing(false);
                    hideLoading();
                })
                .c();
    }

    /**
     * Observed on devicesLiveData with the fragment as owner. A null value, which the view model
     * posts for an empty repository, and an empty list both switch to the no-device layout.
     */
    public Observer<List<DeviceEntity>> deviceListObserver = new Observer<List<DeviceEntity>>() {

        @Override
        public void onChanged(List<DeviceEntity> devicesInfos) {
            if (devicesInfos == null || devicesInfos.size() == 0) {
                // 没有设备
                mRlNoDevice.setVisibility(View.VISIBLE);
                mGridViewMain.setVisibility(View.GONE);
                // The refresh layout is hidden along with the grid, so swipe refresh cannot be
                // used while no devices are listed.
                mRefresh.setVisibility(View.GONE);
            } else {
                for (DeviceEntity devicesInfo : devicesInfos) {
                    // getInstance is called once per BG1 entry and its return value is unused.
                    if ("BG1".equals(devicesInfo.getDeviceType())) {
                        // 创建 BG1 单例
                        Bg1Devices.getInstance();
                    }
                }
                mRlNoDevice.setVisibility(View.GONE);
                mGridViewMain.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.VISIBLE);
                // Clear and refill instead of assigning, because devices is final and is the list
                // the adapter reads.
                devices.clear();
                devices.addAll(devicesInfos);
                gridAdapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Both add-device views lead here. The host is cast to MainActivity, so this fragment must
     * live in that activity; its connected devices are disconnected before the device-selection
     * route opens.
     */
    @OnClick({R.id.iv_add_device, R.id.tv_add_device})
    public void onSelectDeviceClicked() {
        // Returns early when isFastClick reports a repeated tap.
        if (AppUtils2.isFastClick()) {
            return;
        }
        ((MainActivity) requireActivity()).disconnectDevices();
        d.a.a.a.d.a_2.a().a("/main/selectDeviceFirst").navigation(getContext());
    }

    /**
     * 点击设备 item：按设备类型检查蓝牙、定位及权限
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtils2.isFastClick()) {
            return;
        }
        // The position indexes devices directly, which matches the grid because the adapter is
        // built on the same list.
        DeviceEntity deviceItem = devices.get(position);
        deviceMac = deviceItem.getDeviceMac();
        deviceType = deviceItem.getDeviceType();

        Log.i("DevicesFragment", new StringBuilder("onItemClick deviceId:").append(deviceMac).append(", deviceType:").append(deviceType).toString());

        // Branch order matters. These five types only get a message dialog and no connection
        // checks, and BG1 only needs the audio permission. For other types, Bluetooth is switched
        // on first when it is off, unless isSpecialModel exempts the type. Only after that is the
        // location check reached.
        if ("AM3".equals(deviceType) || "BP3M".equals(deviceType) || "HS3".equals(deviceType) || "HS5".equals(deviceType) || "HS5S".equals(deviceType)) {
            String s = "developing";
            DialogHelper.showMessageDialog(requireActivity(), s, new PromptDialog.DialogCallback());
        } else if ("BG1".equals(deviceType)) {
            PermissionHelper.requestAudioPermission(new DevicesMicPermissionCallback(this));
        } else if (!HealthUtils.isSpecialModel(deviceType) && !CommonUtils.isBluetoothEnabled()) {
            // getDefaultAdapter returns null on hardware without Bluetooth, and then the tap does
            // nothing. Otherwise the loading dialog stays up until the state-change broadcast
            // hides it or the three-second sleep on the single executor thread ends.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                bluetoothAdapter.enable();
                showLoading(true);
                ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    hideLoading();
                });
            }
        } else {
            boolean isNeedDisconnect = true;
            // These five types keep existing connections; every other type reaching this branch
            // asks MainActivity to disconnect first.
            if ("BP7S".equals(deviceType) ||
                    "BP5".equals(deviceType) ||
                    "BP7".equals(deviceType) ||
                    "BPM1".equals(deviceType) ||
                    "HS6".equals(deviceType)) {
                isNeedDisconnect = false;
            }

            if (isNeedDisconnect) {
                ((MainActivity) requireActivity()).disconnectDevices();
            }
            checkLocationPermission();
        }
    }

    /**
     * When location services are off, shows a dialog whose right button opens system location
     * settings and sets openSettingsPending, so onStart repeats this check on return; the left
     * button clears the flag. When location is on, it goes straight to the runtime location
     * permission request.
     */
    public final void checkLocationPermission() {
        if (!TimeUtils.isLocationEnabled()) {
            DialogHelper.showResConfirmDialog(requireActivity(), R.string.permissions_open_gps_message_ble, R.string.app_settings, new PromptDialog.DialogCallback() {
                @Override
                public void onLeft() {
                    openSettingsPending = false;
                }

                @Override
                public void onRight() {
                    openSettingsPending = true;
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        } else {
            PermissionHelper.requestLocationPermission(new DevicesLocationPermissionCallback(this));
        }
    }

    /**
     * Any adapter state change hides the loading shown by onItemClick, and a switch to STATE_ON
     * continues to checkLocationPermission only while isActive.
     */
    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                hideLoading();
                // A missing EXTRA_STATE reads as 0, which is not STATE_ON, so nothing continues.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (state == BluetoothAdapter.STATE_ON) {
                    if (isActive) {
                        checkLocationPermission();
                    }
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16061 重新请求定位权限，16062 重新请求录音权限
        if (requestCode == 16061) {
            PermissionHelper.requestLocationPermission(new DevicesLocationPermissionCallback(this));
        } else if (requestCode == 16062) {
            PermissionHelper.requestAudioPermission(new DevicesMicPermissionCallback(this));
        }
    }

    /**
     * Runs on the main thread, so the device reload starts directly. loadUserUnit reads the
     * repository inline, so it is handed to the single-thread executor. Other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(EventMessage eventMessage) {
        Logger.d("--onRecEventMsg--eventMessage:" + eventMessage);
        switch (eventMessage.msgTag) {
            case "event_msg_update_Device":
                hideLoading();
                viewModel.loadDevices();
                break;
            case "event_msg_update_user":
            case "event_msg_refresh_main":
                ExecutorHelper.getInstance().singleThreadExecutor.execute(viewModel::loadUserUnit);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the flag before rechecking makes the return from settings trigger the check
        // once, not on every later onStart.
        if (openSettingsPending) {
            openSettingsPending = false;
            checkLocationPermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume marks the fragment active again and reloads both user units and devices, so
        // changes made on other screens show up on return.
        isActive = true;
        HealthUtils.refreshLocation(MyApplication.getInstance());
        ExecutorHelper.getInstance().singleThreadExecutor.execute(viewModel::loadUserUnit);
        viewModel.loadDevices();
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check and reset make a second onDestroy skip unregisterReceiver, which throws
        // for a receiver that is no longer registered.
        if (bluetoothReceiver != null) {
            requireActivity().unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }
    }
}

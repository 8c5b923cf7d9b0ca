/*
 * Coordinates firmware upgrades for connected devices: it checks the cloud for the latest version,
 * downloads firmware into the CloudInstaller cache and pushes firmware to a device through its
 * UpDeviceControl. Results and errors go out as JSON strings through the one InsCallback set by
 * init, with numeric codes under device.up.error. A cloud-driven upgrade flows from startUpgrade
 * to UpgradeThread, then to the device's judgeUpgrade, DeviceInfoJudgeCallback and
 * startUpgradeFromInfo, which builds the header bytes and starts the transfer. startLocalUpgrade
 * does the same from two files on external storage. The downloading flag and pendingFilePath are
 * shared with FirmwareDownloadThread.
 */
package com.ellelor.communication.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.text.TextUtils;

import com.ellelor.communication.ins.DeviceInfoCallback;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.FirmWare;
import com.ellelor.communication.utils.Log;

import app.cloud.firmware.CloudInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeControl {
	private static final String TAG = "UpgradeControl";

	/**
	 * Set only by init; startUpgradeFromInfo reads its package name for buildSignature, so init
	 * must come first.
	 */
	public Context context;
	/**
	 * Created lazily by init or OpenSesame; queryDeviceCloudInfo, downloadFirmwareFile and
	 * deleteFile use it directly, so one of those must run before them.
	 */
	public CloudInstaller firmwareManager;

	/**
	 * Receives every notification; each send is skipped while this is null.
	 */
	public InsCallback callback;
	/**
	 * True only while FirmwareDownloadThread is fetching files; deleteFile refuses to clear the
	 * cache while it is set.
	 */
	public boolean downloading;
	/**
	 * Cache key of the download in progress, reset to empty when it finishes, fails or its files
	 * are deleted; stopDownload deletes whatever key it holds.
	 */
	public String pendingFilePath;

	public static final UpgradeControl instance = new UpgradeControl();

	public static UpgradeControl getInstance() {
		return instance;
	}

	/** 初始化，注册设备断开连接的广播 **/
	@Deprecated
	public void init(Context con, InsCallback callback) {
		// The context is stored before the receiver is registered because registration needs it; a
		// repeat call keeps an existing CloudInstaller but registers the receiver again.
		this.context = con;
		this.callback = callback;
		if (firmwareManager == null) {
			firmwareManager = new CloudInstaller(con);
		}
		// Listens for the ihealth_disconnect broadcast so that an upgrade stops when its device
		// drops; destroy undoes this registration.
		IntentFilter filter = new IntentFilter();
		filter.addAction("ihealth_disconnect");
		context.registerReceiver(disconnectReceiver, filter);
	}

	/** 销毁，注销断开连接的广播 **/
	@Deprecated
	public void destroy() {
		// Unregistering fails if init never registered the receiver or context is null; any such
		// failure is only logged.
		try {
			context.unregisterReceiver(disconnectReceiver);
		} catch (Exception e) {
			Log.w(TAG, "destroy() -- e: " + e);
		}
	}

	/**
	 * 查询固件和硬件版本信息
	 * 
	 * @param mac
	 *            设备MAC地址
	 * @param type
	 *            设备类型
	 */
	public synchronized void queryDeviceFirmwareInfo(final String mac, final String type) {

		Log.p(TAG, Log.Level.VERBOSE, "queryDeviceFirmwareInfo", mac, type);

		// The mac must be exactly 12 characters and the type non-empty; otherwise error 500 is
		// sent on the calling thread and nothing else happens.
		if (!TextUtils.isEmpty(mac) && mac.length() == 12 && !TextUtils.isEmpty(type)) {

			new Thread() {
				public void run() {
					UpDeviceControl upDeviceControl = getUpDeviceControl(mac, type);
					if (upDeviceControl != null) {
						// A device already upgrading is left alone; otherwise it is marked busy
						// and asked for its version info, and that reply is only logged here, not
						// used to start an upgrade.
						if (!upDeviceControl.isUpgradeState()) {
							upDeviceControl.setCurrentState(true);
							upDeviceControl.judgeUpgrade(new DeviceInfoCallback() {

								@Override
								public void setData(JSONObject object) // 回调返回的设备信息
								{
									Log.i(TAG, "queryDeviceFirmwareInfo()   DeviceInfoCallback()    object:  " + object.toString());
								}
							});
						}

					} else {
						Log.w(TAG, "mUpDeviceControl is null for mac = " + mac + "   type = " + type);
						// Error 100 means no UpDeviceControl could be found for this mac and type.
						notifyError(mac, type, 100);
					}
				};
			}.start();

		} else {
			notifyError(mac, type, 500);
		}
	}

	/**
	 * 从云端服务器获取最新版本信息
	 * 
	 * @param mac
	 *            设备MAC地址
	 * @param modelCode
	 *            设备型号
	 * @param hardwareVersion
	 *            硬件版本
	 * @param firmwareVersion
	 *            固件版本
	 */
	public synchronized void queryDeviceCloudInfo(final String mac, final String modelCode, final String hardwareVersion,
												  final String firmwareVersion) {
		if (TextUtils.isEmpty(mac)) {
			notifyError("upgrade", mac, 500);
			return;
		}
		// The product code comes from the CloudInstaller by mac; an empty code or any empty
		// version field ends with error 500.
		final String productNum = firmwareManager.getProductCode(mac);

		if (TextUtils.isEmpty(modelCode) || TextUtils.isEmpty(hardwareVersion) || TextUtils.isEmpty(firmwareVersion)
				|| TextUtils.isEmpty(productNum)) {
			notifyError("upgrade", mac, 500);
			return;
		}
		Log.v(TAG, "query info: firmwareVersion:" + firmwareVersion + " - productNum:" + productNum + " - productModel:" + modelCode
				+ " - hardwareVersion:" + hardwareVersion);
		new Thread() {
			public void run() {
				if (null != firmwareManager) {
					// The cloud query runs off the caller's thread; a null result becomes error
					// 200, and anything else is reported through notifyServerInfo.
					CloudInstaller.CheckResult result = firmwareManager.checkVersion(firmwareVersion, productNum, modelCode, hardwareVersion);
					if (result == null) {
						Log.w(TAG, "queryLatestVersionFromCloud() -- failed");
						notifyError("upgrade", mac, 200);
					} else {
						notifyServerInfo(mac, productNum, hardwareVersion, firmwareVersion, result);
					}
				} else {
					notifyError("upgrade", mac, 103);
				}

			};
		}.start();
	}

	/**
	 * 发起升级
	 * 
	 * @param mac
	 *            设备MAC地址
	 * @param type
	 *            设备类型
	 * @param hardwareVersion
	 *            设备硬件版本
	 * @param modelCode
	 *            设备型号
	 * @param firmwareVersion
	 *            设备固件版本
	 * @param productNum
	 *            产品编号
	 */
	public synchronized void startUpgrade(String mac, String type, String hardwareVersion, String modelCode,
										  String firmwareVersion, String productNum) {

		Log.p(TAG, Log.Level.VERBOSE, "startUpgrade", mac, type, hardwareVersion, modelCode, firmwareVersion, productNum);

		// Requires a 12-character mac plus a non-empty type, productNum and firmwareVersion; the
		// work then runs on an UpgradeThread so the caller does not block.
		if (!TextUtils.isEmpty(mac) && mac.length() == 12 && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(productNum)
				&& !TextUtils.isEmpty(firmwareVersion)) {

			// 在新线程中执行升级相关操作
			new UpgradeThread(this, mac, type, firmwareVersion, productNum).start();

		} else {
			notifyError(mac, type, 500);
		}

	}

	/**
	 * 使用外部存储中的固件文件进行本地升级
	 * 
	 * @param mac
	 *            设备MAC地址
	 * @param type
	 *            设备类型
	 */
	public void startLocalUpgrade(String mac, String type) {
		// Returns at once if the device is already upgrading.
		if (isUpgradeState(mac, type)) {
			return;
		}
		ArrayList<Byte> list = new ArrayList<>();
		// Reads the whole header file PT3_info.bin from external storage; any read or index
		// failure while parsing is printed, and the method returns without touching the device.
		File file = new File(Environment.getExternalStorageDirectory(), "PT3_info.bin");
		FirmWare ware = new FirmWare();
		// A local upgrade always starts from block 0, so blockNum is fixed at two zero bytes.
		ware.setBlockNum(new byte[]{0, 0});
		try {
			FileInputStream stream = new FileInputStream(file);
			byte[] bs = new byte[stream.available()];
			stream.read(bs);
			// 型号名称最多16字节，以0结尾
			int modelLength = 0;
			// Scans bytes 0 to 15 for a terminating zero; if there is none, modelLength reaches 16
			// and is reset to 0, and a zero first byte also gives 0, so the model is set only for
			// names of 1 to 15 bytes.
			while (modelLength < 16 && bs[modelLength] != 0) {
				modelLength++;
			}
			if (modelLength >= 16) {
				modelLength = 0;
			}
			if (modelLength > 0) {
				ware.setModel(new String(ByteBufferUtil.bufferCut(bs, 0, modelLength), "UTF-8"));
			}
			// The fixed header after the name holds the type at byte 16 (shown as 0x plus hex),
			// CRC bytes at 17-20, firmware version at 21-23, size at 24-26 and the hardware
			// version count at 27.
			ware.setType(String.format("0x%s", ByteBufferUtil.Bytes2HexString(new byte[]{bs[16]})));
			ware.setCrcCode(new byte[]{bs[17], bs[18], bs[19], bs[20]});
			ware.setFwVer(new byte[]{bs[21], bs[22], bs[23]});
			byte[] fwSize = new byte[]{bs[24], bs[25], bs[26]};
			ware.setFwSize(fwSize);
			int hwAmount = bs[27] & 0xff;
			ware.setSupportHwAmount(hwAmount);
			ArrayList hwVerList = new ArrayList<>();
			for (int i = 0; i < hwAmount; i++) {
				byte[] hwVer = new byte[3];
				// Hardware versions take 3 bytes each from offset 28, so with hwAmount 2 they fill
				// bytes 28-33.
				int offset = 28 + i * 3;
				hwVer[0] = bs[offset];
				hwVer[1] = bs[offset + 1];
				hwVer[2] = bs[offset + 2];
				hwVerList.add(hwVer);
			}
			ware.setHwVerList(hwVerList);
			// The firmware count follows the hardware list: with hwAmount 2 it sits at byte 34 and
			// the first 14-byte entry starts at 35.
			int fwAmountOffset = hwAmount * 3 + 28;
			int fwAmount = bs[fwAmountOffset] & 0xff;
			ware.setFwAmount(fwAmount);
			ArrayList<FirmWare.FirmwareInfo> fwList = new ArrayList<>();
			// 每个固件信息占14字节
			for (int i = 0; i < fwAmount; i++) {
				FirmWare.FirmwareInfo info = new FirmWare.FirmwareInfo();
				// Each entry holds 3 version bytes, 3 size bytes, 4 cipher CRC bytes and 4 text
				// CRC bytes; with fwAmountOffset 34 the second entry starts at 49.
				int offset = i * 14 + fwAmountOffset + 1;
				info.setFwVerN(new byte[]{bs[offset], bs[offset + 1], bs[offset + 2]});
				info.setFwSizeN(new byte[]{bs[offset + 3], bs[offset + 4], bs[offset + 5]});
				info.setFwCipherCrc(new byte[]{bs[offset + 6], bs[offset + 7], bs[offset + 8], bs[offset + 9]});
				info.setFwTextCrc(new byte[]{bs[offset + 10], bs[offset + 11], bs[offset + 12], bs[offset + 13]});
				fwList.add(info);
			}
			ware.setFwList(fwList);
			// 每128字节一个块，每块2字节CRC，从第640字节开始
			ArrayList crcList = new ArrayList<>();
			int crcOffset = 640;
			// The size is 24-bit little-endian: bytes 0x2C, 0x01, 0x00 give 300, which rounds up
			// to 3 blocks of 128, while 256 gives exactly 2.
			int size = (fwSize[0] & 0xff) + ((fwSize[1] & 0xff) << 8) + ((fwSize[2] & 0xff) << 16);
			int blockCount;
			if (size % 128 == 0) {
				blockCount = size / 128;
			} else {
				blockCount = size / 128 + 1;
			}
			// Two CRC bytes are read per block from offset 640 onward, so 3 blocks read bytes
			// 640-645.
			for (; blockCount > 0; blockCount--) {
				crcList.add(new byte[]{bs[crcOffset], bs[crcOffset + 1]});
				crcOffset += 2;
			}
			ware.setCrcList(crcList);
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The information list depends on type. BG5S, BP5S, HS2S, BG1S and PT3SBT get version,
		// size, CRC and full 14-byte entries. Other types get block number, version, size and 6
		// bytes per entry, plus 4 CRC bytes only for ECGUSB. With two entries that is 38 bytes
		// versus 20, or 24 for ECGUSB.
		if (!type.equals("BG5S") && !type.equals("BP5S") && !type.equals("HS2S") && !type.equals("BG1S") && !type.equals("PT3SBT")) {
			if (ware.getBlockNum() != null) {
				byte[] blockNum = ware.getBlockNum();
				list.add(Byte.valueOf(blockNum[0]));
				list.add(Byte.valueOf(blockNum[1]));
			}
			if (ware.getFwVer() != null) {
				byte[] fwVer = ware.getFwVer();
				list.add(Byte.valueOf(fwVer[0]));
				list.add(Byte.valueOf(fwVer[1]));
				list.add(Byte.valueOf(fwVer[2]));
			}
			if (ware.getFwSize() != null) {
				byte[] fwSize = ware.getFwSize();
				list.add(Byte.valueOf(fwSize[0]));
				list.add(Byte.valueOf(fwSize[1]));
				list.add(Byte.valueOf(fwSize[2]));
			}
			List<FirmWare.FirmwareInfo> fwList = ware.getFwList();
			for (int i = 0; i < ware.getFwAmount(); i++) {
				FirmWare.FirmwareInfo info = fwList.get(i);
				list.add(Byte.valueOf(info.getFwVerN()[0]));
				list.add(Byte.valueOf(info.getFwVerN()[1]));
				list.add(Byte.valueOf(info.getFwVerN()[2]));
				list.add(Byte.valueOf(info.getFwSizeN()[0]));
				list.add(Byte.valueOf(info.getFwSizeN()[1]));
				list.add(Byte.valueOf(info.getFwSizeN()[2]));
			}
			if (type.equals("ECGUSB")) {
				list.add(Byte.valueOf(ware.getCrcCode()[0]));
				list.add(Byte.valueOf(ware.getCrcCode()[1]));
				list.add(Byte.valueOf(ware.getCrcCode()[2]));
				list.add(Byte.valueOf(ware.getCrcCode()[3]));
			}
		} else {
			if (ware.getFwVer() != null) {
				byte[] fwVer = ware.getFwVer();
				list.add(Byte.valueOf(fwVer[0]));
				list.add(Byte.valueOf(fwVer[1]));
				list.add(Byte.valueOf(fwVer[2]));
			}
			if (ware.getFwSize() != null) {
				byte[] fwSize = ware.getFwSize();
				list.add(Byte.valueOf(fwSize[0]));
				list.add(Byte.valueOf(fwSize[1]));
				list.add(Byte.valueOf(fwSize[2]));
			}
			if (ware.getCrcCode() != null) {
				byte[] crcCode = ware.getCrcCode();
				list.add(Byte.valueOf(crcCode[0]));
				list.add(Byte.valueOf(crcCode[1]));
				list.add(Byte.valueOf(crcCode[2]));
				list.add(Byte.valueOf(crcCode[3]));
			}
			List<FirmWare.FirmwareInfo> fwList = ware.getFwList();
			for (int i = 0; i < ware.getFwAmount(); i++) {
				FirmWare.FirmwareInfo info = fwList.get(i);
				list.add(Byte.valueOf(info.getFwVerN()[0]));
				list.add(Byte.valueOf(info.getFwVerN()[1]));
				list.add(Byte.valueOf(info.getFwVerN()[2]));
				list.add(Byte.valueOf(info.getFwSizeN()[0]));
				list.add(Byte.valueOf(info.getFwSizeN()[1]));
				list.add(Byte.valueOf(info.getFwSizeN()[2]));
				list.add(Byte.valueOf(info.getFwCipherCrc()[0]));
				list.add(Byte.valueOf(info.getFwCipherCrc()[1]));
				list.add(Byte.valueOf(info.getFwCipherCrc()[2]));
				list.add(Byte.valueOf(info.getFwCipherCrc()[3]));
				list.add(Byte.valueOf(info.getFwTextCrc()[0]));
				list.add(Byte.valueOf(info.getFwTextCrc()[1]));
				list.add(Byte.valueOf(info.getFwTextCrc()[2]));
				list.add(Byte.valueOf(info.getFwTextCrc()[3]));
			}
		}
		// Without a device control the transfer cannot start, so the method returns here.
		UpDeviceControl upDeviceControl = getUpDeviceControl(mac, type);
		if (upDeviceControl == null) {
			if (isUpgradeState(mac, type)) {
				stopUpgrade(mac, type);
			}
			return;
		}
		// The firmware body comes from PT3_Firmware.bin on external storage; the busy state,
		// header list and parsed data are handed over in this order before startUpgrade.
		List firmwareData = firmwareManager.readFirmwareFile(new File(Environment.getExternalStorageDirectory(), "PT3_Firmware.bin"));
		upDeviceControl.setCurrentState(true);
		upDeviceControl.setInformation(list);
		upDeviceControl.setData(ware, firmwareData);
		upDeviceControl.startUpgrade();
	}

	/**
	 * 停止升级
	 * 
	 * @param mac
	 *            设备MAC地址
	 * @param type
	 *            设备类型
	 */
	public synchronized void stopUpgrade(final String mac, final String type) {

		Log.p(TAG, Log.Level.VERBOSE, "stopUpgrade", mac, type);

		if (TextUtils.isEmpty(mac) || mac.length() != 12 || TextUtils.isEmpty(type)) {
			notifyError(mac, type, 500);
		}

		// The stop runs on a new thread and acts only on a device that is currently upgrading,
		// stopping the transfer before clearing its busy state.
		new Thread() {

			@Override
			public void run() {

				UpDeviceControl upDeviceControl = getUpDeviceControl(mac, type);

				if (upDeviceControl != null) {
					if (upDeviceControl.isUpgradeState()) {
						upDeviceControl.stopUpgrade();
						upDeviceControl.setCurrentState(false);
					}
				}
			};

		}.start();
	}

	/**
	 * 停止下载固件
	 * 
	 * @param mac
	 *            设备MAC地址
	 */
	public synchronized void stopDownload(final String mac) {

		// An empty mac gives error 500; the cancel and the action.up.stop.download notice happen
		// only when both the CloudInstaller and the callback exist.
		if (TextUtils.isEmpty(mac)) {
			notifyError("upgrade", mac, 500);
			return;
		}

		new Thread() {
			public void run() {
				super.run();

				if (null != firmwareManager && null != callback) {
					firmwareManager.cancelDownload();
					callback.onNotify("upgrade", mac, "action.up.stop.download", null);
				}

				// The pending files are deleted even when no cancel was sent, but deleteFile
				// leaves them in place while downloading is still true.
				deleteFile(pendingFilePath);

			}

		}.start();
	}

	/**
	 * 下载临时固件文件
	 * 
	 * @param mac
	 *            设备MAC地址或设备serialNumber
	 * @param modelCode
	 *            设备型号
	 * @param hardwareVersion
	 *            硬件版本
	 * @param firmwareVersion
	 *            固件版本
	 */
	public synchronized void downloadFirmwareFile(final String mac, final String modelCode, final String hardwareVersion,
												  final String firmwareVersion) {

		Log.p(TAG, Log.Level.VERBOSE, "downloadFirmwareFile", mac, modelCode, hardwareVersion, firmwareVersion);

		if (TextUtils.isEmpty(mac)) {
			notifyError("upgrade", mac, 500);
			return;
		}
		// The product code lookup needs firmwareManager to exist; an empty code or any empty
		// version field gives error 500.
		String productNum = firmwareManager.getProductCode(mac);
		Log.i(TAG, "productNum: " + productNum);
		if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(modelCode) || TextUtils.isEmpty(hardwareVersion)
				|| TextUtils.isEmpty(firmwareVersion) || TextUtils.isEmpty(productNum)) {
			notifyError("upgrade", mac, 500);
			return;
		}

		if (null != callback) {
			// action.up.start.download goes out before the thread starts, so listeners see it
			// ahead of any progress notice.
			callback.onNotify("upgrade", mac, "action.up.start.download", null);
		}
		FirmwareDownloadThread firmwareDownloadThread = new FirmwareDownloadThread(this, modelCode, hardwareVersion, firmwareVersion, mac,
				productNum);
		firmwareDownloadThread.start();
	}

	/**
	 * 删除下载的固件文件
	 * 
	 * @param path
	 *            文件path
	 */
	public synchronized JSONObject deleteFile(String path) {

		Log.p(TAG, Log.Level.VERBOSE, "deleteFile", path);

		// Returns a JSON result: delete.file.result is 0 after the cache is cleared, or 1 with
		// delete.file.fail.reason -1 while a download is running, in which case pendingFilePath is
		// kept.
		JSONObject jsonObject = new JSONObject();
		if (TextUtils.isEmpty(path)) {
			try {
				jsonObject.put("delete.file.result", 1);
				jsonObject.put("delete.file.fail.reason", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (downloading) {
			try {
				jsonObject.put("delete.file.result", 1);
				jsonObject.put("delete.file.fail.reason", -1);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			firmwareManager.clearFirmwareCache(path);
			try {
				jsonObject.put("delete.file.result", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			pendingFilePath = "";
		}

		return jsonObject;
	}

	/**
	 * 判断升级状态
	 * 
	 * @param mac
	 *            设备MAC地址
	 * @param type
	 *            设备类型
	 */
	public boolean isUpgradeState(String mac, String type) {

		Log.p(TAG, Log.Level.VERBOSE, "isUpgradeState", mac, type);

		if (TextUtils.isEmpty(mac) || mac.length() != 12 || TextUtils.isEmpty(type)) {
			notifyError(mac, type, 500);
		}

		// Asks the device control directly; if none is found it logs, reports error 100 and
		// returns false, so the return value alone cannot tell a missing device from an idle one.
		UpDeviceControl upDeviceControl = getUpDeviceControl(mac, type);
		if (upDeviceControl != null) {
			return upDeviceControl.isUpgradeState();
		} else {
			Log.v(TAG, "upDeviceControl is null for mac = " + mac + "   type = " + type);
			notifyError(mac, type, 100);
			return false;
		}
	}

	/**
	 * 获取DeviceControl类
	 * 
	 * @param mac
	 *            设备MAC地址
	 * @param type
	 *            设备类型
	 */
	@Deprecated
	public UpDeviceControl getUpDeviceControl(String mac, String type) {

		Log.p(TAG, Log.Level.VERBOSE, "getUpDeviceControl", mac, type);

		// Dispatches on exact type names, except that any type containing AM4 matches the AM4
		// control; a null type or a lookup that throws is swallowed and gives null, as does an
		// unlisted type.
		try {
			if (type.equals("AM3"))
				return iHealthDevicesManager.getInstance().getAm3Control(mac).getUpDeviceControl();
			else if (type.equals("AM3S"))
				return iHealthDevicesManager.getInstance().getAm3sControl(mac).getUpDeviceControl();
			else if (type.contains("AM4"))
				return iHealthDevicesManager.getInstance().getAm4Control(mac).getUpDeviceControl();
			else if (type.equals("HS2"))
				return iHealthDevicesManager.getInstance().getHs2Control(mac).getUpDeviceControl();
			else if (type.equals("HS4"))
				return iHealthDevicesManager.getInstance().getHs4Control(mac).getUpDeviceControl();
			else if (type.equals("HS4S"))
				return iHealthDevicesManager.getInstance().getHs4sControl(mac).getUpDeviceControl();
			else if (type.equals("BP5S"))
				return iHealthDevicesManager.getInstance().getBp5sControl(mac).getUpDeviceControl();
			else if (type.equals("BP3L"))
				return iHealthDevicesManager.getInstance().getBp3lControl(mac).getUpDeviceControl();
			else if (type.equals("PO3"))
				return iHealthDevicesManager.getInstance().getPo3Control(mac).getUpDeviceControl();
			else if (type.equals("BG5S"))
				return iHealthDevicesManager.getInstance().getBg5sControl(mac).getUpDeviceControl();
			else if (type.equals("ECGUSB"))
				return iHealthDevicesManager.getInstance().getECG3USBControl(mac).getUpDeviceControl();
			else if (type.equals("HS2S"))
				return iHealthDevicesManager.getInstance().getHs2sControl(mac).getUpDeviceControl();
			else if (type.equals("BG1S"))
				return iHealthDevicesManager.getInstance().getBg1sControl(mac).getUpDeviceControl();
			else if (type.equals("PT3SBT"))
				return iHealthDevicesManager.getInstance().getPt3sbtDevice(mac).getUpDeviceControl();
		} catch (Exception e) {

		}

		return null;
	}

	/** 设置服务器代码 */
	@Deprecated
	public void OpenSesame(int privilege) {

		Log.p(TAG, Log.Level.VERBOSE, "OpenSesame", privilege);

		// If no CloudInstaller exists yet, one is created with the stored context, which is null
		// before init; the privilege value then becomes its serverCode.
		if (firmwareManager == null) {
			firmwareManager = new CloudInstaller(context);
		}
		firmwareManager.serverCode = privilege;
	}

	public BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent intent) {

			// Only ihealth_disconnect broadcasts act; their mac and type extras go to stopUpgrade,
			// which applies its own checks.
			if ("ihealth_disconnect".equals(intent.getAction())) {
				String mac = intent.getStringExtra("mac");
				String type = intent.getStringExtra("type");
				stopUpgrade(mac, type);
			}
		}

	};

	/**
	 * Static entry that lets DeviceInfoJudgeCallback report an error through the given instance.
	 */
	public static void reportError(UpgradeControl control, String mac, String type, int error) {
		control.notifyError(mac, type, error);
	}

	/** 根据设备返回的信息判断是否需要升级，需要时发起升级 */
	public static void startUpgradeFromInfo(UpgradeControl control, String mac, String type, JSONObject object,
											String firmwareVersion, String productNum) {
		// Does nothing if the device is already upgrading; a missing key in the device reply
		// throws JSONException, which is only printed, so no error notice is sent for it.
		if (!control.isUpgradeState(mac, type)) {
			try {
				String hardwareVersion = object.getString("up.device.hardware.version");
				String mode = object.getString("up.device.mode");
				String deviceFirmwareVersion = object.getString("up.device.firmware.version");
				// All three device fields and the target version must be non-empty; otherwise any
				// running upgrade is stopped and error 201 is sent.
				if (!TextUtils.isEmpty(hardwareVersion) && !TextUtils.isEmpty(mode) && !TextUtils.isEmpty(deviceFirmwareVersion)
						&& !TextUtils.isEmpty(firmwareVersion)) {
					// Error 103 is sent without a CloudInstaller, and 402 when it has no cached
					// files for this product number.
					if (control.firmwareManager == null) {
						control.notifyError(mac, type, 103);
					} else if (!control.firmwareManager.hasFirmwareFiles(productNum)) {
						control.notifyError(mac, type, 402);
					} else {
						int upgradeFlag = object.getInt("up.device.upgrade.flag");
						int blockNum = object.getInt("up.device.block.num");
						boolean isNewer = control.firmwareManager.isVersionNewer(deviceFirmwareVersion, firmwareVersion);
						// Error 400 is sent when the device version equals the target with upgrade
						// flag 0, or when isVersionNewer is true; && binds tighter than ||, so
						// isNewer alone is enough. Packages whose buildSignature equals either
						// listed value skip this check.
						if (!control.buildSignature(control.context.getPackageName()).equals("1b026679f59dfb783ff50518dbfe9c5e2")
								&& !control.buildSignature(control.context.getPackageName()).equals("8ae60bbcdc39b65f11f43dd70e142f84e6")
								&& (deviceFirmwareVersion.equals(firmwareVersion) && upgradeFlag == 0 || isNewer)) {
							control.notifyError(mac, type, 400);
						} else {
							ArrayList<Byte> list = new ArrayList<>();
							// Dots are stripped before parsing, so "1.2.3" compares as 123;
							// versions must hold only digits and dots, or parseInt throws
							// NumberFormatException, which the JSONException handler does not
							// catch.
							boolean sameVersion = Integer.parseInt(deviceFirmwareVersion.replace(".", ""))
									== Integer.parseInt(firmwareVersion.replace(".", ""));
							// The CloudInstaller builds the FirmWare from cached files using the
							// device's block number and whether the two versions match.
							FirmWare ware = control.firmwareManager.loadFirmware(type, productNum, sameVersion, blockNum);
							// Same type-dependent information layout as in startLocalUpgrade.
							if (!type.equals("BG5S") && !type.equals("BP5S") && !type.equals("HS2S") && !type.equals("BG1S")
									&& !type.equals("PT3SBT")) {
								if (ware.getBlockNum() != null) {
									byte[] blockNumBytes = ware.getBlockNum();
									list.add(Byte.valueOf(blockNumBytes[0]));
									list.add(Byte.valueOf(blockNumBytes[1]));
								}
								if (ware.getFwVer() != null) {
									byte[] fwVer = ware.getFwVer();
									list.add(Byte.valueOf(fwVer[0]));
									list.add(Byte.valueOf(fwVer[1]));
									list.add(Byte.valueOf(fwVer[2]));
								}
								if (ware.getFwSize() != null) {
									byte[] fwSize = ware.getFwSize();
									list.add(Byte.valueOf(fwSize[0]));
									list.add(Byte.valueOf(fwSize[1]));
									list.add(Byte.valueOf(fwSize[2]));
								}
								List<FirmWare.FirmwareInfo> fwList = ware.getFwList();
								for (int i = 0; i < ware.getFwAmount(); i++) {
									FirmWare.FirmwareInfo info = fwList.get(i);
									list.add(Byte.valueOf(info.getFwVerN()[0]));
									list.add(Byte.valueOf(info.getFwVerN()[1]));
									list.add(Byte.valueOf(info.getFwVerN()[2]));
									list.add(Byte.valueOf(info.getFwSizeN()[0]));
									list.add(Byte.valueOf(info.getFwSizeN()[1]));
									list.add(Byte.valueOf(info.getFwSizeN()[2]));
								}
								if (type.equals("ECGUSB")) {
									list.add(Byte.valueOf(ware.getCrcCode()[0]));
									list.add(Byte.valueOf(ware.getCrcCode()[1]));
									list.add(Byte.valueOf(ware.getCrcCode()[2]));
									list.add(Byte.valueOf(ware.getCrcCode()[3]));
								}
							} else {
								if (ware.getFwVer() != null) {
									byte[] fwVer = ware.getFwVer();
									list.add(Byte.valueOf(fwVer[0]));
									list.add(Byte.valueOf(fwVer[1]));
									list.add(Byte.valueOf(fwVer[2]));
								}
								if (ware.getFwSize() != null) {
									byte[] fwSize = ware.getFwSize();
									list.add(Byte.valueOf(fwSize[0]));
									list.add(Byte.valueOf(fwSize[1]));
									list.add(Byte.valueOf(fwSize[2]));
								}
								if (ware.getCrcCode() != null) {
									byte[] crcCode = ware.getCrcCode();
									list.add(Byte.valueOf(crcCode[0]));
									list.add(Byte.valueOf(crcCode[1]));
									list.add(Byte.valueOf(crcCode[2]));
									list.add(Byte.valueOf(crcCode[3]));
								}
								List<FirmWare.FirmwareInfo> fwList = ware.getFwList();
								for (int i = 0; i < ware.getFwAmount(); i++) {
									FirmWare.FirmwareInfo info = fwList.get(i);
									list.add(Byte.valueOf(info.getFwVerN()[0]));
									list.add(Byte.valueOf(info.getFwVerN()[1]));
									list.add(Byte.valueOf(info.getFwVerN()[2]));
									list.add(Byte.valueOf(info.getFwSizeN()[0]));
									list.add(Byte.valueOf(info.getFwSizeN()[1]));
									list.add(Byte.valueOf(info.getFwSizeN()[2]));
									list.add(Byte.valueOf(info.getFwCipherCrc()[0]));
									list.add(Byte.valueOf(info.getFwCipherCrc()[1]));
									list.add(Byte.valueOf(info.getFwCipherCrc()[2]));
									list.add(Byte.valueOf(info.getFwCipherCrc()[3]));
									list.add(Byte.valueOf(info.getFwTextCrc()[0]));
									list.add(Byte.valueOf(info.getFwTextCrc()[1]));
									list.add(Byte.valueOf(info.getFwTextCrc()[2]));
									list.add(Byte.valueOf(info.getFwTextCrc()[3]));
								}
							}
							UpDeviceControl upDeviceControl = control.getUpDeviceControl(mac, type);
							// If the device control is gone, the upgrade is abandoned and is
							// stopped only if one is still marked in progress.
							if (upDeviceControl == null) {
								if (control.isUpgradeState(mac, type)) {
									control.stopUpgrade(mac, type);
								}
							} else {
								// The firmware body is read from the cache by product number, then
								// handed over in the same order as the local path.
								List firmwareData = control.firmwareManager.readFirmwareData(productNum);
								upDeviceControl.setCurrentState(true);
								upDeviceControl.setInformation(list);
								upDeviceControl.setData(ware, firmwareData);
								upDeviceControl.startUpgrade();
							}
						}
					}
				} else {
					if (control.isUpgradeState(mac, type)) {
						control.stopUpgrade(mac, type);
					}
					control.notifyError(mac, type, 201);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void notifyServerInfo(String mac, String model, String hardwareVersion, String firmwareVersion, CloudInstaller.CheckResult result) {
		JSONObject jsonObject = new JSONObject();
		// An empty or null latest version from the cloud is reported as 0.0.0, so that field is
		// never blank.
		String latestVersion = result.latestVersion;
		if (TextUtils.isEmpty(latestVersion)) {
			latestVersion = "0.0.0";
		}
		Log.v(TAG, "latest version from cloud: " + latestVersion);
		try {
			// The up.device.up.type field carries the mac, and the notice goes out as
			// action.device.cloud.firmware_version.
			jsonObject.put("up.device.up.type", mac);
			jsonObject.put("up.device.cloud.firmware.version", latestVersion);
			jsonObject.put("up.device.mandatory.flag", result.mandatoryUpgrade);
			jsonObject.put("up.device.upgrade.description", result.description);
			jsonObject.put("up.device.upgrade.before.pictures", result.beforeImage);
			jsonObject.put("up.device.upgrade.after.pictures", result.afterImage);

			if (null != callback) {
				callback.onNotify("upgrade", mac, "action.device.cloud.firmware_version", jsonObject.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends action.up.download.completed with the cache key as file.code; the first two arguments
	 * are forwarded unchanged as the notice's first two fields, and FirmwareDownloadThread passes
	 * upgrade and the mac there.
	 */
	public static void notifyDownloadCompleted(UpgradeControl control, String mac, String type, String key) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("file.code", key);
			if (null != control.callback) {
				control.callback.onNotify(mac, type, "action.up.download.completed", jsonObject.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wraps the code as device.up.error in an action.device.error notice; callers pass either mac
	 * and type, or upgrade and mac, as the first two fields.
	 */
	public final void notifyError(String mac, String type, int error) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("device.up.error", error);
			if (null != callback) {
				callback.onNotify(mac, type, "action.device.error", jsonObject.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final String buildSignature(String packageName) {
		byte[] data = null;
		try {
			// Replaces the package name's last character with @#$, so com.example.app is hashed as
			// com.example.ap@#$; an empty name makes substring throw.
			packageName = packageName.substring(0, packageName.length() - 1) + "@#$";
			data = MessageDigest.getInstance("MD5").digest(packageName.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, getPackageName should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

		// Hex-encodes the 16-byte MD5 digest with two lowercase digits per byte, 32 characters in
		// all, then appends the second digest byte again without padding, giving 33 or 34
		// characters.
		StringBuilder ret = new StringBuilder(data.length * 2);
		for (byte c : data) {
			int b = 0xFF & c;

			if (b < 0x10)
				ret.append('0');
			ret.append(Integer.toHexString(b));
		}

		ret.append(Integer.toHexString(0xFF & data[1]));
		return ret.toString();
	}
}

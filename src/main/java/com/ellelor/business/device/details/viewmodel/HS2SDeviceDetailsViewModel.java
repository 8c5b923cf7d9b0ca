/*
 * Drives an HS2S scale for the signed-in user and turns what it reports into stored HSOnlineEntity
 * records. The constructor takes a snapshot of the user profile and derives gender, measureMode
 * and athleteMode from it. Every later scale command sends these values. loadBattery runs the
 * setup chain: device info, profile range checks, registering the user slot on the scale, offline
 * data, unit, then online user. Each message from the scale reaches handleDeviceData, which
 * branches on its action key to save, upload or forward results. pendingHsEntity links the
 * single-result branches to the real-time weight branch.
 */
package com.ellelor.business.device.details.viewmodel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ellelor.base.MyApplication;
import com.ellelor.business.device.bean.DetailBean;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.hs2s.Hs2sDevices;
import com.ellelor.device.hs2s.Hs2sMeasureDate;
import com.ellelor.network.exception.ApiException;
import com.ellelor.network.exception.CustomException;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.model.HsModel;
import com.ellelor.network.response.Response;
import com.ellelor.network.response.ResponseTransformer;

import app.helpers.AppHelper;
import app.device.details.loader.DetailsErrorConsumer;
import app.device.details.loader.HS2SMeasureDateLoader;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.MealTimeUtils;
import app.util.TimeUtils;
import com.google.gson.internal.Primitives;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.m_2;
import f.a.n_2;
import f.a.o;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class HS2SDeviceDetailsViewModel extends DeviceDetailsViewModel {

	public final UnitTableEntity currentUnit;
	/**
	 * Both profile objects are read once, in the constructor. Every later user-info, online-user
	 * and unit command sends these snapshots, so a profile edited after construction does not
	 * reach the scale through this instance.
	 */
	public final UserTableEntity currentUser;
	/**
	 * Holds the newest stored result for the current account, set by the constructor's callback.
	 * It stays null when the repository returns null or an empty list.
	 */
	public HSOnlineEntity cachedHsResult;
	/**
	 * Set from the stored gender with the values swapped: 0 becomes 1, and any other value becomes
	 * 0. This derived value is what every user-info and online-user command sends.
	 */
	public int gender;
	public int measureMode = 1; //0: weight only result; 1: body fat result
	/**
	 * Becomes 1 only when the user's athlete flag equals 1. It is sent alongside measureMode in
	 * each user-info and online-user command.
	 */
	public int athleteMode = 0;
	/**
	 * Read only in the real-time weight branch. When it is set and
	 * DialogHelper.dismissQueuedDialogs() returns true, that branch turns realTimeWeightEnabled
	 * off.
	 */
	public boolean autoStopRequested = false;
	/**
	 * The last single result built by the online-result or body-fat branch. The real-time weight
	 * branch inserts it again while realTimeWeightEnabled is on.
	 */
	public HSOnlineEntity pendingHsEntity;
	/**
	 * Gates the real-time weight branch. Nothing happens there unless this is true and
	 * pendingHsEntity is non-null.
	 */
	public boolean realTimeWeightEnabled;

	public HS2SDeviceDetailsViewModel() {
		// The callback asks HsRepo for at most one result for the current account and keeps the
		// first element, if there is one.
		l_2.a(1)
				.b(a_2.c)
				.a(a_2.c)
				.b(new c_2<Integer>() {
					@Override
					public void accept(Integer params) {
						List<HSOnlineEntity> entities = HsRepo.getInstance().getHsResultsLimit(UserRepo.getInstance().getCurrentAccount(), 1);
						if (null != entities && !entities.isEmpty()) {
							cachedHsResult = entities.get(0);
						}
					}
				})
				.c();
		currentUser = UserRepo.getInstance().getCurrentUserInfo();
		currentUnit = UserRepo.getInstance().getCurrentUserUnit();
		gender = currentUser.getGender();
		// The value read on the line above is overwritten here, so only this swapped mapping takes
		// effect. For example, a stored gender of 0 yields 1.
		gender = currentUser.getGender() == 0 ? 1 : 0;
		// The preference key joins the account, deviceMac and "_impedance". When the flag is true,
		// measureMode drops to 0 and the scale is set up for weight-only results.
		boolean isImp = MealTimeUtils.getBooleanPref(currentUser.getAccount() + deviceMac + "_impedance");
		if (isImp) {
			measureMode = 0;
		}
		if (currentUser.getAthlete() == 1) {
			athleteMode = 1;
		}
	}

	/**
	 * Loads the stored device record for deviceMac inside the callback and publishes it through
	 * deviceLiveData. measure() is called after the chain is set up, not from inside the callback,
	 * and it does not read deviceEntity.
	 */
	@Override
	public void loadDeviceEntity() {
		l_2.a(1)
				.b(a_2.c)
				.a(a_2.c)
				.b(new c_2<Integer>() {
					@Override
					public void accept(Integer params) {
						deviceEntity = deviceRepo.getDevice(deviceMac);
						deviceLiveData.postValue(deviceEntity);
					}
				})
				.c();
		measure();
	}

	/**
	 * Removes the current user's slot from the scale, with the user ID padded by
	 * CommonUtils.padWithZeros. It then marks the device record as changed and syncs it to the
	 * server. Success and any error other than code 20009 both end with a disconnect and a null
	 * posted on errorLiveData.
	 */
	@Override
	public void unbindDevice(String mac) {
		Hs2sDevices.getInstance().deleteUserInfo(mac, CommonUtils.padWithZeros(UserRepo.getInstance().getCurrentUserInfo().getUserID()))
				.b(a_2.c)
				.a(a_2.c)
				.a((d_2) new d_2<Map, o>() {
					@Override
					public o a(Map map) {
						if (map.containsKey("action_delete_user_info")) {
							JSONObject jsonObjc = JSON.parseObject((String) map.get("action_delete_user_info"));
							try {
								int status = jsonObjc.getIntValue("status");
								// Only statuses 0 and 2 count as a successful removal. The device
								// row is stamped with changeType 2 and the current seconds, saved
								// locally, and then sent on its own in a one-element list to
								// DeviceModel.syncUserDevices.
								if (0 == status || 2 == status) {
									DeviceEntity deviceEntity = deviceRepo.getDevice(mac, UserRepo.getInstance().getCurrentAccount());
									deviceEntity.setChangeType(2);
									long now = TimeUtils.getNowSeconds();
									deviceEntity.setDeviceTS(now);
									deviceRepo.updateDevices(deviceEntity);

									ArrayList<DeviceEntity> list = new ArrayList<>();
									list.add(deviceEntity);

									return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(),
											UserRepo.getInstance().getCurrentToken(), list);

								} else {
									// Any other status, or an exception while reading the status,
									// becomes CustomException.handleException with code 20009. The
									// error handler below tells that case apart from the others.
									return l_2.a(new n_2<Object>() {
										@Override
										public void a(m_2<Object> emitter) throws Exception {
											emitter.a(CustomException.handleException(String.valueOf(20009), null));
										}
									});
								}
							} catch (Exception e) {
								return l_2.a(new n_2<Object>() {
									@Override
									public void a(m_2<Object> emitter) throws Exception {
										emitter.a(CustomException.handleException(String.valueOf(20009), null));
									}
								});
							}
						}
						// Reached when the reply map has no "action_delete_user_info" entry, so no
						// device update or sync happens.
						return l_2.d();
					}
				})
				.a(new c_2<Throwable>() {
					@Override
					public void accept(Throwable e) {
						// Only an ApiException with code 20009 keeps the connection open, and the
						// exception itself is posted. Every other failure disconnects and posts
						// null, which is the same signal a successful sync produces.
						if ((e instanceof ApiException) && 20009 == ((ApiException)e).getCode()) {
							errorLiveData.postValue(e);
						} else {
							disconnect();
							errorLiveData.postValue(null);
						}
					}
				})
				.b(new c_2<Response>() {
					@Override
					public void accept(Response response) {
						disconnect();
						errorLiveData.postValue(null);
					}
				})
				.c();
	}

	/**
	 * The map argument is ignored. The scale receives the stored weight-unit index plus one, so an
	 * index of 0 is sent as 1. The same offset appears in measure and loadBattery.
	 */
	public o setWeightUnit(String s, Map map) {
		return Hs2sDevices.getInstance().setUnit(s, currentUnit.getWeightUnit() + 1);
	}

    /**
     * The device record is reloaded first because every range check reads its hardware version.
     * Each later stage takes the scale's reply Map, hands it to handleDeviceData where needed, and
     * returns the next Hs2sDevices request. The order is device info, user info, create or update,
     * offline data, unit, online user. A failed check returns a CustomException stage in place of
     * the next request.
     */
    @Override
    public void loadBattery() {
		l_2.a(1)
				.b(a_2.c)
				.a(a_2.c)
				.a((d_2) new d_2<Integer, o>() {
					@Override
					public o a(Integer v) {
						deviceEntity = deviceRepo.getDevice(deviceMac);
						return Hs2sDevices.getInstance().getDeviceInfo(deviceMac);
					}
				})
				.a(a_2.c)
				.a((d_2) new d_2<Map, o>() {
					@Override
					public o a(Map map) {
						handleDeviceData(map);
						deviceLiveData.postValue(deviceEntity);
						// hardware version 2 skips the height, weight and age range checks
						boolean hs247s = false;
						boolean hs2s = false;
						// Height check: a hardware version above 0 (other than 2) accepts 50 to
						// 255, and 0 or below accepts 90 to 200. For example, a height of 45 on
						// version 1 fails and yields code 20010. The two flags only record which
						// range failed; either one gives the same code.
						int hardwareVersion = TimeUtils.checkFirmwareVersion(deviceEntity.getHardwareVersion());
						if (hardwareVersion != 2) {
							if (hardwareVersion > 0) {
								if (currentUser.getHeight()<50 || currentUser.getHeight()>255) {
									hs247s = true;
								}
							} else {
								if (currentUser.getHeight()<90 || currentUser.getHeight()>200) {
									hs2s = true;
								}
							}
						}
						if (hs247s || hs2s) {
							return l_2.a(new n_2<Object>() {
								@Override
								public void a(m_2<Object> emitter) throws Exception {
									emitter.a(CustomException.handleException(String.valueOf(20010), null));
								}
							});
						}
						boolean hs247 = false;
						hs247s = false;
						// Weight check: a version above 0 (other than 2) accepts 5 to 185, and 0
						// or below accepts 5 to 180. For example, a weight of 182 passes on
						// version 1 but yields 20011 on version 0.
						hardwareVersion = TimeUtils.checkFirmwareVersion(deviceEntity.getHardwareVersion());
						if (hardwareVersion != 2) {
							if (hardwareVersion > 0) {
								if (currentUser.getWeight()<5 || currentUser.getWeight()>185) {
									hs247s = true;
								}
							} else {
								if (currentUser.getWeight()<5 || currentUser.getWeight()>180) {
									hs247 = true;
								}
							}
						}
						if (hs247 || hs247s) {
							return l_2.a(new n_2<Object>() {
								@Override
								public void a(m_2<Object> emitter) throws Exception {
									emitter.a(CustomException.handleException(String.valueOf(20011), null));
								}
							});
						}
						boolean hs2s247s = false;
						boolean hs2s247 = false;
						// Age check, using TimeUtils.getAgeYears rather than calculateAge: a
						// version above 0 accepts 1 to 99 years, and 0 or below accepts 6 to 99.
						// For example, age 4 passes on version 1 but yields 20012 on version 0.
						hardwareVersion = TimeUtils.checkFirmwareVersion(deviceEntity.getHardwareVersion());
						if (hardwareVersion != 2) {
							if (hardwareVersion > 0) {
								if (TimeUtils.getAgeYears(currentUser.getBirthday())<1 || TimeUtils.getAgeYears(currentUser.getBirthday())>99) {
									hs2s247 = true;
								}
							} else {
								if (TimeUtils.getAgeYears(currentUser.getBirthday())<6 || TimeUtils.getAgeYears(currentUser.getBirthday())>99) {
									hs2s247s = true;
								}
							}
						}
						if (hs2s247 || hs2s247s) {
							return l_2.a(new n_2<Object>() {
								@Override
								public void a(m_2<Object> emitter) throws Exception {
									emitter.a(CustomException.handleException(String.valueOf(20012), null));
								}
							});
						}
						return Hs2sDevices.getInstance().getUserInfo(deviceMac);
					}
				})
				.a((d_2) new d_2<Map, o>() {
					@Override
					public o a(Map map) {
						handleDeviceData(map);
						// The reply lists the users stored on the scale. Entries are matched
						// against the padded user ID to decide between updating an existing slot
						// and creating a new one. A count of 0 or less creates the slot straight
						// away.
						if (map.containsKey("action_get_user_info")) {
							JSONObject jsonObjc = JSON.parseObject((String) map.get("action_get_user_info"));
							int count = jsonObjc.getIntValue("user_info_count");
							boolean flag = false;
							if (count > 0) {
								String userId = CommonUtils.padWithZeros(currentUser.getUserID());
								JSONArray array = jsonObjc.getJSONArray("user_info_array");
								// This loop only sets the flag and does not stop early. It walks
								// array.size() entries, not user_info_count.
								for (int i = 0; i < array.size(); i++) {
									JSONObject obj = (JSONObject) array.get(i);
									String user_id = obj.getString("user_id");
									if (userId.equals(user_id)) {
										flag = true;
									}
								}
								if (flag) {
									// Updating an existing slot is refused with 20003 when any
									// other user's stored weight is within 3 of the current
									// weight. For example, 70.0 against the current 72.5 is a gap
									// of 2.5 and is refused. The user's own entry is skipped by
									// the ID check.
									for (int i = 0; i < array.size(); i++) {
										JSONObject obj = (JSONObject) array.get(i);
										String user_id = obj.getString("user_id");
										float weight = obj.getFloat("weight");
										if (Math.abs(weight-currentUser.getWeight())<=3 && !userId.equals(user_id)) {//重复体重
											return l_2.a(new n_2<Object>() {
												@Override
												public void a(m_2<Object> emitter) throws Exception {
													emitter.a(CustomException.handleException(String.valueOf(20003), null));
												}
											});
										}
									}
									return Hs2sDevices.getInstance().createOrUpdateUserInfo(deviceMac, CommonUtils.padWithZeros(currentUser.getUserID()),
											currentUser.getWeight(), gender, calculateAge(currentUser.getBirthday()),
											(int)TimeUtils.roundToWhole(currentUser.getHeight()), measureMode, athleteMode);//update
								} else {
									// Creating a slot requires count below 8 and every stored
									// weight to differ by more than 6; otherwise the code is
									// 20006. For example, 65 against 70 is a gap of 5 and is
									// refused. No ID check is needed here because the user is not
									// yet stored.
									if (count < 8) {
										for (int i = 0; i < array.size(); i++) {
											JSONObject obj = (JSONObject) array.get(i);
											float weight = obj.getFloat("weight");
											if (Math.abs(weight-currentUser.getWeight())<=6) {//体重与其他人体重最小差别是6KG
												return l_2.a(new n_2<Object>() {
													@Override
													public void a(m_2<Object> emitter) throws Exception {
														emitter.a(CustomException.handleException(String.valueOf(20006), null));
													}
												});
											}
										}
										return Hs2sDevices.getInstance().createOrUpdateUserInfo(deviceMac, CommonUtils.padWithZeros(currentUser.getUserID()),
												currentUser.getWeight(), gender, calculateAge(currentUser.getBirthday()),
												(int) TimeUtils.roundToWhole(currentUser.getHeight()), measureMode, athleteMode);//new
									} else {
										// With 8 or more users already stored, the new user is
										// refused with code 20008.
										return l_2.a(new n_2<Object>() {
											@Override
											public void a(m_2<Object> emitter) throws Exception {
												emitter.a(CustomException.handleException(String.valueOf(20008), null));
											}
										});
									}
								}
							} else {//第一个用户
								return Hs2sDevices.getInstance().createOrUpdateUserInfo(deviceMac, CommonUtils.padWithZeros(currentUser.getUserID()),
										currentUser.getWeight(), gender, calculateAge(currentUser.getBirthday()),
										(int)TimeUtils.roundToWhole(currentUser.getHeight()), measureMode, athleteMode);//new
							}
						} else {
							// When the reply has no "action_get_user_info" entry, the user is
							// created without any weight or count checks.
							return Hs2sDevices.getInstance().createOrUpdateUserInfo(deviceMac, CommonUtils.padWithZeros(currentUser.getUserID()),
									currentUser.getWeight(), gender, calculateAge(currentUser.getBirthday()),
									(int)TimeUtils.roundToWhole(currentUser.getHeight()), measureMode, athleteMode);//new
						}
					}
				})
				.a((d_2) new d_2<Map, o>() {
					@Override
					public o a(Map map) {
						handleDeviceData(map);
						// The create-or-update reply is handled here. The scale is then asked for
						// the offline records stored for this user, and their
						// "action_history_data" message is saved and uploaded in handleDeviceData.
						return Hs2sDevices.getInstance().getOfflineData(deviceMac, CommonUtils.padWithZeros(currentUser.getUserID()));
					}
				})
				.a((d_2) new d_2<Map, o>() {
					@Override
					public o a(Map map) {
						// The offline-data reply is not passed to handleDeviceData at this stage.
						// This stage only sends the weight-unit index plus one.
						return Hs2sDevices.getInstance().setUnit(deviceMac, currentUnit.getWeightUnit() + 1);
					}
				})
				.a((d_2) new d_2<Map, o>() {
					@Override
					public o a(Map map) {
						// Sends the same profile values used for the user slot, so the live
						// measurement runs under this user's settings.
						return Hs2sDevices.getInstance().specifyOnlineUsers(deviceMac, CommonUtils.padWithZeros(currentUser.getUserID()),
								currentUser.getWeight(), gender, calculateAge(currentUser.getBirthday()),
								(int) TimeUtils.roundToWhole(currentUser.getHeight()), measureMode, athleteMode);
					}
				})
				.b(new c_2<Map>() {
					@Override
					public void accept(Map map) {
						handleDeviceData(map);
					}
				})
				.a(new c_2<Throwable>() {
					@Override
					public void accept(Throwable e) {
						// Only an ApiException reaches the UI, as a DetailBean of type 6 carrying
						// the code and display message, for example 20003 for a duplicate weight.
						// Any other Throwable is dropped here.
						if (e instanceof ApiException) {
							DetailBean detailBean = new DetailBean(6);
							ApiException apiException = (ApiException) e;
							detailBean.setErrorCode(apiException.getCode());
							detailBean.setErrorMsg(apiException.getDisplayMessage());
							detailLiveData.postValue(detailBean);
						}
					}
				})
				.c();
    }

    /**
     * A shorter sequence than loadBattery: it sends the unit, then the online user, and hands the
     * final reply to handleDeviceData. It does no range checks and does not register a user slot.
     */
    public void measure() {
    	Logger.d("HS2S ---- measure", new Object[0]);
		Hs2sDevices.getInstance().setUnit(deviceMac, currentUnit.getWeightUnit() + 1)
				.b(a_2.c)
				.a((d_2) new d_2<Map, o>() {
					@Override
					public o a(Map map) {
						return Hs2sDevices.getInstance().specifyOnlineUsers(deviceMac, CommonUtils.padWithZeros(currentUser.getUserID()),
								currentUser.getWeight(), gender, calculateAge(currentUser.getBirthday()),
								(int) TimeUtils.roundToWhole(currentUser.getHeight()), measureMode, athleteMode);
					}
				})
				.b(new c_2<Map>() {
					@Override
					public void accept(Map map) {
						handleDeviceData(map);
					}
				})
				.c();
	}



	/**
	 * Counts whole years from a birthday given in milliseconds and subtracts one when this year's
	 * day-of-year is still before the birthday's. For example, a birthday on day 69 checked on day
	 * 36, with years 2024 and 1990, gives 34 − 1 = 33.
	 */
	public final int calculateAge(long birthday) {
		Calendar calendar = Calendar.getInstance();
		Calendar calendarCurrent = Calendar.getInstance();
		calendar.setTimeInMillis(birthday);
		int age = calendarCurrent.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
		if ((calendarCurrent.get(Calendar.DAY_OF_YEAR) < calendar.get(Calendar.DAY_OF_YEAR))){
			age --;
		}
		return age;
	}

	@Override
	public void handleDeviceData(Map<String, String> data) {
		Logger.d(data.toString(), new Object[0]);
		// A reply with status 2 produces nothing. A result is stored only when it carries a
		// non-empty data ID and measureMode is 0.
		if (data.containsKey("action_online_result")) {//real time result
			Object obj = AppHelper.parseJson(data.get("action_online_result"),
					Hs2sMeasureDate.class);
			Hs2sMeasureDate measureDate = Primitives.wrap(Hs2sMeasureDate.class).cast(obj);
			HSOnlineEntity hsOnlineEntity = new HSOnlineEntity();
			if (measureDate.getStatus() != 2) {
				hsOnlineEntity.setWeight(measureDate.getWeight());
				if (!TextUtils.isEmpty(measureDate.getDataID())
						&& measureMode == 0) {//单次测量结果
					// Measure time, change time and phone time all use the phone's current
					// seconds, not a time from the scale.
					final long now = TimeUtils.getNowSeconds();
					hsOnlineEntity.setChangeType(1);
					hsOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
					hsOnlineEntity.setWeight(measureDate.getWeight());
					hsOnlineEntity.setBMI(HealthUtils.calculateBmi(UserRepo.getInstance()
							.getCurrentUserInfo().getHeight(), measureDate.getWeight()));
					hsOnlineEntity.setLastChangeTime(now);
					hsOnlineEntity.setDataID(measureDate.getDataID());
					hsOnlineEntity.setDeviceName("HS2S");
					hsOnlineEntity.setMeasureType(0);
					hsOnlineEntity.setMeasureTime(now);
					hsOnlineEntity.setPhoneCreateTime(now);
					hsOnlineEntity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
					hsOnlineEntity.setLat(MyApplication.getInstance().getLat());
					hsOnlineEntity.setLon(MyApplication.getInstance().getLon());
					hsOnlineEntity.setUpload(false);

					// Kept for the real-time weight branch. The insert runs on the thread pool, so
					// DetailBean(7) may be posted before the insert has finished.
					pendingHsEntity = hsOnlineEntity;
					ExecutorHelper.getInstance().threadPool.execute(() -> {
						HsRepo.getInstance().insertHsResult(hsOnlineEntity);
					});
					DetailBean detailBean = new DetailBean(7);
					detailLiveData.postValue(detailBean);
				}
			}
		} else if (data.containsKey("action_body_fat_result")) {//body fat result
			// The body-fat record sits under "data_body_fat_result" and is ignored when that
			// object is missing. It is stored only when it carries a data ID and measureMode is 1,
			// so each mode stores only its own result type.
			JSONObject object = JSON.parseObject(data.get("action_body_fat_result"));
			JSONObject objectChild = object.getJSONObject("data_body_fat_result");
			if (null != objectChild) {
				Gson converter = new Gson();
				Hs2sMeasureDate measureDate = converter.fromJson(objectChild.toJSONString(), Hs2sMeasureDate.class);
				HSOnlineEntity hsOnlineEntity = new HSOnlineEntity();
				hsOnlineEntity.setWeight(measureDate.getWeight());
				if (!TextUtils.isEmpty(measureDate.getDataID())
						&& measureMode == 1) {//单次测量结果

					final long now = TimeUtils.getNowSeconds();
					hsOnlineEntity.setFat(measureDate.getBody_fit_percentage());
					hsOnlineEntity.setBMI(HealthUtils.calculateBmi(UserRepo.getInstance()
							.getCurrentUserInfo().getHeight(), measureDate.getWeight()));
					hsOnlineEntity.setChangeType(1);
					hsOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
					hsOnlineEntity.setWeight(measureDate.getWeight());
					hsOnlineEntity.setWater(measureDate.getBody_water_rate());
					hsOnlineEntity.setMuscle(measureDate.getMuscle_mas());
					hsOnlineEntity.setBone(measureDate.getBone_salt_content());
					hsOnlineEntity.setLastChangeTime(now);
					hsOnlineEntity.setDataID(measureDate.getDataID());
					hsOnlineEntity.setDeviceName("HS2S");
					hsOnlineEntity.setMeasureType(0);
					// Unlike the weight-only branch, the measure time comes from the scale's
					// record. Lean mass goes into dci only when the fat percentage is above 0;
					// otherwise dci is 0.
					hsOnlineEntity.setMeasureTime(measureDate.getMeasure_time());
					hsOnlineEntity.setVisceraFatLevel((int) (measureDate.getVisceral_fat_grade()));
					hsOnlineEntity.setPhoneCreateTime(now);
					hsOnlineEntity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
					hsOnlineEntity.setLat(MyApplication.getInstance().getLat());
					hsOnlineEntity.setLon(MyApplication.getInstance().getLon());
					hsOnlineEntity.setDci(measureDate.getBody_fit_percentage() > 0 ?
							(int)HealthUtils.calculateLeanMass(hsOnlineEntity.getFat(), hsOnlineEntity.getWeight()) : 0);
					hsOnlineEntity.setUpload(false);
					pendingHsEntity = hsOnlineEntity;
					ExecutorHelper.getInstance().threadPool.execute(() -> {
						HsRepo.getInstance().insertHsResult(hsOnlineEntity);
					});
					DetailBean detailBean = new DetailBean(7);
					detailLiveData.postValue(detailBean);
				}
			}
		} else if (data.containsKey("action_online_real_time_weight")) {
			// Each real-time weight message inserts pendingHsEntity again through
			// HealthAndDBInsert while the flag is on. The flag is cleared only when
			// autoStopRequested is set and the queued dialogs were dismissed.
			if (realTimeWeightEnabled && pendingHsEntity != null) {
				if (autoStopRequested && DialogHelper.dismissQueuedDialogs()) {
					realTimeWeightEnabled = false;
				}
				HealthAndDBInsert.getInstance().insertHsData(pendingHsEntity);
			}
		} else if (data.containsKey("action_history_data")) {
			// The record list type comes from HS2SMeasureDateLoader. Each record becomes an
			// HSOnlineEntity using the same field mapping as the body-fat branch, with the scale's
			// measure time.
			String jpStr = data.get("action_history_data");
			Type type = new HS2SMeasureDateLoader(this).getType();
			Gson converter = new Gson();
			List<Hs2sMeasureDate> hs2sMeasureDates = converter.fromJson(jpStr, type);
			Hs2sMeasureDate hs2MeasureDate;
			ArrayList<HSOnlineEntity> hsEntityArrayList = new ArrayList<>();
			for (int i = 0; i < hs2sMeasureDates.size(); i++) {
				hs2MeasureDate = hs2sMeasureDates.get(i);
				HSOnlineEntity hsOnlineEntity = new HSOnlineEntity();
				hsOnlineEntity.setWeight(hs2MeasureDate.getWeight());
				final long now = TimeUtils.getNowSeconds();
				hsOnlineEntity.setFat(hs2MeasureDate.getBody_fit_percentage());
				hsOnlineEntity.setBMI(HealthUtils.calculateBmi(UserRepo.getInstance()
						.getCurrentUserInfo().getHeight(), hs2MeasureDate.getWeight()));
				hsOnlineEntity.setChangeType(1);
				hsOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
				hsOnlineEntity.setWeight(hs2MeasureDate.getWeight());
				hsOnlineEntity.setWater(hs2MeasureDate.getBody_water_rate());
				hsOnlineEntity.setMuscle(hs2MeasureDate.getMuscle_mas());
				hsOnlineEntity.setBone(hs2MeasureDate.getBone_salt_content());
				hsOnlineEntity.setLastChangeTime(now);
				hsOnlineEntity.setDataID(hs2MeasureDate.getDataID());
				hsOnlineEntity.setDeviceName("HS2S");
				// Measure type 2 marks these records as offline data, while the live branches use
				// 0.
				hsOnlineEntity.setMeasureType(2);
				hsOnlineEntity.setMeasureTime(hs2MeasureDate.getMeasure_time());
				hsOnlineEntity.setVisceraFatLevel((int) (hs2MeasureDate.getVisceral_fat_grade()));
				hsOnlineEntity.setPhoneCreateTime(now);
				hsOnlineEntity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
				hsOnlineEntity.setLat(MyApplication.getInstance().getLat());
				hsOnlineEntity.setLon(MyApplication.getInstance().getLon());
				hsOnlineEntity.setDci(hs2MeasureDate.getBody_fit_percentage() > 0 ?
						(int)HealthUtils.calculateLeanMass(hsOnlineEntity.getFat(), hsOnlineEntity.getWeight()) : 0);
				hsOnlineEntity.setUpload(false);
				hsEntityArrayList.add(hsOnlineEntity);
			}

			// Only a non-empty batch is acted on. The batch is deleted from the scale, inserted
			// locally on the thread pool, and uploaded. None of these steps waits for another, so
			// the scale copy can be gone before the upload succeeds.
			if (hsEntityArrayList.size() > 0) {
				//删除设备上离线数据
				Hs2sDevices.getInstance().deleteOfflineData(deviceMac, CommonUtils.padWithZeros(currentUser.getUserID()))
						.b(a_2.c)
						.c();
				//存入本地数据库
				ExecutorHelper.getInstance().threadPool.execute(() -> {
					HealthAndDBInsert.getInstance().insertHsData(hsEntityArrayList);
				});
				//上传服务器
				HsModel.hsUpload(UserRepo.getInstance().getCurrentAccount(),
						UserRepo.getInstance().getCurrentToken(),
						hsEntityArrayList)
						.b(a_2.c)
						.a(a_2.c)
						.a(ResponseTransformer.handleResult())
						.b(new c_2<Object>() {
							// After a successful upload, every entity in the same list is flagged
							// as uploaded and saved again through HsRepo. Failures go to
							// DetailsErrorConsumer and leave the flag false.
							@Override
							public void accept(Object data) throws Exception {
								for (HSOnlineEntity entity : hsEntityArrayList) {
									entity.setUpload(true);
								}
								HsRepo.getInstance().updateHsResults(hsEntityArrayList);
							}
						})
						.a(DetailsErrorConsumer.INSTANCE)
						.c();
			}

		} else if (data.containsKey("action_get_device_info")) {// device info
			JSONObject object = JSON.parseObject(data.get("action_get_device_info"));
			try {
				// If the battery field cannot be read, the exception is swallowed and the previous
				// battery value stays.
				int battery = object.getIntValue("battery");
				this.battery = battery;
			} catch (Exception e) {

			}

		} else {
			// Keys not handled here are passed to the base view model.
			super.handleDeviceData(data);
		}
	}

	public o specifyUsers(String s, Map map) {
		return Hs2sDevices.getInstance().specifyOnlineUsers(s, CommonUtils.padWithZeros(currentUser.getUserID()),
				currentUser.getWeight(), gender, calculateAge(currentUser.getBirthday()),
				(int) TimeUtils.roundToWhole(currentUser.getHeight()), measureMode, athleteMode);
	}

	@Override
	public void disconnect() {
		Hs2sDevices.getInstance().disconnect(deviceMac);
	}

}

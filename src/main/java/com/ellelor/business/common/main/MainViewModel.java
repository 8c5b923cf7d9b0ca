/*
 * Restores a saved login at app start and then brings devices in line with the server, reporting
 * through errorLiveData: null when done, the Throwable on failure. loginWithToken makes the stored
 * access token current. For region flag 2 it points networking at the EU host and logs in there
 * before calling refreshTokenAndSync; other regions use the default network setup and call it
 * directly. refreshTokenAndSync is one chain on IO threads: it refreshes and saves the tokens,
 * downloads user info, fetches the avatar on a side stream, uploads local devices, saves the
 * reply, then downloads and saves the server device list.
 */
package com.ellelor.business.common.main;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.entity.user.UserTokenEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.NetWorkManager;
import com.ellelor.network.eucloud.EUCloudUtil;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.model.UserModel;
import com.ellelor.network.request.UserManager;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.network.schedulers.SchedulerProvider;

import app.util.AvatarUpdater;
import app.util.IgnoreErrorConsumer;
import app.util.ImageDownloader;
import app.logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends ViewModel {
	public final UserManager userManager = new UserManager();
	/**
	 * Written with postValue from background threads; a null value means success, and it is also
	 * posted for a non-zero EU login status.
	 */
	public MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();

	public void loginWithToken(UserTableEntity userTableEntity, UserTokenEntity tokenEntity) {
		// The stored access token becomes current first, so it is in place even if the refresh
		// later fails.
		UserRepo.getInstance().setCurrentToken(tokenEntity.getAccessToken());

		if (tokenEntity.getRegionFlag() == 2) {//欧盟
			NetWorkManager.initEURequest(tokenEntity.getRegionHost());
			EUCloudUtil.getInstance()
					   .loginEu(userTableEntity.getAccount(), userTableEntity.getPassWord())
					   .subscribeOn(SchedulerProvider.getInstance().io())
					   .observeOn(SchedulerProvider.getInstance().io())
					   .doOnNext(loginModel -> {
						   // Status 0 goes on to the refresh; any other status posts null without
						   // refreshing, which the activity handles like success and syncs.
						   if (loginModel.getStatus() == 0) {
							   refreshTokenAndSync(userTableEntity, tokenEntity);
						   } else {
							   errorLiveData.postValue(null);
						   }
					   })
					   .doOnError(e -> {
						   errorLiveData.postValue(e);
					   }).subscribe();
		} else {
			NetWorkManager.getInstance().init();
			refreshTokenAndSync(userTableEntity, tokenEntity);
		}
	}

	@SuppressLint("CheckResult")
	public final void refreshTokenAndSync(UserTableEntity userTableEntity, UserTokenEntity tokenEntity) {
		// An error raised in any step skips the remaining steps and reaches the final doOnError.
		UserModel.refreshToken(userTableEntity.getAccount(), tokenEntity.getRefreshToken())
				 .compose(ResponseTransformer.handleResult())
				 .subscribeOn(SchedulerProvider.getInstance().io())
				 .observeOn(SchedulerProvider.getInstance().io())
				 .flatMap(userRefreshTokenBack -> {
					 // Both new tokens are written to the entity and saved before the current
					 // token is swapped, so the stored pair and the in-memory token match the
					 // server reply.
					 tokenEntity.setAccessToken(userRefreshTokenBack.getAccessToken());
					 tokenEntity.setRefreshToken(userRefreshTokenBack.getRefreshToken());
					 UserRepo.getInstance().updateUserToken(tokenEntity);

					 //把最新的token设置成当前token
					 UserRepo.getInstance().setCurrentToken(userRefreshTokenBack.getAccessToken());

					 // User info is downloaded with the current account and password; the next
					 // step treats its result as the avatar path.
					 return userManager.downloadInfo(UserRepo.getInstance()
															 .getCurrentAccount(), UserRepo
															 .getInstance().getCurrentUserInfo().getPassWord());
				 }).flatMap(path -> {
				//下载图片
				String account = userTableEntity.getAccount();
				Logger.INSTANCE.log("--downloadImage--start account:" + account + ", path:" + path);
				// The avatar download is a separate subscription outside the chain: its errors are
				// ignored and it does not hold up the device sync. An empty path skips it.
				if (!TextUtils.isEmpty(path)) {
					ImageDownloader imageDownloader = ImageDownloader.getInstance();
					Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
									   imageDownloader.downloadImage(path, emitter);
								   })
								   .subscribeOn(Schedulers.io())
								   .observeOn(Schedulers.io())
								   .doOnNext(imageBytes -> {
									   AvatarUpdater.saveUserAvatar(account,
																	imageBytes);
								   }).doOnError(IgnoreErrorConsumer.INSTANCE).subscribe();
				}
				List<DeviceEntity> deviceEntityList = DeviceRepo.getInstance()
																.getUpDevices(UserRepo.getInstance()
																					  .getCurrentAccount());
				// A missing or empty local list becomes an empty list, so the sync and the server
				// list download still run.
				if (deviceEntityList == null || deviceEntityList.size() == 0) {
					deviceEntityList = new ArrayList<>();
				}
				return DeviceModel.syncUserDevices(UserRepo
														   .getInstance().getCurrentAccount(), UserRepo
														   .getInstance()
														   .getCurrentToken(), deviceEntityList);
			}).compose(ResponseTransformer.handleResult())
				 .flatMap(o -> {
					 // The sync reply is saved for the current account before the full server list
					 // is requested.
					 DeviceRepo.getInstance()
							   .saveDevice(UserRepo.getInstance().getCurrentAccount(), o);

					 return DeviceModel.netDeviceListDownload(UserRepo
									 .getInstance().getCurrentAccount(), UserRepo
																					  .getInstance()
																					  .getCurrentToken(), 50, 0L);
				 }).compose(ResponseTransformer.handleResult())
				 .doOnNext(netDeviceListBack -> {
					 // Null is posted only after the server list is saved, so the activity's
					 // upload runs on the finished device data.
					 DeviceRepo.getInstance().saveNetDevice(netDeviceListBack.getData());

					 errorLiveData.postValue(null);
				 }).doOnError(e -> {
				// Any failure along the chain is posted here, letting the activity choose between
				// its error dialog and a sync.
				errorLiveData.postValue(e);
			}).subscribe();
	}

}

/*
 * Runs EU cloud login, heartbeat and logout as RxJava chains on io threads. The chains share state
 * through the OTP_SESSIONIDS_File preferences and the certificate file 03cert.p12. Each chain
 * first checks for the certificate and, if it is missing, fetches an OTP, saves it, requests the
 * certificate and writes it to disk. loginEu then rebuilds the EU Retrofit service, logs out, logs
 * in, saves the session id and starts a timer for loggedServiceEU. loggedServiceEU and logOut send
 * that saved session id, and logOut cancels the timer.
 */
package com.ellelor.network.eucloud;

import android.content.Context;
import android.util.Base64;

import com.ellelor.base.MyApplication;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.eucloud.model.UserEUModel;
import com.ellelor.network.httpbean.LoginEUModel;
import com.ellelor.network.schedulers.SchedulerProvider;

import app.util.TimerHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;

public class EUCloudUtil {

    /**
     * Created eagerly when the class loads; getInstance just returns it.
     */
    public static EUCloudUtil mInstance = new EUCloudUtil();

    /**
     * 单例模式
     * @return EUCloudUtil实例
     */
    public static EUCloudUtil getInstance() { return mInstance; }

    /**
     * 判断本地是否存在03cert.p12 证书文件
     * @return true 存在 false 不存在
     */
    private boolean check03() {
        // getFileStreamPath resolves the name inside the app's private files directory, where
        // openFileOutput in download03 writes.
        return MyApplication.getInstance().getFileStreamPath("03cert.p12").exists();
    }

    /**
     * 1:下载03证书
     */
    private Observable<Integer> download03(String email) {
        // The OTP is committed to preferences before the certificate request, so initEURequest can
        // read it later. Status 0 means the certificate is decoded from Base64 and written. Any
        // other status still emits 1 without a file, so the next check03 fails and the download is
        // tried again in the next chain.
        return UserEUModel.getOTP(email)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().io())
                .flatMap(getOTPModel -> {
                    MyApplication.getInstance()
                            .getSharedPreferences("OTP_SESSIONIDS_File", Context.MODE_PRIVATE).edit()
                            .putString("OTP", getOTPModel.getOtp()).commit();
                    return UserEUModel.getCreate03(getOTPModel.getOtp());
                })
                .flatMap(create03Model -> {
                    try {
                        if (create03Model.getStatus() == 0) {
                            FileOutputStream fos = MyApplication.getInstance()
                                    .openFileOutput("03cert.p12", Context.MODE_PRIVATE);
                            fos.write(Base64.decode(create03Model.getCertbase64encoded(), Base64.DEFAULT));
                            fos.close();
                        }
                        return Observable.just(1);
                    } catch (Throwable throwable) {
                        // Passed through sneakyThrow so a checked exception from writing the file
                        // leaves the lambda unchanged; RxJava turns the throw into onError for the
                        // subscriber.
                        throw sneakyThrow(throwable);
                    }
                });
    }

    /**
     * The cast to T is erased at runtime, so any throwable is thrown as is, without wrapping. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * 2: EU登陆请求
     * @param email 邮箱
     * @param password 密码
     */
    public Observable<LoginEUModel> loginEu(String email, String password) {
        return Observable.just(1)
                //检测03证书
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(integer -> {
                    if (!check03()){
                        return download03(email);
                    } else {
                        return Observable.just(1);
                    }
                })
                //EU登陆
                .flatMap(integer -> {
                    // Rebuilt after the certificate step, so an OTP just saved by download03 is
                    // the one used for the TLS client.
                    EuCloudNet.getInstance().initEURequest();
                    // Logout runs first and login waits for it to finish; its result
                    // and errors are ignored.
                    return EUCloudUtil.getInstance().logOut(email)
                            .ignoreElements()
                            .onErrorComplete()
                            .andThen(Observable.defer(() -> UserEUModel.loginEU(email, password)));
                })
                .flatMap(loginEUModel -> {
                    // The session id is committed before the heartbeat starts, so the heartbeat
                    // and logout chains, which read it from preferences, see it.
                    MyApplication.getInstance()
                            .getSharedPreferences("OTP_SESSIONIDS_File", Context.MODE_PRIVATE)
                            .edit()
                            .putString("SESSIONIDS", loginEUModel.getSessionids())
                            .commit();
                    // Asks TimerHelper to run loggedServiceEU with 300000 ms, which is five
                    // minutes; its doOnNext and doOnError callbacks do nothing. logOut cancels it
                    // through TimerHelper.cancelTimer.
                    TimerHelper.startTimer(300000L, aLong -> EUCloudUtil.getInstance().loggedServiceEU()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .doOnNext(o -> {

                                    })
                                    .doOnError(e -> {
                                    })
                            .subscribe());
                    return Observable.just(loginEUModel);
                });
    }

    /**
     * 3: EU心跳检测
     */
    public Observable<Object> loggedServiceEU() {
        return Observable.just(1)
                //检测03证书
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(integer -> {
                    // No email is passed in, so the certificate is fetched for the current account
                    // from UserRepo.
                    if (!check03()) {
                        return download03(UserRepo.getInstance().getCurrentAccount());
                    } else {
                        return Observable.just(1);
                    }
                })
                //开启EU心跳检测
                .flatMap(integer -> UserEUModel.loggedServiceEU(MyApplication.getInstance()
                        .getSharedPreferences("OTP_SESSIONIDS_File", Context.MODE_PRIVATE)
                        .getString("SESSIONIDS", "")))
                .flatMap(obj -> {
                    // Passes the heartbeat response on unchanged; the request above sends the
                    // saved session id, or an empty string if none was saved.
                    return Observable.just(obj);
                });
    }

    /**
     *EU登出请求
     * @param userId 邮箱(用户id)
     */
    public Observable<Object> logOut(String userId) {
        return Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(integer -> {
                    // As in the other chains, a missing certificate is downloaded first, here with
                    // userId as the email.
                    if (!check03()) {
                        return download03(userId);
                    } else {
                        return Observable.just(1);
                    }
                })
                //EU登出
                .flatMap(integer ->
                        UserEUModel.logOut(MyApplication.getInstance()
                                .getSharedPreferences("OTP_SESSIONIDS_File",
                                        Context.MODE_PRIVATE).getString("SESSIONIDS", "")))
                .flatMap(o -> {
                    // Runs only after a logout response arrives; if logout fails, the error ends
                    // the chain first and this step is skipped.
                    TimerHelper.cancelTimer();
                    return Observable.just(o);
                });
    }
}

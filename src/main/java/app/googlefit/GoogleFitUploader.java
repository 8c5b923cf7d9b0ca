/*
 * Keeps the context from which GoogleFitManager builds its Fit client, along with the static
 * handlers it attaches to every upload task. Each failure handler logs the exception's text at
 * debug level and prints its stack trace. Each success handler logs a single debug line. No
 * handler retries or changes any state, so a failed upload is only recorded in the log.
 */
package app.googlefit;

import android.content.Context;

import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.PoRepo;

import app.helpers.AppHelper;
import com.orhanobut.logger.Logger;

/**
 * Holds the context for Google Fit uploads and the callbacks of the upload tasks.
 */
public class GoogleFitUploader {
    /**
     * GoogleFitManager reads this each time it builds a client for a request.
     */
    public Context context;
    /**
     * Wraps the same context. GoogleFitManager reads its package name when it creates each data
     * source.
     */
    public ContextHolder holder;

    /**
     * Calls getInstance on four repositories without keeping the results, then wraps the context
     * in a new holder.
     */
    public GoogleFitUploader(Context context) {
        this.context = context;
        BpRepo.getInstance();
        HsRepo.getInstance();
        PoRepo.getInstance();
        AmRepo.getInstance();
        holder = new ContextHolder(context);
    }

    /**
     * Every failure handler has this shape: the message ends with e.toString(), and
     * printStackTrace writes the trace to standard error.
     */
    public static void onHsUploadFailed(Exception e) {
        Logger.t("GoogleFit").d(AppHelper.newBuilder("There was a problem inserting the dataset. e:").append(e.toString()).toString(), new Object[0]);
        e.printStackTrace();
    }

    public static void onTsUploadFailed(Exception e) {
        Logger.t("GoogleFit").d(AppHelper.newBuilder("There was a problem inserting the dataset. e:").append(e.toString()).toString(), new Object[0]);
        e.printStackTrace();
    }

    public static void onAmUploadFailed(Exception e) {
        Logger.t("GoogleFit").d(AppHelper.newBuilder("There was a problem inserting the dataset. e:").append(e.toString()).toString(), new Object[0]);
        e.printStackTrace();
    }

    public static void onHeartByPoUploadFailed(Exception e) {
        Logger.t("GoogleFit").d(AppHelper.newBuilder("There was a problem inserting the dataset. e:").append(e.toString()).toString(), new Object[0]);
        e.printStackTrace();
    }

    public static void onHeartByBpUploadFailed(Exception e) {
        Logger.t("GoogleFit").d(AppHelper.newBuilder("There was a problem inserting the dataset. e:").append(e.toString()).toString(), new Object[0]);
        e.printStackTrace();
    }

    /**
     * The Void argument only fits the success listener's signature and is ignored.
     */
    public static void onHsUploaded(Void unused) {
        Logger.t("GoogleFit").d("uploadHsDataList insert was successful!");
    }

    public static void onTsUploaded(Void unused) {
        Logger.t("GoogleFit").d("uploadTsDataList insert was successful!");
    }

    public static void onAmUploaded(Void unused) {
        Logger.t("GoogleFit").d("uploadAmDataList insert was successful!");
    }

    public static void onHeartByPoUploaded(Void unused) {
        Logger.t("GoogleFit").d("uploadHeartDataListByPo insert was successful!");
    }

    public static void onHeartByBpUploaded(Void unused) {
        Logger.t("GoogleFit").d("uploadHeartDataListByBp insert was successful!");
    }
}

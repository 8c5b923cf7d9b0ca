package app.googlefit;

import android.content.Context;

import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.PoRepo;

import app.helpers.AppHelper;
import d.n.a.e_2;

/**
 * Holds the context for Google Fit uploads and the callbacks of the upload tasks.
 */
public class GoogleFitUploader {
    public Context context;
    public ContextHolder holder;

    /**
     * The repository singletons are obtained here before any upload runs.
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
     * Every failure callback logs the same message under the "GoogleFit" tag and then prints the
     * stack trace.
     */
    public static void onHsUploadFailed(Exception e) {
        e_2.a("GoogleFit").a(AppHelper.newBuilder("There was a problem inserting the dataset. e:").append(e.toString()).toString(), new Object[0]);
        e.printStackTrace();
    }

    public static void onTsUploadFailed(Exception e) {
        e_2.a("GoogleFit").a(AppHelper.newBuilder("There was a problem inserting the dataset. e:").append(e.toString()).toString(), new Object[0]);
        e.printStackTrace();
    }

    public static void onAmUploadFailed(Exception e) {
        e_2.a("GoogleFit").a(AppHelper.newBuilder("There was a problem inserting the dataset. e:").append(e.toString()).toString(), new Object[0]);
        e.printStackTrace();
    }

    public static void onHeartByPoUploadFailed(Exception e) {
        e_2.a("GoogleFit").a(AppHelper.newBuilder("There was a problem inserting the dataset. e:").append(e.toString()).toString(), new Object[0]);
        e.printStackTrace();
    }

    public static void onHeartByBpUploadFailed(Exception e) {
        e_2.a("GoogleFit").a(AppHelper.newBuilder("There was a problem inserting the dataset. e:").append(e.toString()).toString(), new Object[0]);
        e.printStackTrace();
    }

    /**
     * Success callbacks only log; nothing is retried or recorded.
     */
    public static void onHsUploaded(Void unused) {
        e_2.a("GoogleFit").a("uploadHsDataList insert was successful!");
    }

    public static void onTsUploaded(Void unused) {
        e_2.a("GoogleFit").a("uploadTsDataList insert was successful!");
    }

    public static void onAmUploaded(Void unused) {
        e_2.a("GoogleFit").a("uploadAmDataList insert was successful!");
    }

    public static void onHeartByPoUploaded(Void unused) {
        e_2.a("GoogleFit").a("uploadHeartDataListByPo insert was successful!");
    }

    public static void onHeartByBpUploaded(Void unused) {
        e_2.a("GoogleFit").a("uploadHeartDataListByBp insert was successful!");
    }
}

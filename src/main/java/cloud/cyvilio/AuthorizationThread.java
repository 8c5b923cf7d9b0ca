/*
 * Downloads privacy and authorization text with the app key and secret, shows it in a dialog, and
 * reports an outcome code for requestId through the static iHealthDeviceCloudManager.a. A failed
 * download reports 8 and ends the thread, and cancelling the dialog reports 7. Pressing OK starts
 * a worker that fetches a host and calls UserCheckSDK.entry, then hands its return value to a on a
 * further thread, or reports 8 if that throws. After showing the dialog, the run thread stays in
 * Looper.loop.
 */
package cloud.cyvilio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.ellelor.communication.cloud.ApiData;
import com.ellelor.communication.cloud.CommCloudCenter;
import com.ellelor.communication.cloud.ReturnDataCenter;
import com.ellelor.communication.cloud.UserCheckSDK;
import com.ellelor.communication.cloudmanager.iHealthDeviceCloudManager;

import java.util.ArrayList;

public class AuthorizationThread extends Thread {

    public final iHealthDeviceCloudManager cloudManager;
    public final String requestId;
    public final Context context;
    public final String appKey;
    public final String appSecret;

    public AuthorizationThread(iHealthDeviceCloudManager cloudManager, String requestId,
                               Context context, String appKey, String appSecret) {
        this.cloudManager = cloudManager;
        this.requestId = requestId;
        this.context = context;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }


    @Override
    public void run() {
        // Final local captured by the OK handler as the request id it passes to
        // UserCheckSDK.entry.
        final String mRequestId = this.requestId;
        CommCloudCenter centerApp = new CommCloudCenter(context);
        ReturnDataCenter returnDataCenter = null;
        StringBuffer sBuffer = new StringBuffer("");
        String statement = "";
        try {
            returnDataCenter = centerApp.PrivacyandAuthorizationDownload(appKey, appSecret);

            ArrayList<ApiData> apinameList = returnDataCenter.getApiInfo();

            // Each API adds its show name and description on separate lines, so name A with
            // description B adds "A:\nB\n"; an empty list leaves only the content and the heading.
            if (apinameList.size() > 0) {
                for (int j = 0; j < apinameList.size(); j++) {
                    ApiData avt = (ApiData) apinameList.get(j);

                    sBuffer.append(avt.getAPIShowName() + ":\n" + avt.getAPIDescription() + "\n");
                }
            }

            statement = returnDataCenter.getContent() + "Authorization : \n" + sBuffer.toString();


        } catch (Exception e) {
            // Any exception in the download or the text building lands here, including a null
            // result, and is reported as 8.
            iHealthDeviceCloudManager.a(cloudManager, requestId, 8);
        }

        if (returnDataCenter == null) {
            // Nothing was downloaded; the failure has already been reported.
            return;
        }

        // The dialog is shown from this worker thread, so it needs its own looper.
        Looper.prepare();
        new AlertDialog.Builder(context)
                .setTitle(returnDataCenter.getAuthorizationTitle())
                .setMessage(statement)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The click runs on this looper thread, so the network work is moved to a
                        // new thread to avoid blocking it.
                        final String requestId_2 = mRequestId;
                        Thread th = new Thread() {
                            @Override
                            public void run() {
                                CommCloudCenter commCenter = new CommCloudCenter(context);
                                try {
                                    String host = commCenter.ServiceHostListByCountry_get(); // host
                                    // Its return value becomes the outcome code passed to a, which
                                    // is called from yet another thread.
                                    int entry = UserCheckSDK.entry(context, appKey, appSecret, requestId_2, "OpenApiWeight", host);

                                    Thread th2 = new Thread() {
                                        public void run() {
                                            iHealthDeviceCloudManager.a(cloudManager, requestId, entry);
                                        }
                                    };

                                    th2.start();
                                } catch (Exception e) {
                                    // A failure to get the host or run the check is reported as 8,
                                    // the same code as a failed download.
                                    iHealthDeviceCloudManager.a(cloudManager, requestId, 8);
                                }

                            }
                        };

                        th.start();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface arg0) {
                        iHealthDeviceCloudManager.a(cloudManager, requestId, 7);

                    }
                })
                .show();

        // Blocks this thread to dispatch the dialog's callbacks; nothing in this method quits the
        // looper, so run does not return after this call.
        Looper.loop();
    }
}

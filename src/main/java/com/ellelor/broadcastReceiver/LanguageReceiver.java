/*
 * Restarts the app when its broadcast arrives: after a toast it starts WelcomeActivity in a fresh
 * task from the current activity, finishes that activity and kills the process.
 */
package com.ellelor.broadcastReceiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ellelor.base.AppManager;
import com.ellelor.business.common.welcome.WelcomeActivity;

public class LanguageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context,"LanguageReceiveronReceive ",Toast.LENGTH_SHORT).show();
        Activity activity = AppManager.getAppManager().currentActivity();
        // With no current activity, nothing is restarted and only the toast shows.
        if(activity!=null){
            Intent intents =new Intent(activity,WelcomeActivity.class);
            // CLEAR_TASK together with NEW_TASK drops the existing back stack, so the app starts
            // over at the welcome screen.
            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intents);
            AppManager.getAppManager().finishActivity();
            // Comes after startActivity, so the launch request is already made before the process
            // ends.
            android.os.Process.killProcess(android.os.Process.myPid());
        }


    }


}

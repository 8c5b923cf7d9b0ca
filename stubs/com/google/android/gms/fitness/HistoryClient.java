package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Google Fit history host (the fitness library is not served and the service is
 * not reached): every data set written is kept in memory for the life of the process.
 */
public class HistoryClient {
    /** The data sets written so far, oldest first. */
    public static final List<DataSet> WRITTEN = Collections.synchronizedList(new ArrayList<>());

    public HistoryClient(Context context, GoogleSignInAccount account) {
    }

    /** Writes the request's data set; the task succeeds once it is kept. */
    public Task<Void> updateData(DataUpdateRequest request) {
        // Only kept in memory; Google Fit persists it.
        WRITTEN.add(request.dataSet);
        return Tasks.forResult(null);
    }
}

/*
 * Starts a history export from the share screen. The right button reads the typed start and end
 * dates and turns them into a range in epoch seconds. It then runs the export on a shared thread
 * pool and watches the view model's exported-file LiveData with the activity's observer.
 */
package app.history.share;

import com.ellelor.business.common.history.share.ShareDataToMailActivity;
import com.ellelor.business.common.history.share.ShareDataViewModel;
import com.ellelor.view.dialog.PromptDialog;

import app.helpers.AppHelper;
import app.util.ExecutorHelper;
import app.util.HealthUtils;

public class ShareDataRangeCallback extends PromptDialog.DialogCallback {

    public final ShareDataToMailActivity activity;

    public ShareDataRangeCallback(ShareDataToMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight() {
        activity.showLoading(false);
        String dateB = AppHelper.getTrimmedText(activity.edEndDate);
        String dateA = AppHelper.getTrimmedText(activity.edStartDate);

        // end of the selected day, in seconds
        long endDate = HealthUtils.parseMediumDate(dateB).getTime() / 1000 + 86399;
        // If the end date parses to midnight T, the end bound is T+86399, which is 23:59:59 of
        // that day. Records from the whole end day therefore fall inside the range.
        long startDate = (HealthUtils.parseMediumDate(dateA)).getTime() / 1000;
        ShareDataViewModel viewModel = activity.viewModel;
        int shareType = activity.shareType;
        int selectedShareType = activity.selectedShareType;
        // Fields are copied to locals first, so the background task uses the values read now. The
        // observer is attached on the calling thread right after the task is queued.
        ExecutorHelper.getInstance().threadPool.execute(() -> viewModel.exportData(shareType, startDate, endDate, selectedShareType));
        viewModel.exportFile.observe(activity, activity.exportFileObserver);
    }
}

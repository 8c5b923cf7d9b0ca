/*
 * Deletes the stored offline readings behind a set of list rows, then reloads the list. The
 * activity's list type picks which entity each row gives and which repository of its view model
 * deletes them. The delete and the reload run in one task on a single-thread executor, so the
 * reload starts only after the delete call returns.
 */
package app.device.anonymous;

import com.ellelor.business.device.anonymous.AnonymousDataListActivity;
import com.ellelor.business.device.anonymous.AnonymousDataViewModel;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.po.POOfflineEntity;
import com.ellelor.view.dialog.PromptDialog;

import app.device.anonymous.model.AnonymousDataItem;
import app.util.ExecutorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 匿名数据 - 删除回调: deletes the checked rows of the list's device from the phone and reloads the
 * list.
 */
public class AnonymousDeleteCallback extends PromptDialog.DialogCallback {

    /**
     * Read when the dialog is confirmed, not when it is built: it supplies the view model, the
     * list type and the device address.
     */
    public final AnonymousDataListActivity activity;
    public final ArrayList<AnonymousDataItem> list;

    public AnonymousDeleteCallback(AnonymousDataListActivity activity, ArrayList<AnonymousDataItem> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * The superclass handler runs first, on the calling thread, before any database work is
     * queued.
     */
    @Override
    public void onRight() {
        super.onRight();
        // The work goes to a shared single-thread executor, off the caller's thread and in order
        // with other tasks queued there.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            AnonymousDataViewModel viewModel = activity.viewModel;
            int type = activity.anonymousListType;
            // Type codes as in AnonymousUploadCallback: 2 blood pressure, 3 scale, 4 blood oxygen,
            // 5 blood glucose.
            switch (type) {
                case 2:
                    // Each case copies one entity per row in list order, so three rows send three
                    // entities; an empty list still reaches the repository and the reload.
                    List<BPOfflineEntity> bp = new ArrayList<>();
                    for (AnonymousDataItem item : list) {
                        bp.add(item.bpEntity);
                    }
                    viewModel.bpRepo.deleteBpOfflineResults(bp);
                    break;
                case 3:
                    List<HSOfflineEntity> hs = new ArrayList<>();
                    for (AnonymousDataItem item : list) {
                        hs.add(item.hsEntity);
                    }
                    viewModel.hsRepo.deleteHsAnonymousResults(hs);
                    break;
                case 4:
                    List<POOfflineEntity> po = new ArrayList<>();
                    for (AnonymousDataItem item : list) {
                        po.add(item.poEntity);
                    }
                    viewModel.poRepo.deletePoOfflineResults(po);
                    break;
                case 5:
                    List<BGOfflineEntity> bg = new ArrayList<>();
                    for (AnonymousDataItem item : list) {
                        bg.add(item.bgEntity);
                    }
                    viewModel.bgRepo.deleteBgOfflineResults(bg);
                    break;
                // Any other type deletes nothing but still reloads below.
                default:
                    break;
            }
            viewModel.loadOfflineData(type, activity.anonymousMac);
        });
    }
}

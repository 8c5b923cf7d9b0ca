/*
 * Handles the dialog's right button by updating the chosen anonymous offline records and starting
 * their upload. On the single-thread executor it reads the activity's list type and MAC and takes
 * the entity matching that type from each AnonymousDataItem in the list. It sets each entity's
 * change type to 2 and its upload flag to false, then writes the batch through the view model's
 * repository for that kind. Next it reloads the offline data and calls the matching UPLoadData
 * method. Finally it posts the view model's items to itemsLiveData.
 */
package app.device.anonymous;

import com.ellelor.business.device.anonymous.AnonymousDataListActivity;
import com.ellelor.business.device.anonymous.AnonymousDataViewModel;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.po.POOfflineEntity;
import com.ellelor.network.upload.UPLoadData;
import com.ellelor.view.dialog.PromptDialog;

import app.device.anonymous.model.AnonymousDataItem;
import app.util.ExecutorHelper;

import java.util.ArrayList;

/**
 * 匿名数据 - 上传回调
 */
public class AnonymousUploadCallback extends PromptDialog.DialogCallback {

    public final AnonymousDataListActivity activity;
    /**
     * A raw list whose elements are cast to AnonymousDataItem in the loops, so any other element
     * type raises ClassCastException inside the executor task.
     */
    public final ArrayList list;

    public AnonymousUploadCallback(AnonymousDataListActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onRight() {
        super.onRight();

        // The body runs on ExecutorHelper's singleThreadExecutor, not in onRight itself. That is
        // why the final update uses LiveData.postValue, since setValue must be called on the main
        // thread.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(()->{
            AnonymousDataListActivity activity = this.activity;
            AnonymousDataViewModel viewModel = activity.viewModel;
            // throw null raises NullPointerException when the activity has no view model, before
            // any entity is changed.
            if (viewModel == null) throw null;
            // Selects the data kind, following the case comments: 2 blood pressure, 3 scale, 4
            // blood oxygen, 5 blood glucose. Any other value changes nothing but still posts the
            // items.
            int type = activity.anonymousListType;
            String mac = activity.anonymousMac;
            switch (type) {
                case 2:     //血压离线匿名数据
                    ArrayList<BPOfflineEntity> bpOfflineEntityList = new ArrayList<>();
                    // Each item must carry a non-null bpEntity; a null one raises
                    // NullPointerException at setChangeType and ends the task before the
                    // repository write.
                    for (Object object : list) {
                        BPOfflineEntity o = ((AnonymousDataItem) object).bpEntity;
                        // The entity objects are changed in place, so the same objects inside the
                        // list's AnonymousDataItems carry change type 2 and upload false too.
                        o.setChangeType(2);
                        o.setUpload(false);
                        bpOfflineEntityList.add(o);
                    }
                    // The order is: save the batch, reload the offline data for the same type and
                    // MAC, then call the upload method, which is passed no records.
                    viewModel.bpRepo.updateBpOfflineResults(bpOfflineEntityList);
                    viewModel.loadOfflineData(type, mac);
                    UPLoadData.upBPAnonymousData();
                    break;
                case 4:     //血氧离线匿名数据
                    // Same steps as the blood pressure case, using poEntity, poRepo and the blood
                    // oxygen upload.
                    ArrayList<POOfflineEntity> poOfflineEntityList = new ArrayList<>();
                    for (Object temp : list) {
                        POOfflineEntity temp1 = ((AnonymousDataItem) temp).poEntity;
                        temp1.setChangeType(2);
                        temp1.setUpload(false);
                        poOfflineEntityList.add(temp1);
                    }
                    viewModel.poRepo.updatePoOfflineResults(poOfflineEntityList);
                    viewModel.loadOfflineData(type, mac);
                    UPLoadData.upPoAnonymousData();
                    break;
                case 3:     // 体称离线匿名数据
                    // Same steps, using hsEntity, hsRepo.updateHsAnonymousResults and the scale
                    // upload.
                    ArrayList<HSOfflineEntity> hsOfflineEntityList = new ArrayList<>();
                    for (Object object : list) {
                        HSOfflineEntity o = ((AnonymousDataItem) object).hsEntity;
                        o.setChangeType(2);
                        o.setUpload(false);
                        hsOfflineEntityList.add(o);
                    }
                    viewModel.hsRepo.updateHsAnonymousResults(hsOfflineEntityList);
                    viewModel.loadOfflineData(type, mac);
                    UPLoadData.upHsAnonymousData();
                    break;
                case 5:     //血糖离线匿名数据
                    // Same steps, using bgEntity, bgRepo and the blood glucose upload.
                    ArrayList<BGOfflineEntity> bgOfflineEntityList = new ArrayList<>();
                    for (Object obj : list) {
                        BGOfflineEntity bgEntity = ((AnonymousDataItem) obj).bgEntity;
                        bgEntity.setChangeType(2);
                        bgEntity.setUpload(false);
                        bgOfflineEntityList.add(bgEntity);
                    }
                    viewModel.bgRepo.updateBgOfflineResults(bgOfflineEntityList);
                    viewModel.loadOfflineData(type, mac);
                    UPLoadData.upBGAnonymousData();
                    break;
                default:
                    break;
            }
            // Reached for every type, including unmatched ones, so observers of itemsLiveData
            // always get viewModel.items after the switch.
            viewModel.itemsLiveData.postValue(viewModel.items);
        });
    }
}

/*
 * Handles confirming that selected anonymous TH records go to the logged-in TH user. onRight shows
 * loading, reassigns each record's offline entity to activity.thUserEntity and copies it into a
 * new online entity. When there is at least one, it runs deleteAndUploadOffline with both lists,
 * then ResponseTransformer.handleResult, then onUploadSuccess or onLoadError; with nothing
 * selected it only reloads offline data. An analytics event is sent in both cases.
 */
package app.device.th.anonymous;

import com.ellelor.business.device.bean.ThAnonymousData;
import com.ellelor.business.device.th.ThAnonymousDataListActivity;
import com.ellelor.business.device.th.viewmodel.Pt3AnonymousDataVM;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.th.THOfflineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.network.httpbean.common.CommonUploadBack;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.view.dialog.PromptDialog;

import app.util.HealthUtils;
import app.util.TimeUtils;

import f.a.b0.c_2;
import f.a.f0.a_2;
import f.a.l_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ThAnonymousUploadDialog extends PromptDialog.DialogCallback {

    public final ThAnonymousDataListActivity activity;

    public final List dataList;

    public ThAnonymousUploadDialog(ThAnonymousDataListActivity activity, List dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public void onRight() {
        super.onRight();
        activity.showLoading();
        // 开始上传
        Pt3AnonymousDataVM viewModel = activity.viewModel;
        List dataList = this.dataList;
        THUserEntity entity = activity.thUserEntity;

        // 用户选择上传了数据
        final List<THOnlineEntity> onlineList = new ArrayList<>();
        final List<THOfflineEntity> offlineList = new ArrayList<>();
        {
            for (ThAnonymousData data : (List<ThAnonymousData>) dataList) {

                THOfflineEntity tds = data.getThOfflineEntity();
                // offlineList holds this same reference, so the user ID set on it below also
                // changes the entry that deleteAndUploadOffline receives.
                offlineList.add(tds);

                THOnlineEntity tdr = new THOnlineEntity();

                // 上传的用户数据存放至登录用户下、状态置为未上传
                tds.setThUserId(entity.getThUserId());
                // Measure time is in seconds and becomes milliseconds for Date; the long literal
                // keeps the product in long arithmetic, e.g. 90 becomes 90000.
                Date date = new Date(tds.getMeasureTime() * 1000L);
                tdr.setDataDay(TimeUtils.formatDate(date));
                tdr.setDataMonth(TimeUtils.formatYearMonth(date));
                tdr.setAccount(tds.getAccount());
                tdr.setBlackBody(tds.getBlackBody());
                tdr.setChangeType(tds.getChangeType());
                tdr.setDeviceMac(tds.getDeviceMac());
                tdr.setMeasureTime(tds.getMeasureTime());
                tdr.setPhoneCreateTime(tds.getPhoneCreateTime());
                tdr.setLastChangeTime(tds.getLastChangeTime());
                tdr.setTimeZone(tds.getTimeZone());
                tdr.setMeasureType(tds.getMeasureType());
                tdr.setThInNTC(tds.getThInNTC());
                tdr.setThOutNTC(tds.getThOutNTC());
                tdr.setThBattery(tds.getThBattery());
                tdr.setThDistance(tds.getThDistance());
                tdr.setTh(tds.getTh());
                tdr.setDataID(tds.getDataID());
                // This is read after the reassignment above, so the online copy carries the
                // logged-in user's ID as well.
                tdr.setThUserId(tds.getThUserId());
                tdr.setUpload(false);

                onlineList.add(tdr);
            }
        }

        // onlineList gets one entry per selected item, so this branch runs only when dataList is
        // not empty.
        if (HealthUtils.isNotEmpty(onlineList)) {
            l_2.a(1).b(a_2.c).a(a_2.c)
                    .b((Integer value) -> viewModel.deleteAndUploadOffline(offlineList, onlineList, value))
                    .a(a_2.c)
                    .a(ResponseTransformer.handleResult())
                    .b((c_2<CommonUploadBack>) baseBean -> viewModel.onUploadSuccess(onlineList, baseBean))
                    .a((c_2<Throwable>) throwable -> viewModel.onLoadError(throwable))
                    .c();
        } else {
            // With no items, nothing is deleted or uploaded and the offline list is simply
            // reloaded.
            viewModel.loadOfflineData();
        }
        // Sent right after the upload chain is set up, whichever branch ran; String.valueOf turns
        // a null user name into the text "null".
        activity.analysisReport("event_th_user_select",
                new EventParam("device_type", activity.deviceType),
                new EventParam("device_mac", activity.anonymousListMac),
                new EventParam("th_user_index", String.valueOf(activity.thUserEntity.getThIndex())),
                new EventParam("th_user_name", String.valueOf(activity.thUserEntity.getThUserName()))
        );
    }
}

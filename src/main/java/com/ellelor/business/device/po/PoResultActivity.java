/*
 * Loading runs on a single background thread through viewModel.loadResult. The view model signals
 * resultFound, and only a true value fills the screen from viewModel.onlineEntity. Leaving with
 * back compares the trimmed note with the stored one. If the note is unchanged, or nothing has
 * loaded, the screen closes at once; otherwise the entity is marked changed, an upload starts, and
 * uploadDone closes the screen.
 */
package com.ellelor.business.device.po;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.po.viewmodel.PoResultViewModel;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.view.po.PoRangeView;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.ExecutorHelper;
import app.util.TimeUtils;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * One oximeter reading, by its data ID: when it was taken, SpO2, pulse and PI, where the SpO2
 * stands, and its note, which is saved and uploaded when the user leaves with back.
 */
@Route(path = "/device/po/POResult")
public class PoResultActivity extends BaseActivity {

    @Autowired(name = "PoResultId")
    public String resultId;

    public PoResultViewModel viewModel;
    public TextView resultDate;
    public TextView resultTime;
    public TextView spo2Text;
    public TextView pulseText;
    public TextView piText;
    public PoRangeView rangeView;
    public EditText noteText;

    @Override
    public int getContentViewID() {
        // Injects resultId from the intent before initView passes it to loadResult.
        ARouter.getInstance().inject(this);
        return R.layout.activity_po_result;
    }

    @Override
    public void initView() {
        setTitleName(R.string.app_result);
        getIvBack().setVisibility(View.VISIBLE);
        resultDate = findViewById(R.id.result_date);
        resultTime = findViewById(R.id.result_time);
        spo2Text = findViewById(R.id.tv_po_spo2);
        pulseText = findViewById(R.id.tv_po_pulse);
        piText = findViewById(R.id.tv_po_pi);
        rangeView = findViewById(R.id.po_range_view);
        noteText = findViewById(R.id.edit_note_edit_text);
        viewModel = new ViewModelProvider(this, new PoResultViewModel.Factory(getApplication())).get(PoResultViewModel.class);
        // A false result leaves the fields as they were laid out.
        viewModel.resultFound.observe(this, found -> {
            if (found) {
                showResult(viewModel.onlineEntity);
            }
        });
        // Any value posted here ends the loading state and closes the screen.
        viewModel.uploadDone.observe(this, done -> {
            hideLoading();
            finish();
        });
        // loadResult runs off the main thread, so its results come back through the two LiveData
        // above.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> viewModel.loadResult(resultId));
    }

    public void showResult(POOnlineEntity entity) {
        resultDate.setText(TimeUtils.formatDateOrToday(entity.getMeasureTime()));
        resultTime.setText(TimeUtils.formatLocalTime(entity.getMeasureTime()));
        spo2Text.setText(String.valueOf(entity.getPo()));
        pulseText.setText(String.valueOf(entity.getHeart()));
        piText.setText(String.valueOf(entity.getPi()));
        rangeView.initPoData(entity.getPo());
        // An empty or missing note leaves the text field untouched.
        if (!TextUtils.isEmpty(viewModel.getNote())) {
            noteText.setText(viewModel.getNote());
        }
        // Records a result-card event tagged with the device name.
        analysisReport("event_po_result_card", new EventParam("device_type", entity.getDeviceName()));
    }

    @Override
    public void onBackPressed() {
        String currentText = AppHelper.getTrimmedText(noteText);
        // A missing note counts as empty. Example: with no stored note and a field holding only
        // spaces, the text trims to an empty string, which matches, so back closes without
        // uploading. If the entity has not loaded yet, any edits are dropped.
        if (viewModel.onlineEntity == null || currentText.equals(viewModel.getNote() == null ? "" : viewModel.getNote())) {
            super.onBackPressed();
            return;
        }
        showLoading();
        POOnlineEntity entity = viewModel.onlineEntity;
        // The note takes the field's text, both timestamps take the current time in seconds, and
        // the entity's upload flag is cleared.
        entity.setNote(currentText);
        entity.setNoteTS(TimeUtils.getNowSeconds());
        entity.setLastChangeTime(TimeUtils.getNowSeconds());
        entity.setUpload(false);
        ArrayList<POOnlineEntity> uploadList = new ArrayList<>();
        uploadList.add(entity);
        // viewModel.uploadResults builds the request from the one-entry list; the screen stays
        // open, showing loading, until uploadDone fires.
        f.a.l_2.a(1)
                .b(f.a.f0.a_2.c)
                .a((Function) (Function<Integer, ObservableSource>) integer -> viewModel.uploadResults(uploadList, integer))
                .a(ResponseTransformer.handleResult())
                .b((Consumer<Object>) viewModel::onUploadSuccess)
                .a((Consumer<Throwable>) viewModel::onUploadError)
                .c();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

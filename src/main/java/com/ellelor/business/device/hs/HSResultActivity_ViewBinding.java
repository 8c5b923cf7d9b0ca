/*
 * Binds HSResultActivity's views and its share action. The constructor looks up each view by ID
 * and writes it into the activity's public fields. It also attaches a click listener to the right
 * title icon, which captures the result screen, builds a CSV from the current entity, and shares
 * both. unbind clears all of these references and the listener; it may be called only once per
 * binding.
 */
package com.ellelor.business.device.hs;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.util.share.CSVUtils;
import com.ellelor.util.share.ShareMethodUtils;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.HealthUtils;

import java.util.ArrayList;

public class HSResultActivity_ViewBinding extends BaseActivity_ViewBinding {
    public HSResultActivity target;

    public View ivRightView;

    @UiThread
    public HSResultActivity_ViewBinding(final HSResultActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required, so Butter Knife throws if the layout lacks the ID instead of
        // leaving a null field.
        target.resultDate = Utils.findRequiredViewAsType(source, R.id.result_date, "field 'resultDate'", TextView.class);
        target.resultTime = Utils.findRequiredViewAsType(source, R.id.result_time, "field 'resultTime'", TextView.class);
        target.hsLevelTitle = Utils.findRequiredViewAsType(source, R.id.hs_level_title, "field 'hsLevelTitle'", TextView.class);
        target.ivHsLevel = Utils.findRequiredViewAsType(source, R.id.iv_hs_level, "field 'ivHsLevel'", ImageView.class);
        target.hsLabel = Utils.findRequiredViewAsType(source, R.id.hs_label, "field 'hsLabel'", TextView.class);
        target.hsInfo = Utils.findRequiredViewAsType(source, R.id.hs_info, "field 'hsInfo'", TextView.class);
        target.bmiInfo = Utils.findRequiredViewAsType(source, R.id.bmi_info, "field 'bmiInfo'", TextView.class);
        target.hsInfoLabel = Utils.findRequiredViewAsType(source, R.id.hs_info_label, "field 'hsInfoLabel'", TextView.class);
        target.editNoteEditText = Utils.findRequiredViewAsType(source, R.id.edit_note_edit_text, "field 'editNoteEditText'", EditText.class);
        target.hsBodyFat = Utils.findRequiredViewAsType(source, R.id.hs_body_fat, "field 'hsBodyFat'", CardView.class);
        target.hsResultRV = Utils.findRequiredViewAsType(source, R.id.rv_hs_result, "field 'hsResultRV'", RecyclerView.class);
        target.hsResultNs = Utils.findRequiredViewAsType(source, R.id.hs_result_ns, "field 'hsResultNs'", NestedScrollView.class);
        View view = Utils.findRequiredView(source, R.id.iv_right, "method 'shareOnClick'");
        ivRightView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap starts only one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The entire scroll view content is captured, not just the visible part, and saved
                // as an image under the "HS" tag before sharing.
                Bitmap bitmap = HealthUtils.captureScrollView(target.hsResultNs);
                String imagePath = ShareMethodUtils.saveCurrentImage(target.getApplicationContext(), bitmap, "HS");
                HSOnlineEntity currentEntity = target.viewModel.currentEntity;

                // CSV generation takes a list, so the single current entity is wrapped in one.
                ArrayList<HSOnlineEntity> hsOnlineEntities = new ArrayList<>();
                hsOnlineEntities.add(currentEntity);

                ShareMethodUtils.shareCvsXlsPdf(target.getApplicationContext(), UserRepo.getInstance().getCurrentAccount(),
                        target.getResources().getString(R.string.share_hs_weight_title),
                        CSVUtils.generateHSCsvFile(hsOnlineEntities, target.getApplication()), imagePath);

                // Every share is reported under this analytics event after the share call returns.
                target.analysisReport("event_hs_result_share");
            }
        });
    }

    @Override
    public void unbind() {
        HSResultActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.resultDate = null;
        target.resultTime = null;
        target.hsLevelTitle = null;
        target.ivHsLevel = null;
        target.hsLabel = null;
        target.hsInfo = null;
        target.bmiInfo = null;
        target.hsInfoLabel = null;
        target.editNoteEditText = null;
        target.hsBodyFat = null;
        target.hsResultRV = null;
        target.hsResultNs = null;

        // The listener is removed before the view reference is dropped, so the closure stops
        // holding the activity through the view.
        ivRightView.setOnClickListener(null);
        ivRightView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}

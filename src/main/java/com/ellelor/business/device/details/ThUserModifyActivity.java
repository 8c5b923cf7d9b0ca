/*
 * Lets the user rename the five TH user names stored for the current account, one name per text
 * field, and saves them locally and to the server. initView loads the account's stored entities
 * and passes showUserEntities as the callback for that list. showUserEntities fills the fields and
 * attaches focus listeners that trim the input, copy it into the matching entity and set isModify.
 * The save button prompts when any field is blank, closes without saving when no field was ever
 * focused, and otherwise writes the entities to the repository, uploads them and closes whether or
 * not the upload succeeds.
 */
package com.ellelor.business.device.details;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.ThModel;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;

import d.a.a.a.d.d_2;

import f.a.b0.c_2;
import f.a.l_2;
import f.a.x.b.a_2;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/device/th/ThUserModify")
public class ThUserModifyActivity extends BaseActivity {

    @BindView(R.id.th_user_tips1_et)
    public EditText thUserTips1Et;

    @BindView(R.id.th_user_tips2_et)
    public EditText thUserTips2Et;

    @BindView(R.id.th_user_tips3_et)
    public EditText thUserTips3Et;

    @BindView(R.id.th_user_tips4_et)
    public EditText thUserTips4Et;

    @BindView(R.id.th_user_tips5_et)
    public EditText thUserTips5Et;

    /**
     * The five fields in screen order. Index i of this list pairs with index i of userEntities in
     * every loop below.
     */
    public List<EditText> editTexts;

    /**
     * Set by any focus change, even one that edits nothing. It can only become true after
     * userEntities is set, because the focus listeners are attached in showUserEntities.
     */
    public boolean isModify = false;

    /**
     * Null until the initial load emits. Once set, it must hold at least five entries, because
     * every loop indexes it by field position.
     */
    public List<THUserEntity> userEntities;

    @Override
    public int getContentViewID() {
        d.a.a.a.d.a_2.a();
        d_2.a(this);
        return R.layout.activity_th_user_modify;
    }

    @Override
    public void initView() {
        setTitleName(R.string.deviceDetails_device_details);
        editTexts = new ArrayList<>();
        editTexts.add(thUserTips1Et);
        editTexts.add(thUserTips2Et);
        editTexts.add(thUserTips3Et);
        editTexts.add(thUserTips4Et);
        editTexts.add(thUserTips5Et);


        // The loader emits only a non-empty list. For an account with no stored entries,
        // showUserEntities is never reached and the fields stay blank.
        l_2.a((f.a.n_2<List<THUserEntity>>) emitter -> {

            List<THUserEntity> thUserResults = ThRepo.getInstance().getThUserResults(UserRepo.getInstance().getCurrentAccount());
            if (HealthUtils.isNotEmpty(thUserResults)) {
                emitter.b(thUserResults);
            }

        }).b(f.a.f0.a_2.c)
                .a(a_2.a())
                .b(this::showUserEntities)
                .c();

    }

    @OnClick({R.id.btn_th_user_save})
    public void UIClick(View v) {

        if (v.getId() == R.id.btn_th_user_save) {

            // Each field is checked after trimming, so a field holding only spaces counts as
            // blank.
            if (TextUtils.isEmpty(thUserTips1Et.getText().toString().trim()) || TextUtils.isEmpty(thUserTips2Et.getText().toString().trim()) || TextUtils.isEmpty(thUserTips3Et.getText().toString().trim()) || TextUtils.isEmpty(thUserTips4Et.getText().toString().trim()) || TextUtils.isEmpty(thUserTips5Et.getText().toString().trim())) {
                DialogHelper.showMessageDialog(this, getString(R.string.deviceDetails_th_modifyUserHint), new PromptDialog.DialogCallback() {
                    @Override
                    public void onLeft() {
                        super.onLeft();
                        // Closing the prompt puts the stored name back into each blank field;
                        // nothing is put back while userEntities is still null, as when the
                        // initial load emitted nothing.
                        for (int i = 0; i < editTexts.size(); i++) {
                            if (userEntities != null && TextUtils.isEmpty(editTexts.get(i).getText().toString().trim())) {
                                editTexts.get(i).setText(userEntities.get(i).getThUserName());
                            }
                        }

                    }
                });

            } else {

                // With no focus change, nothing was edited, so the screen closes without writing
                // or uploading.
                if (isModify) {
                    showLoading();
                    l_2.a(1)
                            .b(integer -> {
                                // Only non-blank trimmed texts overwrite an entity's name. Each
                                // changed entity gets the current time in seconds and is flagged
                                // as not uploaded, and the list is then saved locally. The local
                                // copy therefore survives even if the upload that follows fails.
                                for (int i = 0; i < editTexts.size(); i++) {
                                    String trimmedText = AppHelper.getTrimmedText(editTexts.get(i));
                                    if (!TextUtils.isEmpty(trimmedText)) {
                                        userEntities.get(i).setThUserName(trimmedText);
                                        userEntities.get(i).setLastChangeTime(TimeUtils.getNowSeconds());
                                        userEntities.get(i).setUpload(false);
                                    }
                                }
                                ThRepo.getInstance().updateThUserResults(userEntities);
                                return ThModel.thUserUpload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), userEntities);

                            }).b(f.a.f0.a_2.c)
                            .a(a_2.a())
                            .b(response -> {
                                // After a successful upload, every entity, changed or not, is
                                // flagged as uploaded and saved again.
                                for (THUserEntity userEntity : userEntities) {
                                    userEntity.setUpload(true);
                                }
                                ThRepo.getInstance().updateThUserResults(userEntities);
                                hideLoading();
                                onBackPressed();
                            })
                            .a((c_2<Throwable>) throwable -> {
                                hideLoading();
                                onBackPressed();
                            })
                            .c();
                } else {
                    onBackPressed();
                }

            }
        }
    }

    /**
     * Stores the loaded list, then for each field shows the stored name and attaches a focus
     * listener. A null field ends the loop, leaving every later field without a name or a
     * listener.
     */
    public final void showUserEntities(List<THUserEntity> userEntities) {
        this.userEntities = userEntities;
        for (int i = 0; i < editTexts.size(); i++) {

            EditText editText = editTexts.get(i);
            if (null == editText) {
                return;
            }
            editText.setText(this.userEntities.get(i).getThUserName());
            // A copy of i, because the lambda can capture only an effectively final variable.
            int position = i;
            editText.setOnFocusChangeListener((view, hasFocus) -> {
                isModify = true;
                String trimmedText = AppHelper.getTrimmedText(editText);
                // Example: for a field holding "  ab ", gaining focus puts the cursor at index 2,
                // the length of "ab". Losing focus rewrites the field as "ab" and copies that name
                // into the entity at the same position.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(trimmedText)) {
                        editText.setSelection(trimmedText.length());
                    }
                    editText.setTextColor(getResources().getColor(R.color.title_bar, null));
                    editText.setTextColor(getResources().getColor(R.color.title_bar, null));
                } else {
                    editText.setTextColor(getResources().getColor(R.color.color_333333, null));
                    if (!TextUtils.isEmpty(trimmedText)) {
                        editText.setText(trimmedText);
                        this.userEntities.get(position).setThUserName(trimmedText);
                    }
                }
            });
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

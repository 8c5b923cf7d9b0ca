/*
 * Shows and edits the signed-in user's profile: name, gender, birth date, height, weight, athlete
 * flag, activity level, avatar and region. initView gives each field a focus listener that opens a
 * picker, then loads the user through UserInfoViewModel; the observer copies the loaded user into
 * userEntity and fills the views. Edits set hasChanges, and onBackPressed then reads the fields
 * back into userEntity, uploads it with any new avatar, and only after a successful upload stores
 * the user locally, notifies the device and leaves. A new avatar is chosen after a
 * storage-and-camera permission request, through ChoosePhotoDialog and PhotoPicker.
 */
package com.ellelor.business.common.settings.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.base.MyApplication;
import com.ellelor.base.ui.BaseDialog;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.UserModel;
import com.ellelor.util.PhotoPicker;
import com.ellelor.view.CircleImageView;
import com.ellelor.view.dialog.ChoosePhotoDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.ble.response.DeviceUtils;
import app.settings.userinfo.NicknameWatcher;
import app.settings.userinfo.UserInfoPermissionCallback;
import app.settings.userinfo.FinishUserInfoCallback;
import app.util.MealTimeUtils;
import app.util.TimeUtils;
import app.util.AppUtils2;
import app.util.TrendBeanFactory;
import common.util.picker.DateTimePickerHelper;
import app.util.AppInfo;
import app.util.HealthUtils;
import app.util.DialogHelper;
import app.util.ImageDownloader;
import app.util.PermissionHelper;
import app.helpers.AppHelper;
import app.event2.EventMessage;

import io.reactivex.schedulers.Schedulers;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Registered with ARouter under this path; getContentViewID performs the ARouter field injection.
 */
@Route(path = "/settings/userinfo")
public class UserInfoActivity extends BaseActivity {

    /**
     * These views are assigned by UserInfoActivity_ViewBinding in its constructor and set back to
     * null in its unbind.
     */
    @BindView(R.id.ed_user_name)
    public EditText ed_user_name;
    @BindView(R.id.ed_user_gender)
    public EditText ed_user_gender;
    @BindView(R.id.ed_user_birthdate)
    public EditText ed_user_birth_date;
    @BindView(R.id.ed_user_height)
    public EditText ed_user_height;
    @BindView(R.id.ed_user_weight)
    public EditText ed_user_weight;
    @BindView(R.id.ed_user_athlete)
    public EditText ed_user_athlete;
    @BindView(R.id.ed_user_da)
    public EditText ed_user_da;
    @BindView(R.id.settings_user_name)
    public TextView settings_user_name;
    @BindView(R.id.tv_account)
    public TextView mAccount;
    @BindView(R.id.tv_region)
    public TextView mRegion;
    @BindView(R.id.setting_iv_head)
    public CircleImageView mHead;

    /**
     * Set when most pickers gain focus and when an avatar is picked; while it is false, back
     * leaves at once and nothing is uploaded.
     */
    public boolean hasChanges = false;
    /**
     * Set as soon as the weight field gains focus, even if the value stays the same; after a
     * successful upload it causes a weight-type preference of 1 to be stored for the account.
     */
    public boolean weightChanged = false;
    /**
     * Holds only the name field; it is passed to hideSoftInputs whenever a picker opens.
     */
    public ArrayList<View> editFields = new ArrayList<>();
    /**
     * Stays null until viewModel.userLiveData first delivers a user, and each delivery replaces
     * it; the birthday observer, the avatar pick listener and onBackPressed all write into it.
     */
    public UserTableEntity userEntity = null;
    public PhotoPicker photoPicker = new PhotoPicker(this,"Photo.jpg");
    /**
     * Null unless a new picture was picked; it is sent with the upload and saved to file under the
     * current account once the upload succeeds.
     */
    public Bitmap avatarBitmap;
    public DateTimePickerHelper pickerHelper;
    public String cameraPermission;
    public String storagePermission;

    public UserInfoViewModel viewModel;

    @Override
    public Activity getActivity() {
        return this;
    }

    // Lets the user take a new avatar with the camera or pick one from the album
    public static void onPermissionsGranted(final UserInfoActivity activity) {
        ChoosePhotoDialog dialog = new ChoosePhotoDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(BaseDialog.FROM, 2);
        dialog.setArguments(bundle);
        // The chosen mode is stored on the picker first; 1 starts the camera path through a
        // permission check, 2 opens the album, and any other value only records the mode.
        dialog.setOnMethodSelectedListener(selected -> {
            activity.photoPicker.mode = selected;
            switch (selected) {
                case 1: {
                    activity.photoPicker.checkCameraPermission();
                    break;
                }
                case 2: {
                    activity.photoPicker.pickFromAlbum();
                    break;
                }
                default: break;
            }
            // A pick listener is set on each selection, after the camera or album action has
            // started. The picked bitmap is shown, hasChanges makes back upload it, and a fresh
            // AvatarBean stamped with the current time in seconds replaces the entity's one.
            activity.photoPicker.setOnImageVideoPickListener((bitmap, file) -> {
                activity.avatarBitmap = bitmap;
                activity.mHead.setImageBitmap(bitmap);
                activity.hasChanges = true;
                UserTableEntity.AvatarBean avatarBean = new UserTableEntity.AvatarBean();
                avatarBean.setAvatarTS(TimeUtils.getNowSeconds());
                activity.userEntity.setAvatarBean(avatarBean);
                });
        });

        // The dialog is shown with the platform fragment manager, not the support one.
        dialog.show(activity.getFragmentManager(), "ChoosePhotoDialog");
    }

    @Override
    public int getContentViewID() {
        // ARouter injection happens here as a side effect of supplying the layout id.
        ARouter.getInstance().inject(this);
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        // Only the name field keeps a keyboard; the others disable soft input so that focusing
        // them opens a picker instead.
        editFields.add(ed_user_name);
        HealthUtils.disableSoftInput(ed_user_gender);
        HealthUtils.disableSoftInput(ed_user_birth_date);
        HealthUtils.disableSoftInput(ed_user_height);
        HealthUtils.disableSoftInput(ed_user_weight);
        HealthUtils.disableSoftInput(ed_user_athlete);
        HealthUtils.disableSoftInput(ed_user_da);

        hideTitleBar();
        initStatusBar(R.color.color_2993D4);

        pickerHelper = new DateTimePickerHelper();
        ed_user_name.addTextChangedListener(new NicknameWatcher(this));
        // Each picker receives its field and the next field in form order; gender marks a change
        // on focus even if the same value is chosen again.
        ed_user_gender.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                hasChanges = true;

                HealthUtils.hideSoftInputs(this, editFields);
                String selectedValue = AppHelper.getTrimmedText(ed_user_gender);
                pickerHelper.showListPicker(this, ed_user_gender, ed_user_birth_date, selectedValue, viewModel.getGenders());
            }
        });
        // The current text seeds the calendar. hasChanges is set only when the picker emits a
        // date, which is stored as epoch seconds: 86400000 ms parsed from the text becomes 86400.
        ed_user_birth_date.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(this, editFields);

                String selectedValue = AppHelper.getTrimmedText(ed_user_birth_date);
                Calendar calendar = Calendar.getInstance();
                Date selectedDate = HealthUtils.parseMediumDate(selectedValue);
                calendar.setTime(selectedDate);
                pickerHelper.showBirthdayPicker(this, ed_user_birth_date, ed_user_height, calendar).observe(this, newDate -> {
                    hasChanges = true;
                    ed_user_birth_date.setText(newDate);
                    userEntity.setBirthday(HealthUtils.parseMediumDate(newDate).getTime() / 1000);
                });
            }
        });
        // If the text holds the default placeholder, the part before it is replaced with 170
        // passed through formatDefaultHeight and the rest is kept as the unit. For text "P cm"
        // with placeholder P, the split gives ["", " cm"]. Only the text changes here; the
        // entity's height is set on back.
        ed_user_height.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                hasChanges = true;

                HealthUtils.hideSoftInputs(this, editFields);
                String selectedValue = AppHelper.getTrimmedText(ed_user_height);
                if (selectedValue.contains(AppUtils2.getString2(R.string.app_ed_default))){
                    String[] params = selectedValue.split(AppUtils2.getString2(R.string.app_ed_default));
                    float heightCurrent = TrendBeanFactory.formatDefaultHeight(170.f);

                    selectedValue = heightCurrent+params[1];
                }
                pickerHelper.showHeightPicker(this,ed_user_height,ed_user_weight,selectedValue,false).observe(this, newHeight -> ed_user_height.setText(newHeight));

            }
        });
        // Like height, but a placeholder value becomes the literal "65", so "P kg" turns into "65
        // kg" before the picker opens.
        ed_user_weight.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                hasChanges = true;
                weightChanged = true;
                HealthUtils.hideSoftInputs(this, editFields);
                String selectedValue = AppHelper.getTrimmedText(ed_user_weight);
                if (selectedValue.contains(AppUtils2.getString2(R.string.app_ed_default))){
                    String[] params = selectedValue.split(AppUtils2.getString2(R.string.app_ed_default));
                    selectedValue = "65"+params[1];
                }
                pickerHelper.showWeightPicker(this,ed_user_weight,ed_user_athlete,selectedValue,false).observe(this, newWeight -> ed_user_weight.setText(newWeight));

            }
        });
        ed_user_athlete.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                hasChanges = true;
                HealthUtils.hideSoftInputs(this, editFields);
                String selectedValue = AppHelper.getTrimmedText(ed_user_athlete);
                pickerHelper.showListPicker(this,ed_user_athlete,ed_user_da,selectedValue,viewModel.getYesNO());

            }
        });
        // Activity level is the last field, so no next field is passed.
        ed_user_da.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                hasChanges = true;
                HealthUtils.hideSoftInputs(this, editFields);
                String selectedValue = AppHelper.getTrimmedText(ed_user_da);
                pickerHelper.showListPicker(this, ed_user_da, null, selectedValue, viewModel.getActivityLevels());
            }
        });

        // The view model is created after the listeners, which only read it when a field gains
        // focus.
        UserInfoViewModel.Factory factory = new UserInfoViewModel.Factory(
                this.getApplication());
        viewModel = new ViewModelProvider(this, factory).get(UserInfoViewModel.class);
        // A new UserTableEntity is built field by field, so later setters change this copy rather
        // than the delivered object.
        viewModel.userLiveData.observe(this, user -> {
            userEntity = new UserTableEntity();
            userEntity.setAccount(user.getAccount());
            userEntity.setActivityLevel(user.getActivityLevel());
            userEntity.setAmMac(user.getAmMac());
            userEntity.setAthlete(user.getAthlete());
            userEntity.setAvatarBean(user.getAvatarBean());
            userEntity.setBirthday(user.getBirthday());
            userEntity.setBmr(user.getBmr());
            userEntity.setGender(user.getGender());
            userEntity.setHeight(user.getHeight());
            userEntity.setLanguage(user.getLanguage());
            userEntity.setLoginLastTime(user.getLoginLastTime());
            userEntity.setLoginState(user.isLoginState());
            userEntity.setNation(user.getNation());
            userEntity.setNickName(user.getNickName());
            userEntity.setPassWord(user.getPassWord());
            userEntity.setUserID(user.getUserID());
            userEntity.setWeight(user.getWeight());
            userEntity.setUserNation(user.getUserNation());
            // The stored avatar is looked up only when the entity has an AvatarBean, and by
            // UserRepo's current account rather than the delivered account.
            if(userEntity.getAvatarBean() != null) {
                Bitmap bitmap = HealthUtils.loadLocalBitmap(UserRepo.getInstance().getCurrentAccount());
                if (bitmap != null){
                    mHead.setImageBitmap(bitmap);
                }
            }
            // An empty nickname falls back to the account name in both the header and the edit
            // field.
            if (!TextUtils.isEmpty(userEntity.getNickName())) {
                settings_user_name.setText(userEntity.getNickName());
                ed_user_name.setText(userEntity.getNickName());

            } else {
                settings_user_name.setText(userEntity.getAccount());
                ed_user_name.setText(userEntity.getAccount());

            }
            mAccount.setText(userEntity.getAccount());
            // Gender 0 is shown as male and any other value as female; onBackPressed maps male
            // back to 0 and anything else to 1.
            ed_user_gender.setText(userEntity.getGender() == 0 ? viewModel.getApplication().getString(R.string.setting_userInfo_male) : viewModel.getApplication().getString(R.string.app_user_female));

            ed_user_height.setText(viewModel.getFormatHeight(userEntity.getHeight()));
            ed_user_weight.setText(viewModel.getFormatWeight(userEntity.getWeight()));

            ed_user_birth_date.setText(TimeUtils.formatMediumDate(userEntity.getBirthday()));
            String[] ctries = MyApplication.getInstance().getResources().getStringArray(R.array.countries);

            String temparray[] = new String[ctries.length];

            String[] data = new String[ctries.length];
            ArrayList<String> contrys = new ArrayList<String>();
            ArrayList<String> codes = new ArrayList<String>();
            ArrayList<String> contryCodes = new ArrayList<String>();
            // Entries are "code,name"; sort as "name::code" by the localized name
            for (int i = 0; i < ctries.length; i++) {
                temparray[i] = ctries[i].split(",")[0].trim();
                data[i] = ctries[i].substring(ctries[i].indexOf(",") + 1).trim();
                contryCodes.add(data[i] + "::" + temparray[i]);
            }
            // Items read "name::code", so the locale Collator orders by localized country name
            // first, e.g. "Germany::DE" sorts by "Germany".
            Collator instance = Collator.getInstance(Locale.getDefault());
            Collections.sort(contryCodes, instance);
            contrys.clear();
            codes.clear();
            // contrys and codes are parallel lists, so one index gives both a country's name and
            // its code.
            for (int j = 0; j < contryCodes.size(); j++) {
                contrys.add(contryCodes.get(j).split("::")[0]);
                codes.add(contryCodes.get(j).split("::")[1]);
            }
            // The region is the user's nation when its code is listed. Otherwise AppInfo.appName
            // is used as the code, or "US" when appName is empty. Any lookup that returns -1 falls
            // back to the index of "US"; for example, an unlisted nation with an empty appName
            // shows the name paired with "US".
            String userNation = userEntity.getUserNation();
            boolean b = codes.contains(userNation);
            int countryPositon = 0;
            if (b) {
                countryPositon = codes.indexOf(userNation);
            } else {
                if (TextUtils.isEmpty(AppInfo.appName)) {
                    countryPositon = codes.indexOf("US");
                } else {
                    countryPositon = codes.indexOf(AppInfo.appName);
                }
            }
            countryPositon = countryPositon == -1 ? codes.indexOf("US") : countryPositon;

            String regionName = contrys.get(countryPositon);

            mRegion.setText(regionName);
            // Athlete 1 shows yes and any other value shows no; on back, yes is written as 1 and
            // anything else as 2.
            ed_user_athlete.setText(userEntity.getAthlete() == 1 ? viewModel.getApplication().getString(R.string.userRegister_yes) : viewModel.getApplication().getString(R.string.app_no));
            ed_user_da.setText(viewModel.getFormatAL(userEntity.getActivityLevel()));

            // Custom action callbacks are attached on every delivery, after the fields are filled.
            AppHelper.setCustomActionCallback(ed_user_name);
            AppHelper.setCustomActionCallback(ed_user_gender);
            AppHelper.setCustomActionCallback(ed_user_height);
            AppHelper.setCustomActionCallback(ed_user_weight);
            AppHelper.setCustomActionCallback(ed_user_birth_date);
            AppHelper.setCustomActionCallback(ed_user_athlete);
            AppHelper.setCustomActionCallback(ed_user_da);
        });
        // Triggers the userLiveData observer above, which fills every field.
        viewModel.loadUser();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code, storage and camera permissions are requested again instead of
        // passing the result to the photo picker. The request is skipped if AppUtils2.appContext is
        // null.
        if(16061==requestCode){
            UserInfoPermissionCallback checkCallback=new UserInfoPermissionCallback(this);
            Context context = AppUtils2.appContext;
            if (context != null) {
                HealthUtils.requestPermissions(context, PermissionHelper.storageAndCameraPermissions,checkCallback);
            }
            return;
        }
        // All other request codes go to the photo picker, whose pick listener was set in
        // onPermissionsGranted.
        photoPicker.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only after a successful upload; with no changes it closes at once.
        if (hasChanges) {
            // A text that fails to parse as a number leaves the value at 0, and that 0 is still
            // written to the entity.
            float height = 0.0F;
            float weight = 0.0F;
            String input_height = ed_user_height.getText().toString().trim();
            // The text is read as "number unit". With the feet unit, the number goes through
            // feetInchesToCm; otherwise it is taken as centimetres, so "170 cm" gives 170.0.
            String[] height_split = input_height.split(" ");
            try {
                if (getString(R.string.app_feet).equals(height_split[1])) {
                    height = HealthUtils.feetInchesToCm(height_split[0]);
                } else {
                    height = Float.parseFloat(height_split[0]);
                }
            } catch (NumberFormatException e) {
            }

            String athlete = ed_user_athlete.getText().toString().trim();
            if (getString(R.string.userRegister_yes).equals(athlete)) {
                userEntity.setAthlete(1);
            } else {
                userEntity.setAthlete(2);
            }

            String input_weight = ed_user_weight.getText().toString().trim();
            // The kg unit is parsed as it stands; any other unit is converted with toKilograms, so
            // "65 kg" gives 65.0.
            String[] weight_split = input_weight.split(" ");

            try {
                if (getString(R.string.app_kg).equals(weight_split[1])) {
                    weight = Float.parseFloat(weight_split[0]);
                } else {
                    weight = TrendBeanFactory.toKilograms(Float.parseFloat(weight_split[0]));
                }
            } catch (NumberFormatException e) {
            }

            String selectedGender = AppHelper.getTrimmedText(ed_user_gender);
            if (getString(R.string.setting_userInfo_male).equals(selectedGender)) {
                userEntity.setGender(0);
            } else {
                userEntity.setGender(1);
            }

            // Levels are stored 1-based by list position, so the second label gives 2. The
            // comparison uses the untrimmed text, and when no label matches, the entity keeps its
            // loaded level.
            int activityLevel = -1;
            for (int i = 0; i < viewModel.getActivityLevels().size(); i++) {

                if (viewModel.getActivityLevels().get(i).equals(ed_user_da.getText().toString())) {
                    activityLevel = i + 1;
                    userEntity.setActivityLevel(activityLevel);
                }
            }

            userEntity.setWeight(weight);
            userEntity.setHeight(height);

            showLoading(true);
            // The upload uses UserRepo's current account and token and sends the edited entity
            // with any new avatar bitmap.
            UserModel.userInfoUpload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), userEntity, avatarBitmap)
                    .b(f.a.f0.a_2.c).b(response -> {
                        // On success the avatar file and weight preference are saved, the local
                        // user row is updated, and the device is sent "event_msg_update_user".
                        // Only then does super.onBackPressed close the screen.
                        hideLoading();
                        if (avatarBitmap != null) {
                            ImageDownloader.getInstance().saveBitmapToFile(avatarBitmap, UserRepo.getInstance().getCurrentAccount());
                        }
                        if (weightChanged) {
                            MealTimeUtils.saveIntPref(UserRepo.getInstance().getCurrentAccount() + "_IHUserWeightType", 1);
                        }
                        UserRepo.getInstance().updateUsers(userEntity);
                        DeviceUtils.sendToDevice(new EventMessage("event_msg_update_user"));

                        super.onBackPressed();
                    }).a((f.a.b0.c_2<Throwable>) e -> {
                // On failure the screen stays open and the error dialog gets a
                // FinishUserInfoCallback for this activity.
                hideLoading();
                DialogHelper.showErrorDialogWithCallback(this, e, new FinishUserInfoCallback(this));
            }).c();
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Loads one stored scale result, turns it into display rows, and handles saving and uploading it.
 * loadResult fetches the entity by ID into currentEntity and posts the rows from buildResultItems
 * on resultsLiveData. updateResults writes currentEntity back and posts fresh rows, so loadResult
 * must have run before it. uploadResults saves a list locally and returns the upload call built by
 * HsModel, and the success and error handlers post to uploadLiveData. getScore and getNote read
 * from currentEntity.
 */
package com.ellelor.business.device.hs.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.base.MyApplication;
import com.ellelor.business.device.bean.HSResultsData;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.HsModel;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.HealthUtils;
import app.util.TrendBeanFactory;

import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;

import java.util.ArrayList;

public class HsResultViewModel extends ViewModel {

    /**
     * Holds the rows for the current result; buildResultItems can return null, and that null is
     * posted as is.
     */
    public final MutableLiveData<ArrayList<HSResultsData>> resultsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> uploadLiveData = new MutableLiveData<>();
    /**
     * Set by loadResult, and written back to the repo by updateResults and onUploadSuccess.
     */
    public HSOnlineEntity currentEntity;
    public HsRepo repo;

    public HsResultViewModel() {
        repo = HsRepo.getInstance();
        UserRepo.getInstance().getCurrentUserInfo();
    }

    public void loadResult(String id) {
        l_2.a(1).b(a_2.c).a(a_2.c)
                .b(integer -> {
                    currentEntity = repo.getHsResult(id);
                    ArrayList<HSResultsData> list = buildResultItems(currentEntity);
                    resultsLiveData.postValue(list);
                }).c();
    }

    /**
     * Returns empty text when no result has been loaded.
     */
    public String getNote() {
        if (currentEntity == null) {
            return "";
        }
        return currentEntity.getNote();
    }

    public void updateResults() {

        repo.updateHsResults(currentEntity);
        ArrayList<HSResultsData> list = buildResultItems(currentEntity);
        resultsLiveData.postValue(list);
    }

    /**
     * Returns null for HS2, HS3, HS4 and HS4S results, matched ignoring case, and for any result
     * whose fat, water, muscle, DCI, visceral fat level and bone are all 0 or less; otherwise
     * returns nine rows in a fixed order, the last one empty.
     */
    public final ArrayList<HSResultsData> buildResultItems(HSOnlineEntity result) {
        ArrayList<HSResultsData> list = new ArrayList<>();
        // These models report weight only, so no body composition list is built for them
        boolean isWeightOnlyScale = result.getDeviceName().equalsIgnoreCase("HS2") || result.getDeviceName().equalsIgnoreCase(
                "HS3") || result.getDeviceName().equalsIgnoreCase("HS4") || result.getDeviceName().equalsIgnoreCase("HS4S");
        if (!isWeightOnlyScale) {
            // One positive metric is enough to build all rows, and each metric that is missing
            // shows the default placeholder text.
            if ((result.getFat() > 0) || (result.getWater() > 0) || (result.getMuscle() > 0) || result.getDci() > 0
                    || result.getVisceraFatLevel() > 0 || result.getBone() > 0) {
                if (result.getFat() > 0) {
                    list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.app_hs_bodyFat), result.getFat() + " " + MyApplication.getInstance().getString(R.string.app_percentage_unit)));
                } else {
                    list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.app_hs_bodyFat), MyApplication.getInstance().getString(R.string.app_ed_default)));
                }

                float bodyFat = result.getFat();
                float current_weight = result.getWeight();

                float leanMass = 0f;
                // Lean mass is computed only for fat strictly between 0 and 100 and a positive
                // weight; for example weight 80 and fat 25 give 80 × 0.75 = 60.
                if (!(bodyFat <= 0 || bodyFat >= 100 || current_weight <= 0)) {
                    leanMass = current_weight * (1f - bodyFat / 100f);
                }
                // BMR is 370 + 21.6 × lean mass, truncated to int; lean mass 60 gives 370 + 1296 =
                // 1666, and lean mass 0 gives 370.
                int BMR = (int) (370.0 + 21.6 * leanMass);

                if (leanMass > 0) {
                    // Lean mass is converted with the stored measure type, like muscle and bone.
                    list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.result_hs_leanMass), TrendBeanFactory.convertWeight(leanMass, result.getMeasureType()) + " " + TrendBeanFactory.getUnitLabel()));
                } else {
                    list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.result_hs_leanMass), MyApplication.getInstance().getString(R.string.app_ed_default)));
                }

                if (result.getWater() > 0) {
                    list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.app_hs_body_water), result.getWater() + " " + MyApplication.getInstance().getString(R.string.app_percentage_unit)));
                } else {
                    list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.app_hs_body_water), MyApplication.getInstance().getString(R.string.app_ed_default)));
                }

                if (BMR > 0) {
                    list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.result_hs_bmr), String.valueOf(BMR)));
                } else {
                    list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.result_hs_bmr), MyApplication.getInstance().getString(R.string.app_ed_default)));
                }

                if (result.getMuscle() > 0) {
                    // A muscle value larger than the total weight shows the placeholder instead of
                    // a number.
                    if (result.getMuscle() <= result.getWeight()) {
                        list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.app_hs_muscle_mass), TrendBeanFactory.convertWeight(result.getMuscle(), result.getMeasureType()) + " " + TrendBeanFactory.getUnitLabel()));
                    } else {
                        list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.app_hs_muscle_mass), MyApplication.getInstance().getString(R.string.app_ed_default)));
                    }
                } else {
                    list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.app_hs_muscle_mass), MyApplication.getInstance().getString(R.string.app_ed_default)));
                }

                if (result.getVisceraFatLevel() > 0) {
                    list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.app_hs_vfr), String.valueOf(result.getVisceraFatLevel())));
                } else {
                    list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.app_hs_vfr), MyApplication.getInstance().getString(R.string.app_ed_default)));
                }

                // A non-positive stored DCI falls back to HealthUtils.calculateLeanMass of fat and
                // weight; the value is truncated to int before the positive check, so 0.9 shows
                // the placeholder.
                double dci;
                if (result.getDci() <= 0) {
                    dci = HealthUtils.calculateLeanMass(result.getFat(), result.getWeight());
                } else {
                    dci = result.getDci();
                }

                int dciInt = (int) dci;
                if (dciInt > 0) {
                    list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.app_dci), dciInt + " " + MyApplication.getInstance().getString(R.string.app_am_kcal)));
                } else {
                    list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.app_dci), MyApplication.getInstance().getString(R.string.app_ed_default)));
                }

                if (result.getBone() > 0) {
                    list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.app_hs_bone_mass), TrendBeanFactory.convertWeight(result.getBone(), result.getMeasureType()) + " " + TrendBeanFactory.getUnitLabel()));
                } else {
                    list.add(new HSResultsData(MyApplication.getInstance().getString(R.string.app_hs_bone_mass), MyApplication.getInstance().getString(R.string.app_ed_default)));
                }

                // An empty row always ends a built list.
                list.add(new HSResultsData("", ""));

                return list;
            }
        }
        return null;
    }

    public float getScore() {
        // The score comes from HealthUtils.getValidBmi given the stored weight and BMI.
        float score = HealthUtils.getValidBmi(currentEntity.getWeight(), currentEntity.getBMI());
        return score;
    }

    public o uploadResults(ArrayList<HSOnlineEntity> results, Integer integer) {
        // The results are written to the repo before the upload call is built, so the local update
        // happens whether or not the upload later succeeds.
        repo.updateHsResults(results);
        return HsModel.hsUpload(UserRepo.getInstance().getCurrentAccount(),
                UserRepo.getInstance().getCurrentToken(),
                results);
    }

    public void onUploadSuccess(Object response) {
        // Only currentEntity is marked uploaded, not each entry of the list passed to
        // uploadResults.
        currentEntity.setUpload(true);
        repo.updateHsResults(currentEntity);
        uploadLiveData.postValue(true);
    }

    public void onUploadError(Throwable error) {
        // currentEntity keeps its upload flag here, and the same true value as on success is
        // posted.
        uploadLiveData.postValue(true);
    }
}

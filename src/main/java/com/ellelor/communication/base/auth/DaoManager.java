/*
 * Looks up, inserts and upserts stored LicenseModel rows through the DataSupport query API. Each
 * query returns its first match, or null when nothing matches.
 */
package com.ellelor.communication.base.auth;

import com.ellelor.communication.base.auth.model.LicenseModel;
import com.ellelor.communication.base.statistical.litepal.crud.DataSupport;

import java.util.List;

/**
 * The stored licences.
 */
public class DaoManager {

    /**
     * A null or empty result list gives null, so callers of the two queries below must handle a
     * missing licence.
     */
    public static LicenseModel first(List<LicenseModel> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static LicenseModel queryLicenseModelByAppId(String appId) {
        return first(DataSupport.where("bundleIdOrPackageName = ?", appId).find(LicenseModel.class));
    }

    public static LicenseModel queryLicenseModel(String licenseId) {
        return first(DataSupport.where("licenseId = ?", licenseId).find(LicenseModel.class));
    }

    public static void insertLicense(LicenseModel model) {
        model.save();
    }

    /**
     * Upsert keyed on licenseId. With no stored row the model is saved as a new one. Otherwise it
     * overwrites the stored row by that row's baseObjId, so when a licenseId is duplicated only
     * the first match is updated.
     */
    public static void UpdateLicense(LicenseModel model) {
        LicenseModel stored = queryLicenseModel(model.getLicenseId());
        if (stored == null) {
            model.save();
        } else {
            model.update(stored.baseObjId);
        }
    }
}

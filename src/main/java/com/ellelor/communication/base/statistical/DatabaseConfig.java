/*
 * Defines the database name and schema version, and names each table after the canonical class
 * name of a model class, so a table name follows its model's package and class name. getTableList
 * builds a new list of those five names in a fixed order on every call.
 */
package com.ellelor.communication.base.statistical;

import com.ellelor.communication.base.auth.model.Device;
import com.ellelor.communication.base.auth.model.LicenseModel;
import com.ellelor.communication.base.statistical.model.PhoneInfo;
import com.ellelor.communication.base.statistical.model.StatisticalModel;
import com.ellelor.communication.base.statistical.model.UploadData;

import java.util.ArrayList;
import java.util.List;

public class DatabaseConfig {

    public static final String DATABASE_NAME = "iHealthDB";
    public static final int DATABASE_VERSION = 5;

    public static final String TABLE_LICENSE = LicenseModel.class.getCanonicalName();
    public static final String TABLE_DEVICE = Device.class.getCanonicalName();
    public static final String TABLE_STATISTICAL = StatisticalModel.class.getCanonicalName();
    public static final String TABLE_PHONE = PhoneInfo.class.getCanonicalName();
    public static final String TABLE_UPLOAD_DATA = UploadData.class.getCanonicalName();


    /**
     * A fresh list is built per call, so a caller that modifies the result does not change what
     * later callers get.
     */
    public static List<String> getTableList() {
        List<String> list = new ArrayList<>();
        list.add(TABLE_LICENSE);
        list.add(TABLE_DEVICE);
        list.add(TABLE_STATISTICAL);
        list.add(TABLE_PHONE);
        list.add(TABLE_UPLOAD_DATA);

        return list;
    }


}

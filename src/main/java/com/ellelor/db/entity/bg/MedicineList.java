/*
 * Gson model for a JSON object with a Prescription array and a BaseDatas array, where each
 * BaseData groups Data entries under a Type number and a TypeName. No Room annotations appear, so
 * nothing here is stored as a table. The nested static classes are plain holders, read either
 * through public fields or through the getters and setters.
 */
package com.ellelor.db.entity.bg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MedicineList {

    @SerializedName("Prescription")
    public List<Prescription> prescription;
    /**
     * Without SerializedName, Gson matches the exact field name, so this capitalised name is what
     * ties the field to the BaseDatas key. Renaming it to Java style would leave it null after
     * parsing.
     */
    public List<BaseData> BaseDatas;

    public List<BaseData> getBaseDatas() {
        return BaseDatas;
    }

    public void setBaseDatas(List<BaseData> baseDatas) {
        BaseDatas = baseDatas;
    }

    /**
     * Has no accessors, and its int fields stay 0 when the JSON omits Group, Type, Number or
     * IsActive.
     */
    public static class Prescription {
        public String BrandName;
        public String GenericName;
        public String Service_UUID;
        public int Group;
        public int Type;
        public int Number;
        public int IsActive;
    }


    public static class BaseData {
        public List<Data> Datas;
        public int Type;
        public String TypeName;

        public List<Data> getDatas() {
            return Datas;
        }

        public int getType() {
            return Type;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setDatas(List<Data> datas) {
            Datas = datas;
        }

        public void setType(int type) {
            Type = type;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        public static class Data {
            public String BrandName;
            public String GenericName;
            public String Service_UUID;

            public String getBrandName() {
                return BrandName;
            }

            public String getGenericName() {
                return GenericName;
            }

            public String getService_UUID() {
                return Service_UUID;
            }

            public void setBrandName(String brandName) {
                BrandName = brandName;
            }

            public void setGenericName(String genericName) {
                GenericName = genericName;
            }

            public void setService_UUID(String service_UUID) {
                Service_UUID = service_UUID;
            }
        }
    }
}

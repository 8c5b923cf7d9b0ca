/*
 * Holds one medication entry, the element type of BGOnlineEntity.takeMedicineList. The class is
 * not a Room Entity, so its ColumnInfo names define no table or column. It reaches the database
 * only inside the list that BGTypeConverter packs into a single column, while the SerializedName
 * keys decide how Gson reads each entry from JSON.
 */
package com.ellelor.db.entity.bg;

import androidx.room.ColumnInfo;

import com.google.gson.annotations.SerializedName;

public class TakeMedicineEntity {

    @SerializedName("AppCreateTime")
    @ColumnInfo(name = "appCreateTime")
    public long appCreateTime;

    @SerializedName("ChangeType")
    @ColumnInfo(name = "changeType")
    public int changeType;

    /**
     * An ordinary field here, not a key: nothing in this class prevents two entries in one list
     * from sharing a dataID.
     */
    @SerializedName("DataID")
    @ColumnInfo(name = "dataID")
    public String dataID;

    @SerializedName("MedicationType")
    @ColumnInfo(name = "medicationType")
    public int medicationType;

    /**
     * Gson looks for the key MondifyTime exactly as spelled, so changing the spelling in the
     * annotation would stop existing payloads from filling this field.
     */
    @SerializedName("MondifyTime")
    @ColumnInfo(name = "mondifyTime")
    public long mondifyTime;

    @SerializedName("Name")
    @ColumnInfo(name = "name")
    public String name;

    @SerializedName("Note")
    @ColumnInfo(name = "note")
    public String note;

    /**
     * The amount is a float and its unit a separate string, so reading a value such as 2.5
     * correctly needs both fields.
     */
    @SerializedName("Quantity")
    @ColumnInfo(name = "quantity")
    public float quantity;

    @SerializedName("QuantityUnit")
    @ColumnInfo(name = "quantityUnit")
    public String quantityUnit;

    public long getAppCreateTime() {
        return appCreateTime;
    }

    public int getChangeType() {
        return changeType;
    }

    public String getDataID() {
        return dataID;
    }

    public int getMedicationType() {
        return medicationType;
    }

    public long getMondifyTime() {
        return mondifyTime;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public float getQuantity() {
        return quantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public void setAppCreateTime(long appCreateTime) {
        this.appCreateTime = appCreateTime;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setDataID(String dataID) {
        this.dataID = dataID;
    }

    public void setMedicationType(int medicationType) {
        this.medicationType = medicationType;
    }

    public void setMondifyTime(long mondifyTime) {
        this.mondifyTime = mondifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }
}

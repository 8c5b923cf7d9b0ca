/*
 * Represents one medicine record stored in the Room table BGMedicineTable and exchanged as JSON
 * through Gson keys. JSON keys and column names differ for several fields: the account column is
 * filled from the iHealthID key, and the primary key dataID from PhoneDataID. The no-argument
 * constructor lets Room and Gson create an empty instance and then set the public fields.
 * Accessors are grouped by field type and do no validation, and toString builds a one-line summary
 * for logging.
 */
package com.ellelor.db.entity.bg;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Every public field becomes a column of BGMedicineTable, so adding or renaming a field changes
 * the table schema.
 */
@Entity(tableName = "BGMedicineTable")
public class BGMedicineEntity {

    @SerializedName("ChangeType")
    @ColumnInfo(name = "changeType")
    public int changeType;

    @SerializedName("LastChangeTime")
    @ColumnInfo(name = "lastChangeTime")
    public long lastChangeTime;

    /**
     * The JSON key iHealthID ends up in the column account, so SQL and JSON refer to the same
     * value by different names.
     */
    @SerializedName("iHealthID")
    @ColumnInfo(name = "account")
    public String account;

    @SerializedName("Lon")
    @ColumnInfo(name = "lon")
    public double lon;

    @SerializedName("Lat")
    @ColumnInfo(name = "lat")
    public double lat;

    @SerializedName("PhoneCreateTime")
    @ColumnInfo(name = "phoneCreateTime")
    public long phoneCreateTime;

    /**
     * This is the primary key and NOT NULL, so each record needs a dataID before insert; records
     * sharing a dataID address the same row.
     */
    @SerializedName("PhoneDataID")
    @ColumnInfo(name = "dataID")
    @PrimaryKey
    @NonNull
    public String dataID;

    @SerializedName("TimeZone")
    @ColumnInfo(name = "timeZone")
    public float timeZone;

    /**
     * Unlike the neighbouring keys, this JSON key starts lowercase, so the payload must spell it
     * medicineType exactly, or Gson leaves the field at 0.
     */
    @SerializedName("medicineType")
    @ColumnInfo(name = "medicineType")
    public int medicineType;

    @SerializedName("PillName")
    @ColumnInfo(name = "pillName")
    public String pillName;

    @SerializedName("Information")
    @ColumnInfo(name = "information")
    public String information;

    /**
     * Kept as a float, so a decimal amount such as 9.99 is held only to single precision and may
     * print with extra digits.
     */
    @SerializedName("Price")
    @ColumnInfo(name = "price")
    public float price;

    @SerializedName("BuyAddress")
    @ColumnInfo(name = "buyAddress")
    public String buyAddress;

    @SerializedName("Company")
    @ColumnInfo(name = "company")
    public String company;

    //------------------------------------------ Constructor ------------------------------------------------

    public BGMedicineEntity() {

    }
    //------------------------------------------ The Getter & Setter - int ----------------------

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(final int changeType) {
        this.changeType = changeType;
    }

    public int getMedicineType() {
        return medicineType;
    }

    public void setMedicineType(final int medicineType) {
        this.medicineType = medicineType;
    }
    //------------------------------------------ The Getter & Setter - long ----------------------

    public long getLastChangeTime() {
        return lastChangeTime;
    }

    public void setLastChangeTime(final long lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    public long getPhoneCreateTime() {
        return phoneCreateTime;
    }

    public void setPhoneCreateTime(final long phoneCreateTime) {
        this.phoneCreateTime = phoneCreateTime;
    }


    //------------------------------------------ The Getter & Setter - float ----------------------

    public float getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(final float timeZone) {
        this.timeZone = timeZone;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(final float price) {
        this.price = price;
    }

    //------------------------------------------ The Getter & Setter - double ----------------------


    public double getLon() {
        return lon;
    }

    public void setLon(final double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(final double lat) {
        this.lat = lat;
    }

    //------------------------------------------ The Getter & Setter - String ----------------------

    public String getAccount() {
        return account;
    }

    public void setAccount(final String account) {
        this.account = account;
    }

    @NonNull
    public String getDataID() {
        return dataID;
    }

    public void setDataID(@NonNull final String dataID) {
        this.dataID = dataID;
    }

    public String getPillName() {
        return pillName;
    }

    public void setPillName(final String pillName) {
        this.pillName = pillName;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(final String information) {
        this.information = information;
    }

    public String getBuyAddress() {
        return buyAddress;
    }

    public void setBuyAddress(final String buyAddress) {
        this.buyAddress = buyAddress;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(final String company) {
        this.company = company;
    }

    @Override
    public String toString() {
        // Builds the summary in a StringBuilder. String fields are wrapped in single quotes and
        // print as null when unset, and numbers are appended as they are. medicineType does not
        // appear in the output.
        final StringBuilder sb = new StringBuilder("BGMedicineEntity{");
        sb.append("dataID='").append(dataID).append('\'');
        sb.append(", account='").append(account).append('\'');
        sb.append(", phoneCreateTime=").append(phoneCreateTime);
        sb.append(", changeType=").append(changeType);
        sb.append(", lastChangeTime=").append(lastChangeTime);

        sb.append(", lon=").append(lon);
        sb.append(", lat=").append(lat);
        sb.append(", timeZone=").append(timeZone);

        sb.append(", pillName='").append(pillName).append('\'');
        sb.append(", information='").append(information).append('\'');
        sb.append(", price=").append(price);

        sb.append(", buyAddress='").append(buyAddress).append('\'');
        sb.append(", company='").append(company).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

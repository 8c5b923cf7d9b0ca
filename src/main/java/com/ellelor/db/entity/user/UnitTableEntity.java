/*
 * Stores one account's display units for blood glucose, blood pressure, height, length,
 * temperature and weight, each paired with a timestamp in seconds. Gson fills it from server JSON
 * and Room keeps it as a row. setUnitNetDefult fills a fresh record with app-specific defaults.
 * handleUnit merges an incoming copy into this one field by field, so the newer timestamp for each
 * unit decides the result. Because only timestamps are compared, merging local and server copies
 * in either order gives the same newer values.
 */
package com.ellelor.db.entity.user;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import app.util.AppInfo;

import java.io.Serializable;

/**
 * Room table UnitTable has one row per account, the primary key. The Gson keys differ from the
 * column names: JSON "Temperation" fills the THUnit column, and "DistanceUnit" fills LengthUnit.
 * Each int unit code has its own long timestamp, so each unit can be changed and merged
 * separately.
 */
@Entity(tableName = "UnitTable")
public class UnitTableEntity implements Serializable {
    /**
     * 用户ID
     */
    @NonNull
    @PrimaryKey
    public String account;

    /**
     * 血糖单位
     */
    @SerializedName("BG")
    @ColumnInfo(name = "BGUnit")
    public int BGUnit;
    /**
     * 血糖单位时间戳
     */
    @SerializedName("BG_TS")
    @ColumnInfo(name = "BGUnitTS")
    public long BGUnitTS;
    /**
     * 血压单位
     */
    @SerializedName("BP")
    @ColumnInfo(name = "BPUnit")
    public int BPUnit;
    /**
     * 血压单位时间戳
     */
    @SerializedName("BP_TS")
    @ColumnInfo(name = "BPUnitTS")
    public long BPUnitTS;
    /**
     * 身高单位
     */
    @SerializedName("Height")
    @ColumnInfo(name = "HeightUnit")
    public int HeightUnit;
    /**
     * 身高单位时间戳
     */
    @SerializedName("Height_TS")
    @ColumnInfo(name = "HeightUnitTS")
    public long HeightUnitTS;
    /**
     * 长度单位
     */
    @SerializedName("DistanceUnit")
    @ColumnInfo(name = "LengthUnit")
    public int LengthUnit;
    /**
     * 长度单位时间戳
     */
    @SerializedName("DistanceUnit_TS")
    @ColumnInfo(name = "LengthUnitTS;")
    public long LengthUnitTS;
    /**
     * 体温单位 0：摄氏;1：华氏
     */
    @SerializedName("Temperation")
    @ColumnInfo(name = "THUnit")
    public int THUnit;
    /**
     * 体温单位时间戳
     */
    @SerializedName("Temperation_TS")
    @ColumnInfo(name = "THUnitTS")
    public long THUnitTS;
    /**
     * 体重单位（千克，磅）
     */
    @SerializedName("Weight")
    @ColumnInfo(name = "WeightUnit")
    public int WeightUnit;
    /**
     * 体重单位时间戳
     */
    @SerializedName("Weight_TS")
    @ColumnInfo(name = "WeightUnitTS")
    public long WeightUnitTS;

    /**
     * Room requires a non-null primary key, so the account must be set before this row is
     * inserted.
     */
    @NonNull
    public String getAccount() {
        return account;
    }

    public int getBGUnit() {
        return BGUnit;
    }

    public long getBGUnitTS() {
        return BGUnitTS;
    }

    public int getBPUnit() {
        return BPUnit;
    }

    public long getBPUnitTS() {
        return BPUnitTS;
    }

    public int getHeightUnit() {
        return HeightUnit;
    }

    public long getHeightUnitTS() {
        return HeightUnitTS;
    }

    public int getLengthUnit() {
        return LengthUnit;
    }

    public long getLengthUnitTS() {
        return LengthUnitTS;
    }

    public int getTHUnit() {
        return THUnit;
    }

    public long getTHUnitTS() {
        return THUnitTS;
    }

    public int getWeightUnit() {
        return WeightUnit;
    }

    public long getWeightUnitTS() {
        return WeightUnitTS;
    }

    /**
     * The account is not touched by handleUnit, so it must be set here or come from the parsed
     * JSON.
     */
    public void setAccount(@NonNull String account) {
        this.account = account;
    }

    public void setBGUnit(int BGUnit) {
        this.BGUnit = BGUnit;
    }

    public void setBGUnitTS(long BGUnitTS) {
        this.BGUnitTS = BGUnitTS;
    }

    public void setBPUnit(int BPUnit) {
        this.BPUnit = BPUnit;
    }

    public void setBPUnitTS(long BPUnitTS) {
        this.BPUnitTS = BPUnitTS;
    }

    public void setHeightUnit(int heightUnit) {
        HeightUnit = heightUnit;
    }

    public void setHeightUnitTS(long heightUnitTS) {
        HeightUnitTS = heightUnitTS;
    }

    public void setLengthUnit(int lengthUnit) {
        LengthUnit = lengthUnit;
    }

    public void setLengthUnitTS(long lengthUnitTS) {
        LengthUnitTS = lengthUnitTS;
    }

    public void setTHUnit(int THUnit) {
        this.THUnit = THUnit;
    }

    public void setTHUnitTS(long THUnitTS) {
        this.THUnitTS = THUnitTS;
    }

    public void setWeightUnit(int weightUnit) {
        WeightUnit = weightUnit;
    }

    public void setWeightUnitTS(long weightUnitTS) {
        WeightUnitTS = weightUnitTS;
    }

    /**
     * Picks default unit codes from AppInfo.appName. "US" or "PR" sets height, weight, length,
     * temperature and glucose to 1. "GB" or "DE" sets those to 0 except glucose, which is 1. Any
     * other name, including null, sets all of them to 0.
     */
    public void setUnitNetDefult() {
        if ("US".equals(AppInfo.appName) || "PR".equals(AppInfo.appName)) {
            HeightUnit = 1;
            WeightUnit = 1;
            LengthUnit = 1;
            THUnit = 1;
            BGUnit = 1;
        } else {
            HeightUnit = 0;
            WeightUnit = 0;
            LengthUnit = 0;
            THUnit = 0;
            // This check only runs outside the US/PR branch, so only glucose differs for these two
            // names.
            if ("GB".equals(AppInfo.appName) || "DE".equals(AppInfo.appName)) {
                BGUnit = 1;
            } else {
                BGUnit = 0;
            }
        }
        // Blood pressure gets 0 whatever the app name.
        BPUnit = 0;

        // Integer division turns milliseconds into whole seconds, dropping the remainder:
        // 1,234,999 ms becomes 1,234. Stamping the defaults with the current time lets them win a
        // handleUnit merge against any older stored value.
        BPUnitTS = System.currentTimeMillis() / 1000;
        BGUnitTS = System.currentTimeMillis() / 1000;
        HeightUnitTS = System.currentTimeMillis() / 1000;
        WeightUnitTS = System.currentTimeMillis() / 1000;
        THUnitTS = System.currentTimeMillis() / 1000;
    }

    /**
     * 根据单位表时间戳来处理单位表
     *
     * @param entityNew 新单位表
     * @return 处理后的旧单位表
     */
    public UnitTableEntity handleUnit(UnitTableEntity entityNew) {
        // With no incoming record, this record comes back unchanged.
        if (entityNew == null) {
            return this;
        }
        // The comparison is strictly greater, so a tie keeps the local value. For example, local
        // BPUnitTS 100 and incoming 120 copies the incoming unit and 120; incoming 100 or 90
        // leaves both local fields as they are. The unit and its timestamp are always copied
        // together, which keeps later merges consistent.
        if (entityNew.getBPUnitTS() > this.getBPUnitTS()) {
            this.setBPUnit(entityNew.getBPUnit());
            this.setBPUnitTS(entityNew.getBPUnitTS());
        }
        if (entityNew.getBGUnitTS() > this.getBGUnitTS()) {
            this.setBGUnit(entityNew.getBGUnit());
            this.setBGUnitTS(entityNew.getBGUnitTS());
        }
        if (entityNew.getHeightUnitTS() > this.getHeightUnitTS()) {
            this.setHeightUnit(entityNew.getHeightUnit());
            this.setHeightUnitTS(entityNew.getHeightUnitTS());
        }
        if (entityNew.getTHUnitTS() > this.getTHUnitTS()) {
            this.setTHUnit(entityNew.getTHUnit());
            this.setTHUnitTS(entityNew.getTHUnitTS());
        }
        if (entityNew.getWeightUnitTS() > this.getWeightUnitTS()) {
            this.setWeightUnit(entityNew.getWeightUnit());
            this.setWeightUnitTS(entityNew.getWeightUnitTS());
        }
        if (entityNew.getLengthUnitTS() > this.getLengthUnitTS()) {
            this.setLengthUnit(entityNew.getLengthUnit());
            this.setLengthUnitTS(entityNew.getLengthUnitTS());
        }
        if (entityNew.getBGUnitTS() > this.getBGUnitTS()) {
            this.setBGUnit(entityNew.getBGUnit());
            this.setBGUnitTS(entityNew.getBGUnitTS());
        }
        // The result is this same instance, now mutated; entityNew is only read, never modified.
        return this;
    }

    @Override
    public String toString() {
        return "UnitTableEntity{" +
                "account='" + account + '\'' +
                ", BGUnit=" + BGUnit +
                ", BGUnitTS=" + BGUnitTS +
                ", BPUnit=" + BPUnit +
                ", BPUnitTS=" + BPUnitTS +
                ", LengthUnit=" + LengthUnit +
                ", HeightUnit=" + HeightUnit +
                ", HeightUnitTS=" + HeightUnitTS +
                ", WeightUnit=" + WeightUnit +
                ", WeightUnitTS=" + WeightUnitTS +
                ", THUnit=" + THUnit +
                ", THUnitTS=" + THUnitTS +
                '}';
    }
}

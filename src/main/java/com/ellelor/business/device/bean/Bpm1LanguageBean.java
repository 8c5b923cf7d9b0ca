/*
 * Pairs a language code with its display name and moves the pair through parcels. equals and
 * hashCode both depend only on these two strings, so two instances with the same code and name
 * behave as one value in hash-based collections and list lookups.
 */
package com.ellelor.business.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Bpm1LanguageBean implements Parcelable {

    public String selectLanguageCode;

    public String selectLanguageName;

    public Bpm1LanguageBean() {
    }

    public Bpm1LanguageBean(String selectLanguageCode,String selectLanguageName) {
        this.selectLanguageCode=selectLanguageCode;
        this.selectLanguageName=selectLanguageName;
    }

    public String getSelectLanguageCode() {
        return selectLanguageCode;
    }

    public void setSelectLanguageCode(String selectLanguageCode) {
        this.selectLanguageCode = selectLanguageCode;
    }

    public String getSelectLanguageName() {
        return selectLanguageName;
    }

    public void setSelectLanguageName(String selectLanguageName) {
        this.selectLanguageName = selectLanguageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code is written first and then the name; the parcel constructor must read them in
        // the same order or the two values swap.
        dest.writeString(this.selectLanguageCode);
        dest.writeString(this.selectLanguageName);
    }

    public Bpm1LanguageBean(Parcel in) {
        this.selectLanguageCode = in.readString();
        this.selectLanguageName = in.readString();
    }

    public static final Parcelable.Creator<Bpm1LanguageBean> CREATOR = new Parcelable.Creator<Bpm1LanguageBean>() {
        @Override
        public Bpm1LanguageBean createFromParcel(Parcel source) {
            return new Bpm1LanguageBean(source);
        }

        @Override
        public Bpm1LanguageBean[] newArray(int size) {
            return new Bpm1LanguageBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints both fields, and a null field prints as null.
        return "Bpm1LanguageBean{" +
                "selectLanguageCode='" + selectLanguageCode + '\'' +
                ", selectLanguageName='" + selectLanguageName + '\'' +
                '}';
    }
    /**
     * Uses an exact class comparison instead of instanceof, so a subclass instance never equals a
     * Bpm1LanguageBean even when its fields match. Objects.equals treats two null fields as equal,
     * so two beans built with the empty constructor are equal.
     */
    @Override
    public boolean equals(Object o) {
        // 自反性
        if (this == o) {
            return true;
        }

        // 比较类型
        if (null == o || Bpm1LanguageBean.class != o.getClass()) {
            return false;
        }

        // 类型转型
        Bpm1LanguageBean that = (Bpm1LanguageBean) o;
        // 等价性
        return Objects.equals(selectLanguageCode, that.selectLanguageCode) && Objects.equals(selectLanguageName, that.selectLanguageName);
    }

    /**
     * Built from the same two fields as equals, so equal beans get equal hash codes; if a field is
     * added, change both methods together. Objects.hash accepts null fields.
     */
    @Override
    public int hashCode() {
        return Objects.hash(selectLanguageCode, selectLanguageName);
    }
}

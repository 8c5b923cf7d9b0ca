/*
 * Holds a user's profile as one Room row keyed by account, filled from server JSON by Gson. The
 * avatar is a nested JSON object, and Room flattens it into two columns of the same table. The
 * nation field is held in memory but never stored, while userNation is the persisted country
 * value. Some fields carry local state that Gson still maps by field name even without a
 * SerializedName key.
 */
package com.ellelor.db.entity.user;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Room table UserTable is keyed by account, which Gson reads from the JSON key "iHealthID"; the
 * numeric userID comes from "ID". The field initializers set activityLevel to 1, athlete to 2 and
 * loginState to true. Gson builds objects with the implicit no-argument constructor, so these
 * defaults remain whenever the JSON lacks those keys.
 */
@Entity(tableName = "UserTable")
public class UserTableEntity implements Serializable {
    /**
     * 用户ID
     */
    @SerializedName("iHealthID")
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "account")
    public String account;
    /**
     * 用户密码
     */
    @SerializedName("PassWord")
    @ColumnInfo(name = "passWord")
    public String passWord;
    /**
     * 用户id
     */
    @SerializedName("ID")
    @ColumnInfo(name = "userID")
    public int userID;
    /**
     * 昵称
     */
    @SerializedName("Name")
    @ColumnInfo(name = "nickName")
    public String nickName;
    /**
     * 性别
     */
    @SerializedName("Gender")
    @ColumnInfo(name = "gender")
    public int gender;
    /**
     * 生日
     */
    @SerializedName("Birthday")
    @ColumnInfo(name = "birthday")
    public long birthday;

    /**
     * 身高
     */
    @SerializedName("Height")
    @ColumnInfo(name = "height")
    public float height;

    /**
     * 体重
     */
    @SerializedName("Weight")
    @ColumnInfo(name = "weight")
    public float weight;

    /**
     * 头像
     */
    @SerializedName("Logo")
    @Embedded
    public AvatarBean avatarBean;

    /**
     * Room ignores this field, so a UserTableEntity loaded from the database always has a null
     * nation. Only a Gson-parsed object or setNation gives it a value.
     */
    @SerializedName("Nation")
    @Ignore
    public String nation;

    /**
     * The persisted nation value, read from the JSON key "UserNation".
     */
    @SerializedName("UserNation")
    @ColumnInfo(name = "userNation")
    public String userNation;
    /**
     * 语言
     */
    @SerializedName("Language")
    @ColumnInfo(name = "language")
    public String language;

    /**
     * 访问时间戳
     */
    @ColumnInfo(name = "loginLastTime")
    public long loginLastTime;

    /**
     * 活动级别
     */
    @SerializedName("ActivityLevel")
    @ColumnInfo(name = "activityLevel")
    public int activityLevel = 1;
    /**
     * 是否是运动员
     */
    @SerializedName("IsSporter")
    @ColumnInfo(name = "athlete")
    public int athlete = 2;

    /**
     * 用户登陆状态
     */
    @ColumnInfo(name = "loginState")
    public boolean loginState = true;

    /**
     * am_mac
     */
    @SerializedName("cloudUserAmMac")
    @ColumnInfo(name = "amMac")
    public String amMac;

    /**
     * bmr
     */
    @ColumnInfo(name = "bmr")
    public int bmr;

    public String getAccount() {
        return account;
    }

    public int getActivityLevel() {
        return activityLevel;
    }

    public String getAmMac() {
        return amMac;
    }

    public int getAthlete() {
        return athlete;
    }

    /**
     * Room flattens the embedded avatar into the avatar and avatarTS columns of UserTable, not a
     * separate table.
     */
    public AvatarBean getAvatarBean() {
        return avatarBean;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getBmr() {
        return bmr;
    }

    public int getGender() {
        return gender;
    }

    public float getHeight() {
        return height;
    }

    public String getLanguage() {
        return language;
    }

    public long getLoginLastTime() {
        return loginLastTime;
    }

    /**
     * Non-null only on instances built from JSON or set by hand, never on ones read back from
     * Room.
     */
    public String getNation() {
        return nation;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassWord() {
        return passWord;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserNation() {
        return userNation;
    }

    public float getWeight() {
        return weight;
    }

    /**
     * Has no SerializedName, so Gson maps it by the field name "loginState"; when that key is
     * missing, the initializer keeps it true.
     */
    public boolean isLoginState() {
        return loginState;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setActivityLevel(int activityLevel) {
        this.activityLevel = activityLevel;
    }

    public void setAmMac(String amMac) {
        this.amMac = amMac;
    }

    public void setAthlete(int athlete) {
        this.athlete = athlete;
    }

    public void setAvatarBean(AvatarBean avatarBean) {
        this.avatarBean = avatarBean;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Like bmr and loginState, Gson matches this by its field name, since it has no explicit key.
     */
    public void setLoginLastTime(long loginLastTime) {
        this.loginLastTime = loginLastTime;
    }

    public void setLoginState(boolean loginState) {
        this.loginState = loginState;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserNation(String userNation) {
        this.userNation = userNation;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * AvatarBean does not override toString, so the avatar part prints as the default
     * class-name-and-hash form.
     */
    @Override
    public String toString() {
        // The output masks passWord and leaves out nation and loginLastTime.
        return "UserTableEntity{" +
                "account='" + account + '\'' +
                ", passWord=" + (passWord == null ? "null" : "'***'") +
                ", userID=" + userID +
                ", nickName='" + nickName + '\'' +
                ", gender=" + gender +
                ", birthday=" + birthday +
                ", height=" + height +
                ", weight=" + weight +
                ", avatarBean=" + avatarBean +
                ", userNation='" + userNation + '\'' +
                ", language='" + language + '\'' +
                ", activityLevel=" + activityLevel +
                ", athlete=" + athlete +
                ", amMac='" + amMac + '\'' +
                ", bmr=" + bmr +
                '}';
    }

    /**
     * Gson parses the JSON "Logo" object into this class, reading "Data" into avatar and "TS" into
     * avatarTS. It implements Serializable because the enclosing Serializable entity holds it in a
     * field and serializes it along with that entity.
     */
    public static class AvatarBean implements Serializable {
        @SerializedName("Data")
        @ColumnInfo(name = "avatar")
        public String avatar;
        /**
         * A primitive long, so it reads as 0 when the JSON object has no "TS" key.
         */
        @SerializedName("TS")
        @ColumnInfo(name = "avatarTS")
        public long avatarTS;

        public String getAvatar() {
            return avatar;
        }

        public long getAvatarTS() {
            return avatarTS;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatarTS(long avatarTS) {
            this.avatarTS = avatarTS;
        }
    }
}

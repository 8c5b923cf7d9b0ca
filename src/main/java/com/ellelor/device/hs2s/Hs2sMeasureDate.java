/*
 * Plain holder for one measurement record: a long measure_time, several float body values, int
 * height, gender, age and status, a String dataID and a list of impedance entries. Nothing
 * converts, checks or derives values here. Each accessor reads or writes its public field
 * directly, so callers can use either form.
 */
package com.ellelor.device.hs2s;

import java.util.List;

public class Hs2sMeasureDate {

    /**
     * Stored as given; nothing here fixes or converts its unit.
     */
    public long measure_time;
    /**
     * Unset floats in this class read 0.0, so a value that was never filled cannot be told apart
     * from a real zero.
     */
    public float body_fit_percentage;
    public float weight;
    public float physical_age;
    public float muscle_mas;
    public float body_water_rate;
    public float bone_salt_content;
    public float protein_rate;
    public float visceral_fat_grade;
    /**
     * height, gender and age are plain ints with no range checks, and unset fields read 0.
     */
    public int height;
    public int gender;
    public int age;
    public String dataID;
    /**
     * Held as a raw int; nothing here interprets it.
     */
    public int status;
    /**
     * Null until setImpedance runs. The setter keeps the caller's list reference rather than a
     * copy, so getImpedance returns that same list.
     */
    public List<ImpedanceBean> impedance;

    public long getMeasure_time() {
        return measure_time;
    }

    public void setMeasure_time(long measure_time) {
        this.measure_time = measure_time;
    }

    public float getBody_fit_percentage() {
        return body_fit_percentage;
    }

    public void setBody_fit_percentage(float body_fit_percentage) {
        this.body_fit_percentage = body_fit_percentage;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getPhysical_age() {
        return physical_age;
    }

    public void setPhysical_age(float physical_age) {
        this.physical_age = physical_age;
    }

    public float getMuscle_mas() {
        return muscle_mas;
    }

    public void setMuscle_mas(float muscle_mas) {
        this.muscle_mas = muscle_mas;
    }

    public float getBody_water_rate() {
        return body_water_rate;
    }

    public void setBody_water_rate(float body_water_rate) {
        this.body_water_rate = body_water_rate;
    }

    public float getBone_salt_content() {
        return bone_salt_content;
    }

    public void setBone_salt_content(float bone_salt_content) {
        this.bone_salt_content = bone_salt_content;
    }

    public float getProtein_rate() {
        return protein_rate;
    }

    public void setProtein_rate(float protein_rate) {
        this.protein_rate = protein_rate;
    }

    public float getVisceral_fat_grade() {
        return visceral_fat_grade;
    }

    public void setVisceral_fat_grade(float visceral_fat_grade) {
        this.visceral_fat_grade = visceral_fat_grade;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getDataID() {
        return dataID;
    }

    public void setDataID(String dataID) {
        this.dataID = dataID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ImpedanceBean> getImpedance() {
        return impedance;
    }

    public void setImpedance(List<ImpedanceBean> impedance) {
        this.impedance = impedance;
    }

    /**
     * Each list element wraps a single int, so a record with three impedance readings holds three
     * of these objects.
     */
    public static class ImpedanceBean {

        /**
         * Reads 0 when never set.
         */
        public int impedance;

        public int getImpedance() {
            return impedance;
        }

        public void setImpedance(int impedance) {
            this.impedance = impedance;
        }
    }
}

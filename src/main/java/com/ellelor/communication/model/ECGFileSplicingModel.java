/*
 * Holds one ECG recording's two files and its start and end times, each time kept twice: once as a
 * string and once as one byte per date part, with the year split over two bytes. Every field is
 * public and has a plain getter and setter that store or return it as given, with no check that
 * the string and byte forms agree or that the end follows the start.
 */
package com.ellelor.communication.model;

import java.io.File;

/**
 * One recording of the ECG recorder: its two files (data and marks) and its start and end, as
 * "yyyyMMddHHmmss" and as the bytes the recorder wrote.
 */
public class ECGFileSplicingModel {
    /**
     * Both files are null until set; nothing here opens, reads or checks them.
     */
    public File fileA;
    public File fileB;
    /**
     * Nothing here parses these strings or compares them with the byte fields below.
     */
    public String startTime;
    public String endTime;
    /**
     * The year takes two bytes that this class never joins. Java bytes are signed (-128 to 127),
     * so a stored value above 127 reads back negative unless masked with 0xFF.
     */
    public byte startYear0;
    public byte startYear1;
    public byte startMonth;
    public byte startDay;
    public byte startHour;
    public byte startMinutes;
    public byte startSecond;
    /**
     * The end bytes mirror the start bytes, but the names differ: startMinutes against endMinute.
     */
    public byte endYear0;
    public byte endYear1;
    public byte endMonth;
    public byte endDay;
    public byte endHour;
    public byte endMinute;
    public byte endSecond;

    /**
     * Each accessor pair only reads or writes its public field, so direct field access and the
     * accessors see the same value.
     */
    public File getFileA() { return fileA; }
    public void setFileA(File fileA) { this.fileA = fileA; }
    public File getFileB() { return fileB; }
    public void setFileB(File fileB) { this.fileB = fileB; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public byte getStartYear0() { return startYear0; }
    public void setStartYear0(byte startYear0) { this.startYear0 = startYear0; }
    public byte getStartYear1() { return startYear1; }
    public void setStartYear1(byte startYear1) { this.startYear1 = startYear1; }
    public byte getStartMonth() { return startMonth; }
    public void setStartMonth(byte startMonth) { this.startMonth = startMonth; }
    public byte getStartDay() { return startDay; }
    public void setStartDay(byte startDay) { this.startDay = startDay; }
    public byte getStartHour() { return startHour; }
    public void setStartHour(byte startHour) { this.startHour = startHour; }
    public byte getStartMinutes() { return startMinutes; }
    public void setStartMinutes(byte startMinutes) { this.startMinutes = startMinutes; }
    public byte getStartSecond() { return startSecond; }
    public void setStartSecond(byte startSecond) { this.startSecond = startSecond; }
    public byte getEndYear0() { return endYear0; }
    public void setEndYear0(byte endYear0) { this.endYear0 = endYear0; }
    public byte getEndYear1() { return endYear1; }
    public void setEndYear1(byte endYear1) { this.endYear1 = endYear1; }
    public byte getEndMonth() { return endMonth; }
    public void setEndMonth(byte endMonth) { this.endMonth = endMonth; }
    public byte getEndDay() { return endDay; }
    public void setEndDay(byte endDay) { this.endDay = endDay; }
    public byte getEndHour() { return endHour; }
    public void setEndHour(byte endHour) { this.endHour = endHour; }
    public byte getEndMinute() { return endMinute; }
    public void setEndMinute(byte endMinute) { this.endMinute = endMinute; }
    public byte getEndSecond() { return endSecond; }
    public void setEndSecond(byte endSecond) { this.endSecond = endSecond; }
}

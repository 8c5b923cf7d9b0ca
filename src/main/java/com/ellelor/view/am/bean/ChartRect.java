/*
 * Describes one bar of a sleep chart: its horizontal span in pixels, its height, its paint colour
 * and the sleep total in minutes that it stands for. START and END are fixed int constants 0 and
 * 1. The rest are public fields with getters and setters that store values without checking them.
 */
package com.ellelor.view.am.bean;

public class ChartRect {
    public static final int START = 0;
    public static final int END = 1;
    /**
     * x轴开始的点，单位px
     */
    public int startX = 0;
    /**
     * x轴结束的点，单位px
     */
    public int endX = 0;
    /**
     * 一天睡眠的点，单位px
     */
    public int sleepHeight;
    /**
     * 画笔的颜色
     */
    public int sleepColor;
    /**
     * 总的睡眠时长，单位为分钟
     */
    public int totalSleep;

    /**
     * Returns the stored end; no width is computed from startX and endX in this class.
     */
    public int getEndX() {
        return endX;
    }

    public int getSleepColor() {
        return sleepColor;
    }

    public int getSleepHeight() {
        return sleepHeight;
    }

    public int getStartX() {
        return startX;
    }

    public int getTotalSleep() {
        return totalSleep;
    }

    public void setEndX(int endX) {
        this.endX = endX;
    }

    public void setSleepColor(int sleepColor) {
        this.sleepColor = sleepColor;
    }

    public void setSleepHeight(int sleepHeight) {
        this.sleepHeight = sleepHeight;
    }

    /**
     * Stores any value; nothing here keeps startX at or below endX.
     */
    public void setStartX(int startX) {
        this.startX = startX;
    }

    /**
     * Kept apart from sleepHeight, so the bar's height and its minute total must be set separately
     * and kept consistent by the caller.
     */
    public void setTotalSleep(int totalSleep) {
        this.totalSleep = totalSleep;
    }
}

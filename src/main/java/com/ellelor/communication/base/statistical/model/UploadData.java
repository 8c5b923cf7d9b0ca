/*
 * Stores one measurement as a row, with columns for its type, time, model and mac. Its
 * statisticalModel field links both ways on save: this row gets statisticalmodel_id, and the
 * StatisticalModel row gets uploaddata_id. Since update skips zero values, measureType 0 or
 * measureTime 0 can't be written through update.
 */
package com.ellelor.communication.base.statistical.model;

import com.ellelor.communication.base.statistical.litepal.crud.DataSupport;

/**
 * One measurement counted for the usage statistics.
 */
public class UploadData extends DataSupport {
    public int measureType;
    public long measureTime;
    public String model;
    public String mac;
    public StatisticalModel statisticalModel;

    public int getMeasureType() { return measureType; }
    public void setMeasureType(int measureType) { this.measureType = measureType; }
    public long getMeasureTime() { return measureTime; }
    public void setMeasureTime(long measureTime) { this.measureTime = measureTime; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public StatisticalModel getStatisticalModel() { return statisticalModel; }
    public void setStatisticalModel(StatisticalModel statisticalModel) { this.statisticalModel = statisticalModel; }

    /**
     * Leaves out the linked StatisticalModel and the row key.
     */
    @Override
    public String toString() {
        return "UploadData{measureType=" + measureType + ", measureTime=" + measureTime
                + ", model=" + model + ", mac=" + mac + "}";
    }
}

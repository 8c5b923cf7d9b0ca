/*
 * One row of a multi-type list. getItemType returns dataType, so the row type is fixed by the
 * value given at construction or by setDataType. A row carries a date, a selection flag and an
 * offline entity.
 */
package com.ellelor.business.device.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellelor.db.entity.th.THOfflineEntity;

public class ThAnonymousData implements MultiItemEntity {

    public int dataType;

    public String date;

    /**
     * Starts false; only setSelect changes it.
     */
    public boolean select = false;

    public THOfflineEntity thOfflineEntity;

    public ThAnonymousData(int dataType) {
        this.dataType = dataType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public THOfflineEntity getThOfflineEntity() {
        return thOfflineEntity;
    }

    public void setThOfflineEntity(THOfflineEntity thOfflineEntity) {
        this.thOfflineEntity = thOfflineEntity;
    }

    @Override
    public int getItemType() {
        return dataType;
    }

}

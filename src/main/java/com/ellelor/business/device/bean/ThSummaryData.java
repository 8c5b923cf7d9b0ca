/*
 * A list item that uses the same type dispatch as ThAnonymousData but carries summary data: a
 * date, highest and lowest float values (both 0 until set), axis label lists, nested point lists
 * and an online entity. The setters keep the given objects themselves without copying, so later
 * edits to a passed list show through this item.
 */
package com.ellelor.business.device.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellelor.db.entity.th.THOnlineEntity;

import java.util.List;

public class ThSummaryData implements MultiItemEntity {
    /**
     * Also what getItemType returns, so it decides the item's view type.
     */
    public int dataType;

    public String date;

    //最高value（温度）
    public float highestResult;

    //最低value (温度)
    public float lowestResult;

    public List<String> titleYList;

    public List<String> titleXList;

    /**
     * Holds nested lists of Float values; nothing here checks that their sizes match the axis
     * label lists.
     */
    public List<List<Float>> pointList;

    public THOnlineEntity thOnlineEntity;

    public ThSummaryData(int dataType) {
        this.dataType = dataType;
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

    public float getHighestResult() {
        return highestResult;
    }

    public void setHighestResult(float highestResult) {
        this.highestResult = highestResult;
    }

    public float getLowestResult() {
        return lowestResult;
    }

    public void setLowestResult(float lowestResult) {
        this.lowestResult = lowestResult;
    }

    public List<String> getTitleYList() {
        return titleYList;
    }

    public void setTitleYList(List<String> titleYList) {
        this.titleYList = titleYList;
    }

    public List<String> getTitleXList() {
        return titleXList;
    }

    public void setTitleXList(List<String> titleXList) {
        this.titleXList = titleXList;
    }

    public List<List<Float>> getPointList() {
        return pointList;
    }

    public void setPointList(List<List<Float>> pointList) {
        this.pointList = pointList;
    }

    public THOnlineEntity getThOnlineEntity() {
        return thOnlineEntity;
    }

    public void setThOnlineEntity(THOnlineEntity thOnlineEntity) {
        this.thOnlineEntity = thOnlineEntity;
    }

    @Override
    public int getItemType() {
        return dataType;
    }


}

/*
 * Holds the state and the contract shared by the orientation trend view models. loadData builds
 * dataSource and the scale fields from a full history, and loadPage pages through it, with both
 * publishing on trendLiveData.
 */
package com.ellelor.business.common.trends.orientation.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.view.base.TrendBean;
import com.ellelor.view.trend.LocalDataSource;

public abstract class BaseDateOrientationTrendViewModel extends ViewModel {
    public MutableLiveData<TrendBean> trendLiveData = new MutableLiveData<>();

    public abstract void loadData(int devModeType, String deviceCategory);

    public abstract void loadPage(TrendBean trendBean, boolean isLeft);

    public LocalDataSource dataSource;
    public boolean forward;

    public float[] maxMinValue;
    public String[] maxMinValueStr;
    public String maxRangeValue;
    public String minRangeValue;

    /**
     * Two measure times set by loadData and copied into each bean as limits; zeros until a
     * non-empty load.
     */
    public long[] measureTimeBounds = new long[2];
    public int pageOffset = 0;
    public long newestMeasureTime = 0;
    public long oldestMeasureTime = 0;
}

/*
 * Serves an in-memory list to the Paging library by position: loadInitial returns the first
 * pageSize items and loadRange returns the requested window. dataSourceList must be set, through
 * the list constructor or the field, before any load.
 */
package com.ellelor.view.trend;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import java.util.ArrayList;
import java.util.List;

public class LocalDataSource<T> extends PositionalDataSource<T> {

    public List<T> dataSourceList;
    public LocalDataSource(){

    }
    public LocalDataSource(List<T> list){
        this.dataSourceList = list;
    }

    /**
     * Collects up to itemCount items starting at firstPosition and skips indices past the list's
     * end, so a window beyond the end yields a short or empty list.
     */
    private List<T> buildDataList(int firstPosition, int itemCount) {
        List<T> list = new ArrayList<>();
        for (int i = firstPosition; i < firstPosition+itemCount; i++) {
            if(dataSourceList.size() > i) {
                list.add(dataSourceList.get(i));
            }
        }
        return list;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams loadInitialParams, @NonNull LoadInitialCallback<T> loadInitialCallback) {
        List<T> initDataList = buildDataList(0, loadInitialParams.pageSize);
        // Reports no total count; the first page starts at position zero.
        loadInitialCallback.onResult(initDataList, 0);
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams loadRangeParams, @NonNull LoadRangeCallback<T> loadRangeCallback) {
        // Positions at or past the end of the list produce an empty page.
        List<T> newDataList = buildDataList(loadRangeParams.startPosition, loadRangeParams.loadSize);
        loadRangeCallback.onResult(newDataList);
    }
}

/*
 * Behaves exactly as MutableLiveData; its postValue override only forwards to the base class.
 */
package com.ellelor.network.download;

import androidx.lifecycle.MutableLiveData;

/**
 * 下载数据同步状态
 */

public class DownloadLiveData<T> extends MutableLiveData<T> {


    @Override
    public void postValue(T value) {
        super.postValue(value);
    }


}

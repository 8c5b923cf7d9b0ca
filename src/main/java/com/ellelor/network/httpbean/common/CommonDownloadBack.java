package com.ellelor.network.httpbean.common;

import java.util.List;

/**
 * One page of a download: the records, and how many are left after this page.
 */
public class CommonDownloadBack<T> {
    /**
     * 0 means this page is the last one.
     */
    public int LeftNumber;
    public List<T> Data;

    public int getLeftNumber() {
        return LeftNumber;
    }

    public List<T> getData() {
        return Data;
    }
}

/*
 * Holds two public int codes, status and downloadType, with getters, setters and toString; nothing
 * here limits their values or ties them to other classes.
 */
package com.ellelor.network.download;

/**
 * 各个下载类别之间的状态管理类
 */
public class DownloadState {

    public int status;
    public int downloadType;

    public int getDownloadType() {
        return downloadType;
    }

    public int getStatus() {
        return status;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "DownloadState{" +
                "status=" + status +
                ", downloadType=" + downloadType +
                '}';
    }
}

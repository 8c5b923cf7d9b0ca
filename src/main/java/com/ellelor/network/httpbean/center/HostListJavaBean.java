/*
 * Holds a list of host entries, each a HostListBean with a Descript text, a HostUrl string and the
 * ints HostType and RegionFlag. The outer class only stores and returns the list reference, so
 * callers get the same list object the setter received.
 */
package com.ellelor.network.httpbean.center;

import java.util.List;

public class HostListJavaBean {
    public List<HostListBean> HostList;

    public List<HostListBean> getHostList() {
        return HostList;
    }

    public void setHostList(List<HostListBean> hostList) {
        HostList = hostList;
    }

    /**
     * Being a static nested class, an entry can be created without an outer HostListJavaBean
     * instance.
     */
    public static class HostListBean {
        public String Descript;
        public int HostType;
        public String HostUrl;
        public int RegionFlag;

        public String getDescript() {
            return Descript;
        }

        public void setDescript(String Descript) {
            this.Descript = Descript;
        }

        public int getHostType() {
            return HostType;
        }

        public void setHostType(int HostType) {
            this.HostType = HostType;
        }

        public String getHostUrl() {
            return HostUrl;
        }

        public void setHostUrl(String HostUrl) {
            this.HostUrl = HostUrl;
        }

        public int getRegionFlag() {
            return RegionFlag;
        }

        public void setRegionFlag(int RegionFlag) {
            this.RegionFlag = RegionFlag;
        }
    }
}

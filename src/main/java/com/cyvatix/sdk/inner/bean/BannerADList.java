/*
 * Holds a request id and the banner ads returned for it, each set and read through plain
 * accessors.
 */
package com.cyvatix.sdk.inner.bean;

import java.util.List;

public class BannerADList {

    private String reqId;
    private List<BannerADBean> adList;

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public List<BannerADBean> getAdList() {
        return adList;
    }

    public void setAdList(List<BannerADBean> adList) {
        this.adList = adList;
    }

}

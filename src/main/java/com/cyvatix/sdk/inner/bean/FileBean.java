package com.cyvatix.sdk.inner.bean;

/**
 * One download offer of the menu screen, as the SDK server lists it.
 */
public class FileBean {

    private String imgUrl;
    private String intergral;
    private String downloadUrl;

    public FileBean(String imgUrl, String intergral, String downloadUrl) {
        this.imgUrl = imgUrl;
        this.intergral = intergral;
        this.downloadUrl = downloadUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntergral() {
        return intergral;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}

/*
 * Plain holder for the result of an app update check. It keeps the update type, which is one of
 * the three constants below, plus the new version's number, download address, app name, log and
 * size. toString prints every field for logging.
 */
package com.cyvatix.sdk.inner.base;

/**
 * @Description: 版本更新信息
 */
public class NewAppVersionInfo {
    //版本内容一致
    public static final int VERSION_SAME = 0;
    //强制更新的类型
    public static final int FORCE_UPDATE = 1;
    //非强制更新
    public static final int UN_FORCE_UPDATE = 2;
    //更新类型
    private int updateType;
    //新版本号
    private String newVersion;
    //新版本下载地址
    private String newVersionUrl;
    //应用名称
    private String appName;
    //更新日志
    private String updateLog;
    private String extra;
    //游戏大小
    private int softSize=-1;
    private String notify;

    @Override
    public String toString() {
        // The extra field is printed under the label k, not under its own name.
        return "NewAppVersionInfo [updateType=" + updateType + ", newVersion=" + newVersion + ", newVersionUrl=" + newVersionUrl + ", appName=" + appName
                + ", updateLog=" + updateLog + ", softSize=" + softSize + ", notify=" + notify + ", k=" + extra + "]";
    }

}

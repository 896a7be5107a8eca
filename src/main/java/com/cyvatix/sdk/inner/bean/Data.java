/*
 * Serializable holder for the configuration in one response: ad platform app ids, buoy settings
 * and state, ad list ids, game name and update details. Each value except the ad platform list is
 * kept as a String, so flags and times must be parsed by whoever reads them. Fields stay null
 * until their setters run, and the getters return them unchanged.
 */
package com.cyvatix.sdk.inner.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {
    /**
     * Holds a list of adPlatAppId entries by reference, so later changes to the list the caller
     * passed in show up here.
     */
    private List<adPlatAppId> adPlatAppId;
    private String buoyConfig;
    private String buoyState;
    private String buoyUpdateTime;
    private String editionContent;
    private String fullListId;
    private String gameName;
    /**
     * A text flag rather than a boolean, so readers compare its text.
     */
    private String isMandatoryUpdate;
    private String newVersion;
    private String rewardListId;
    private String tuneStr;


    public List<adPlatAppId> getAdPlatAppId() {
        return adPlatAppId;
    }

    public String getBuoyConfig() {
        return buoyConfig;
    }

    public String getBuoyState() {
        return buoyState;
    }

    public String getBuoyUpdateTime() {
        return buoyUpdateTime;
    }

    public String getEditionContent() {
        return editionContent;
    }

    public String getFullListId() {
        return fullListId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIsMandatoryUpdate() {
        return isMandatoryUpdate;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getRewardListId() {
        return rewardListId;
    }

    public String getTuneStr() {
        return tuneStr;
    }

    /**
     * Stores the given list as is; null is accepted and later returned by getAdPlatAppId.
     */
    public void setAdPlatAppId(List<adPlatAppId> adPlatAppId) {
        this.adPlatAppId = adPlatAppId;
    }

    public void setBuoyConfig(String buoyConfig) {
        this.buoyConfig = buoyConfig;
    }

    public void setBuoyState(String buoyState) {
        this.buoyState = buoyState;
    }

    public void setBuoyUpdateTime(String buoyUpdateTime) {
        this.buoyUpdateTime = buoyUpdateTime;
    }

    public void setEditionContent(String editionContent) {
        this.editionContent = editionContent;
    }

    public void setFullListId(String fullListId) {
        this.fullListId = fullListId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIsMandatoryUpdate(String isMandatoryUpdate) {
        this.isMandatoryUpdate = isMandatoryUpdate;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setRewardListId(String rewardListId) {
        this.rewardListId = rewardListId;
    }

    public void setTuneStr(String tuneStr) {
        this.tuneStr = tuneStr;
    }

    @NonNull
    @Override
    public String  toString(){
        return "{\"gameName\":null,\"platBeanList\":null,\"adVideoAdId\":null\"isMandatoryUpdate\":null\"tuneStr\":null\"editionContent\":null\"newVersion\":null\"buoyConfig\":null\"buoyState\":null}";
    }
}

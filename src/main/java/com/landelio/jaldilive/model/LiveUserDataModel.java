/*
 * Plain holder, not bound to JSON keys, pairing a go-live config with a user id and whether that
 * user is the local one.
 */
package com.landelio.jaldilive.model;

public class LiveUserDataModel {
    public GoLiveConfigModel configModel;
    public int uId;
    public boolean isLocal;

    public LiveUserDataModel(GoLiveConfigModel configModel, int uId, boolean isLocal) {
        this.uId = uId;
        this.isLocal = isLocal;
        this.configModel = configModel;
    }

    public int getuId() {
        return uId;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }
}

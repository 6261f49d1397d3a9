/*
 * Pairs one discover-feed entry with an integer uId and an isLocal flag. All three are set
 * together in the constructor, and uId and isLocal can be changed later through setters.
 */
package com.landelio.jaldilive.model;

public class GifterLiveUserDataModel {

    public int uId;
    public boolean isLocal;
    /**
     * No setter exists for this field, but being public it can still be reassigned directly.
     */
    public DiscoverFeedModel.SuccessBean.DataBean feedModel;

    public GifterLiveUserDataModel(DiscoverFeedModel.SuccessBean.DataBean feedModel,int uId,boolean isLocal){
        this.uId=uId;
        this.isLocal =isLocal;
        this.feedModel =feedModel;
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

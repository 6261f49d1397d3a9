/*
 * Callback contract with three methods that all take the same gift data entry type, so the method
 * called is what tells the three cases apart.
 */
package com.landelio.jaldilive.interfaces;

import com.landelio.jaldilive.model.GiftItemsModel;

public interface OnGiftSelected {
    void onEasyGiftSelected(GiftItemsModel.SuccessBean.DataBean data);

    void onGiftSelected_sticker(GiftItemsModel.SuccessBean.DataBean data);

    void onGiftSelected_gif(GiftItemsModel.SuccessBean.DataBean data);
}

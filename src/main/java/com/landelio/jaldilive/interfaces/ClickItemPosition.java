/*
 * Callback contract that passes the clicked country data entry itself, not its index.
 */
package com.landelio.jaldilive.interfaces;

import com.landelio.jaldilive.model.CountryDataModel;

public interface ClickItemPosition {

    void clickOnItem(CountryDataModel.SuccessBean.DataBean item);
}

/*
 * Callback contract with two click paths for country filter entries, each passing the entry, its
 * checked state and its position.
 */
package com.landelio.jaldilive.interfaces;

import com.landelio.jaldilive.model.CountryFilterDataBean;

public interface CountryFilterItemClick {
    void clickOnItem(CountryFilterDataBean data, boolean isChecked,int position);
    void clickOnRecommendedItem(CountryFilterDataBean data, boolean isChecked,int position);
}

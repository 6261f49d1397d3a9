/*
 * A standalone country entry with a livestream count and a local checked flag, used both by
 * CountryFilterModel and by CountryFilterItemClick.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

public class CountryFilterDataBean {

    @SerializedName("alias")
    public String alias;
    @SerializedName("code")
    public String code;
    @SerializedName("countryCode")
    public String countryCode;
    @SerializedName("currency")
    public String currency;
    @SerializedName("flag")
    public String flag;
    @SerializedName("livestreamCount")
    public int livestreamCount;
    @SerializedName("name")
    public String name;

    public boolean isChecked;
}

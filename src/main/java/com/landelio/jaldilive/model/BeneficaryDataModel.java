package com.landelio.jaldilive.model;

/**
 * One payout account (bank account or UPI id) from retrieveBeneficiary, filled field by field by
 * CashoutViewModel. An account number of "null" marks a UPI-only entry.
 */
public class BeneficaryDataModel {
    private String id;
    private String name;
    private String accNo;
    private String ifsc;
    private String vpa;
    private String country;
    private String payoutMethod;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getVpa() {
        return vpa;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPayoutMethod() {
        return payoutMethod;
    }

    public void setPayoutMethod(String payoutMethod) {
        this.payoutMethod = payoutMethod;
    }
}

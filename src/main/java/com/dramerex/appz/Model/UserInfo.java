/*
 * Holds one user's record as read from the database: the coins and email, the day's check-in,
 * spin, redeem and video counts, the reward values and the redeem task. Each getter returns its
 * field as stored, and every value, counts included, is kept as a String.
 */
package com.dramerex.appz.Model;

/** What a database snapshot maps into: the user, the day's rewards, the reward values and the redeem task. */
public class UserInfo {

    private String coins, email, bigcash, onerupeeredeem;
    private String isCheckin, dailySpin, dailyredeem, dailyvideo;
    private String dailybonusreward, dailyvideolimit, totaldailySpin;
    private String redeemtask;

    /**
     * The empty constructor is what the database mapping calls to create an instance before it
     * fills the fields.
     */
    public UserInfo() {
    }

    public String getCoins() {
        return coins;
    }

    public String getEmail() {
        return email;
    }

    public String getBigcash() {
        return bigcash;
    }

    public String getOnerupeeredeem() {
        return onerupeeredeem;
    }

    public String getIsCheckin() {
        return isCheckin;
    }

    public String getDailySpin() {
        return dailySpin;
    }

    public String getDailyredeem() {
        return dailyredeem;
    }

    public String getDailyvideo() {
        return dailyvideo;
    }

    public String getDailybonusreward() {
        return dailybonusreward;
    }

    public String getDailyvideolimit() {
        return dailyvideolimit;
    }

    public String getTotaldailySpin() {
        return totaldailySpin;
    }

    public String getRedeemtask() {
        return redeemtask;
    }
}

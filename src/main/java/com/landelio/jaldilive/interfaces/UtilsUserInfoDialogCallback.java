/*
 * Callback contract with four no-argument methods: follow, unfollow, profile and report.
 */
package com.landelio.jaldilive.interfaces;

public interface UtilsUserInfoDialogCallback {
    public void onFollowClick();

    public void onUnFollowClick();

    public void onProfileclick();

    public void onReportClick();
}

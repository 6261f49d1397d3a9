/*
 * Handles the buttons of the redeem confirmation shown by GameItemClickListener. The negative
 * button just closes the dialog. The positive button closes it, then calls userActivityGameApi
 * through that listener's adapter and position. It passes the same game id and first currency
 * amount that the prompt showed.
 */
package com.landelio.jaldilive.view.adapter;

import android.app.Dialog;

import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;

public class RedeemDialogListener implements DialogButtonsListener {
    public final GameItemClickListener itemClickListener;

    public RedeemDialogListener(GameItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onNegativeButtonPress(Dialog cancelDialog) {
        cancelDialog.dismiss();
    }

    @Override
    public void onPositiveButtonPress(Dialog cancelDialog) {
        cancelDialog.dismiss();
        // The game is looked up in gamelList when the button is pressed, using the position fixed
        // when the row was bound.
        itemClickListener.adapter.viewModel.userActivityGameApi(itemClickListener.adapter.gamelList.get(itemClickListener.position).id, itemClickListener.adapter.gamelList.get(itemClickListener.position).currency.get(0).amount);
    }
}

/*
 * Handles a tap on a game row. A logged-out user gets the login dialog. A leaderboard game whose
 * first currency amount is above zero asks for confirmation through RedeemDialogListener. Every
 * other case calls userActivityGameApi straight away with the game id and that amount.
 */
package com.landelio.jaldilive.view.adapter;

import android.view.View;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.utils.DialogUtils;

public class GameItemClickListener implements View.OnClickListener {
    /**
     * Position captured when the row was bound. Only the first entry of the game's currency list
     * is read, so that list must not be empty.
     */
    public final int position;
    public final GameListAdapter adapter;

    public GameItemClickListener(GameListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!SingletonUserInfo.getInstance().checkUserLoggedin()) {
            DialogUtils.AlertDialogTwoButton(adapter.context, false);
        } else {
            if (adapter.gamelList.get(position).isLeaderBoard) {
                if (adapter.gamelList.get(position).currency.get(0).amount > 0) {
                    // For example, an amount of 50 with type "diamonds" gives "Would you like to
                    // redeem 50 diamonds to play this game?".
                    String msg = "Would you like to redeem " + adapter.gamelList.get(position).currency.get(0).amount + " " + adapter.gamelList.get(position).currency.get(0).type + " to play this game?";
                    DialogUtils.TwoButtonsDialogWithFinish(adapter.context, adapter.context.getString(R.string.str_game), msg, adapter.context.getString(R.string.str_yes), adapter.context.getString(R.string.str_cancel), false, new RedeemDialogListener(this));
                } else {
                    adapter.viewModel.userActivityGameApi(adapter.gamelList.get(position).id, adapter.gamelList.get(position).currency.get(0).amount);
                }
            } else {
                adapter.viewModel.userActivityGameApi(adapter.gamelList.get(position).id, adapter.gamelList.get(position).currency.get(0).amount);
            }
        }
    }
}

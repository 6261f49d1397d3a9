/*
 * Renders one transaction history row for each TransactionsBean: its creation time, a signed
 * dollar amount colored by direction, an optional coin count, and a title and icon chosen from the
 * action string. The createdAt text is parsed as UTC and shown in the device's default time zone
 * as a short day, month and year with a 12-hour clock. All binding for a row runs inside one try
 * block, so an error at any step stops the rest of that row from being set and only prints the
 * stack trace. A null list yields zero rows.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.TransactionDataModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TransactionDataAdapter extends RecyclerView.Adapter<TransactionDataAdapter.ViewHolder> {
    public Context context;
    public List<TransactionDataModel.SuccessBean.DataBean.TransactionsDataBean.TransactionsBean> transactionsList;
    /**
     * sdf reads the server timestamp and sdfUserDt writes the display text. Every row shares both
     * formatters, and each bind sets their time zones again.
     */
    public SimpleDateFormat sdfUserDt, sdf;
    public DecimalFormat df;

    public TransactionDataAdapter(Context context, List<TransactionDataModel.SuccessBean.DataBean.TransactionsDataBean.TransactionsBean> transactionsList) {
        this.context = context;
        this.transactionsList = transactionsList;
        // Output is a two-digit day, a short English month name and a two-digit year, then a bar,
        // then hour, minute and AM or PM.
        sdfUserDt = new SimpleDateFormat("dd MMM yy | hh:mm a", Locale.ENGLISH);
        // Expects milliseconds and a literal trailing Z. Text without the milliseconds fails to
        // parse and ends up in the catch block.
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        df = new DecimalFormat("0.00");
    }

    @Override
    public int getItemCount() {
        return transactionsList == null ? 0 : transactionsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // The quoted Z in the pattern is matched as plain text, not read as a zone, so the UTC
            // zone must be set here for the parsed instant to be correct.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date d = sdf.parse(transactionsList.get(position).createdAt);
            sdfUserDt.setTimeZone(TimeZone.getDefault());
            String formattedDate = sdfUserDt.format(d);
            holder.tvDesc.setText(formattedDate);
            // Only a type equal to "credit", ignoring case, is shown as incoming in green. Every
            // other type is shown as an outgoing amount in red. A null type throws and is caught
            // below.
            if (transactionsList.get(position).type.equalsIgnoreCase("credit")) {
                holder.tvAmount.setText("+$" + df.format(transactionsList.get(position).amount));
                holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
            } else {
                holder.tvAmount.setText("-$" + df.format(transactionsList.get(position).amount));
                holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            }
            // A zero coin count hides the view but keeps its space, because an INVISIBLE view
            // still takes part in layout.
            if (transactionsList.get(position).coinsEarned != 0) {
                holder.tvCoins.setVisibility(View.VISIBLE);
                holder.tvCoins.setText("" + transactionsList.get(position).coinsEarned);
            } else {
                holder.tvCoins.setVisibility(View.INVISIBLE);
            }
            // Each known action sets both a title and an icon. An unknown action shows its raw
            // text and no icon.
            switch (transactionsList.get(position).action) {
                case "sendGift":
                    holder.tvTitle.setText("Send Gift");
                    holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gift_black));
                    break;
                case "buyPackage":
                    holder.tvTitle.setText("Buy Package");
                    holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_payment));
                    break;
                case "instantPayout":
                    holder.tvTitle.setText("Live Stream");
                    holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_payment));
                    break;
                case "callsPayout":
                    holder.tvTitle.setText("Video Call");
                    holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_payment));
                    break;
                case "cashout":
                    holder.tvTitle.setText("Cashout");
                    holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cashout));
                    break;
                case "receiveGift":
                    holder.tvTitle.setText("Receive Gift");
                    holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gift_black));
                    break;
                case "fanFeed":
                    holder.tvTitle.setText("Fan Feed");
                    holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_payment));
                    break;
                default:
                    holder.tvTitle.setText(transactionsList.get(position).action);
                    holder.imageView.setImageDrawable(null);
                    break;
            }
        } catch (Exception e) {
            // Any parse or null error ends this row's binding here. Views not yet set keep
            // whatever they showed before.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_transaction_history, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the row's icon and the four text views set in onBindViewHolder; tvDesc carries the
     * formatted date.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvDesc, tvAmount, tvCoins;
        public ImageView imageView;

        public ViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.imgvw);
            tvTitle = view.findViewById(R.id.tv_title);
            tvDesc = view.findViewById(R.id.tv_desc);
            tvAmount = view.findViewById(R.id.tv_amount);
            tvCoins = view.findViewById(R.id.tv_coins);
        }
    }
}

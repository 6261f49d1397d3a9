/*
 * Binds one row of streaming statistics for each DataBean and switches every row between a daily
 * layout and a monthly layout using the isDaily flag given at construction. Each row shows
 * live-stream time split into hours, minutes and seconds, cash earned in dollars with two
 * decimals, the count of live-stream days, and the day and month labels. Both the day and the
 * month text are always set; the flag only decides which of the two blocks is visible. A null list
 * yields zero rows.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.UserMetricDataModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class StreamingStatsAdapter extends RecyclerView.Adapter<StreamingStatsAdapter.ViewHolder> {
    public Context context;
    public List<UserMetricDataModel.SuccessBean.DataBean> listStreamingStats;
    /**
     * Set once per adapter, so every row uses the same layout mode.
     */
    public boolean isDaily;
    /**
     * Formats userCash with exactly two decimals, so 7.5 becomes "7.50" and 3.456 rounds to
     * "3.46".
     */
    public DecimalFormat df;
    public SimpleDateFormat sdfDate;

    public StreamingStatsAdapter(Context context, List<UserMetricDataModel.SuccessBean.DataBean> listStreamingStats,
                                 boolean isDaily) {
        this.context = context;
        this.listStreamingStats = listStreamingStats;
        this.isDaily = isDaily;
        df = new DecimalFormat("0.00");
        sdfDate = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    }

    @Override
    public int getItemCount() {
        return listStreamingStats == null ? 0 : listStreamingStats.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Daily rows show the day block and its divider and hide the month block; monthly rows do
        // the reverse.
        if (isDaily) {
            holder.layMonths.setVisibility(View.GONE);
            holder.vwMonth.setVisibility(View.GONE);
            holder.layDays.setVisibility(View.VISIBLE);
            holder.vwDays.setVisibility(View.VISIBLE);

        } else {
            holder.layMonths.setVisibility(View.VISIBLE);
            holder.vwMonth.setVisibility(View.VISIBLE);
            holder.layDays.setVisibility(View.GONE);
            holder.vwDays.setVisibility(View.GONE);
        }
        // totalLiveStreamTime is read as seconds. 90061 s gives hours 25, minutes 1501 - 1500 = 1,
        // seconds 90061 - 90060 = 1.
        long diff = listStreamingStats.get(position).totalLiveStreamTime;
        long diffHours = 0, diffMins = 0, diffSec = 0;
        diffHours = TimeUnit.SECONDS.toHours(diff);
        diffMins = TimeUnit.SECONDS.toMinutes(diff) -
                (TimeUnit.SECONDS.toHours(diff) * 60);
        diffSec = TimeUnit.SECONDS.toSeconds(diff) -
                (TimeUnit.SECONDS.toMinutes(diff) * 60);
        // 125 s shows "2 m 5 s" and 3725 s shows "1h 2 m 5 s". When hours are non-zero and minutes
        // are zero, the minutes are left out.
        if (diffHours == 0) {
            holder.tvTime.setText(String.valueOf("" + diffMins + " m " + diffSec + " s"));
        } else if (diffMins == 0) {
            holder.tvTime.setText(String.valueOf("" + diffHours + "h " + diffSec + " s"));
        } else {
            holder.tvTime.setText(String.valueOf("" + diffHours + "h " + diffMins + " m " + diffSec
                    + " s"));
        }
        holder.tvDays.setText(listStreamingStats.get(position).day);
        // Puts a dollar sign before the two-decimal amount, so 12 shows as "$12.00".
        holder.tvEarned.setText("$" + df.format(listStreamingStats.get(position).userCash));
        // The count of live-stream days is written into tvFollowing.
        holder.tvFollowing.setText(String.valueOf(listStreamingStats.get(position).totalLiveStreamDays));
        holder.tvMonths.setText(String.valueOf(listStreamingStats.get(position).month));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Inflates with the Context passed to the constructor, not the parent's Context.
        view = LayoutInflater.from(context).inflate(R.layout.item_stream_stats_report, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the row's views. Every row has both the day block and the month block, and each bind
     * shows one and hides the other.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDays, tvEarned, tvFollowing, tvTime, tvMonths;

        public LinearLayout layDays, layMonths;
        public View vwDays, vwMonth;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvDays = view.findViewById(R.id.tv_days);
            layMonths = view.findViewById(R.id.lay_month);
            layDays = view.findViewById(R.id.lay_days);
            vwDays = view.findViewById(R.id.vw_days);
            vwMonth = view.findViewById(R.id.vw_month);
            tvMonths = view.findViewById(R.id.tv_month);
            tvTime = view.findViewById(R.id.tv_time);
            tvFollowing = view.findViewById(R.id.tv_following);


            tvEarned = view.findViewById(R.id.tv_earned);
            tvEarned = view.findViewById(R.id.tv_earned);

        }
    }
}

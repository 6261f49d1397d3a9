package com.landelio.jaldilive.view.adapter;

import android.os.CountDownTimer;

import com.landelio.jaldilive.model.ScheduledModel.SuccessBean.DataBean;

import java.util.concurrent.TimeUnit;

/**
 * Counts down to an event's end and writes the remaining time into the holder's tvScheduled. When
 * it finishes, it starts a 10-minute post-event countdown on the same holder.
 */
public class ScheduledCountdownTimer extends CountDownTimer {

    public final ScheduledListAdapter.ScheduledListViewHolder holder;
    public final DataBean bean;


    /**
     * @param millisInFuture    The total number of millis seconds the timer will run.
     * @param countDownInterval The interval of each tick
     * @param holder            The ViewHolder in which our TextView timer resides
     * @param bean              The scheduled event that stops being clickable when the timer finishes
     */
    public ScheduledCountdownTimer(ScheduledListAdapter scheduledListAdapter, long millisInFuture, long countDownInterval, ScheduledListAdapter.ScheduledListViewHolder holder,DataBean bean) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onFinish() {
        // Only isClickable is cleared. isLeaderboardClickable stays true after the event ends.
        bean.isClickable = false;
        // 10 * 60 * 1000 = 600,000 ms, which is ten minutes, ticking every second.
        holder.countDownTimer = new PostEventCountdownTimer(this, 10 * 60 * 1000, 1000).start();
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Splits the remaining time into days, hours, minutes and seconds. For example, 3,725,000
        // ms gives 0d 1h 2m 5s.
        long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
        long millisMinusDays = millisUntilFinished - TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(millisMinusDays);
        long millisMinusDaysAndHours = millisMinusDays - TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisMinusDaysAndHours);
        long millisMinusDaysAndHoursAndMinutes = millisMinusDaysAndHours - TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisMinusDaysAndHoursAndMinutes);
        holder.tvScheduled.setText(days + "d " + hours + "h " + minutes + "m " + seconds + "s left");
        // Each check also requires every larger unit to be zero, and the last one that matches sets
        // the text. For 3,725,000 ms the days check matches, so the text is "1h 2m 5s left".
        if (days == 0) {
            holder.tvScheduled.setText(hours + "h " + minutes + "m " + seconds + "s left");
        }
        if (days == 0 && hours == 0) {
            holder.tvScheduled.setText(minutes + "m " + seconds + "s left");
        }
        if (days == 0 && hours == 0 && minutes == 0) {
            holder.tvScheduled.setText(seconds + "s left");
        }
    }
}

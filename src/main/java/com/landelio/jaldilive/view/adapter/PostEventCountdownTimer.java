package com.landelio.jaldilive.view.adapter;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

/**
 * Runs after an event ends and shows a negative countdown in the parent timer's holder.
 */
public class PostEventCountdownTimer extends CountDownTimer {

    public final ScheduledCountdownTimer parentTimer;

    /**
     * @param parentTimer       The finished event timer whose ViewHolder this timer updates
     * @param millisInFuture    The total number of millis seconds the timer will run.
     * @param countDownInterval The interval of each tick
     */
    public PostEventCountdownTimer(ScheduledCountdownTimer parentTimer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.parentTimer = parentTimer;
    }

    @Override
    public void onFinish() {
        // Clears the text once the ten minutes are over.
        parentTimer.holder.tvScheduled.setText("");
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // With a 10-minute timer, hours is always 0, so the minutes format applies on every tick.
        // For example, 125,000 ms gives "-2m 5s left".
        long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
        long millisMinusDaysAndHours = millisUntilFinished - TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisMinusDaysAndHours);
        long millisMinusDaysAndHoursAndMinutes = millisMinusDaysAndHours - TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisMinusDaysAndHoursAndMinutes);
        if (hours == 0) {
            parentTimer.holder.tvScheduled.setText("-" + minutes + "m " + seconds + "s left");
        }
        // In the last minute the text drops to seconds only, as in "-45s left".
        if (minutes == 0) {
            parentTimer.holder.tvScheduled.setText("-" + seconds + "s left");
        }
    }


}

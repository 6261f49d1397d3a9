package com.landelio.jaldilive.widget.segmentprogress;

/**
 * Told by SegmentedProgressBar how much time has run, on every tick while it runs.
 */
public interface ProgressBarListener {

    /** The running time of all segments so far, in milliseconds. */
    void TimerInMills(long timerInMills);
}

/*
 * Combines a range seek bar with start, end and duration labels for choosing a time span. setRange
 * configures the seek bar and registers this view as its listener. Drag callbacks then go through
 * onRangeChanged to notifyRangeChanged, which stores the times, forwards them to the
 * RangeChangeListener and rewrites the labels. Child views are looked up only outside edit mode,
 * so the other methods need a runtime instance.
 */
package com.talriren.gif.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.gif.camera.R;
import com.talriren.gif.listeners.RangeListener;

import java.util.Locale;

import timber.log.Timber;

public class VideoCutBar extends LinearLayout implements RangeListener {
    private CrystalRangeSeekbar rangeSeekbar;
    private TextView beginTimeView;
    private TextView durationView;
    private TextView endTimeView;
    private RangeChangeListener changeListener;
    /**
     * Last values seen by onRangeChanged; previousEnd decides the change type.
     */
    private int previousStart;
    private int previousEnd;
    /**
     * Chooses the label format in formatTime.
     */
    private int videoDuration = 0;

    private int startTime = 0;
    private int endTime = 0;

    public VideoCutBar(Context context) {
        this(context, null);
    }

    public VideoCutBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.video_cut_bar, this);

        if (!isInEditMode()) {
            this.rangeSeekbar = this.findViewById(R.id.video_range_bar);
            this.beginTimeView = this.findViewById(R.id.begin_time);
            this.durationView = this.findViewById(R.id.total_duration);
            this.endTimeView = this.findViewById(R.id.end_time);
            this.rangeSeekbar.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.video_progress_bar_background_color));
        }
    }

    @Override
    public void onRangeChanged(Number min, Number max) {
        final int start = min.intValue();
        final int end = max.intValue();
        // 2 when the end thumb moved, 0 otherwise
        int type = this.previousEnd != end ? 2 : 0;
        // previousEnd starts at 0, so the first callback with a non-zero end reports type 2.
        this.previousEnd = end;
        this.previousStart = start;
        this.notifyRangeChanged(type, start, end);
    }

    @Override
    public void onRangeReleased(Number min, Number max) {
        // A release is reported exactly like a drag.
        this.onRangeChanged(min, max);
    }

    @Override
    public void onMaxGapReached(final boolean reached) {
        this.changeListener.onMaxRangeReached();
    }

    public final void setRange(final int videoDuration, final int startTime, final int endTime) {
        // The minimum and maximum gaps, 500 and 180000, are in the same units as the times passed
        // in here.
        this.rangeSeekbar.setMinStartValue(startTime).setMaxStartValue(endTime).setMaxValue(videoDuration).setGap(500.0f).setMaxGap(180000.0f).apply();
        this.rangeSeekbar.setOnRangeSeekbarChangeListener(this);
        this.videoDuration = videoDuration;
        this.startTime = startTime;
        this.endTime = endTime;
        // The labels are filled directly; setRange calls no RangeChangeListener method.
        this.durationView.setText("Duration: " + this.formatTime(this.endTime - this.startTime, true));
        this.beginTimeView.setText("Start " + this.formatTime(this.startTime, false));
        this.endTimeView.setText("End " + this.formatTime(this.endTime, false));
    }

    public void setProgress(final long progress) {
        this.rangeSeekbar.setProgress(progress);
    }

    public final void setProgressListener(final RangeChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    // Formats milliseconds; hours are shown only when the range reaches one hour
    private String formatTime(final long millis, final boolean isDuration) {
        // Whole seconds are truncated: 65999 ms gives 65 s, shown as 01:05.
        int totalSeconds = (int) (millis / 1000L);
        int totalMinutes = totalSeconds / 60;
        int hour = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        int seconds = totalSeconds % 60;
        // A duration under one second shows as one second, so 450 ms prints 00:01 rather than
        // 00:00.
        if (isDuration && hour == 0 && minutes == 0 && seconds == 0) {
            seconds = 1;
        }
        // The format depends on videoDuration, not on millis. 3725000 ms prints "01:02:05" only when
        // videoDuration is at least 3600000; otherwise it prints "02:05".
        return (this.videoDuration < 3600000) ? String.format(Locale.US, "%02d:%02d", minutes, seconds) : String.format(Locale.US, "%02d:%02d:%02d", hour, minutes, seconds);
    }

    /**
     * changeType is passed to the listener. With -1 the fields and labels are still
     * updated, but no listener call is made. The long values are narrowed to int.
     */
    public final void notifyRangeChanged(final int changeType, final long start, final long end) {
        this.startTime = (int) start;
        this.endTime = (int) end;
        Timber.i("min:" + start + " max:" + end);
        if (this.changeListener != null && changeType != -1) {
            this.changeListener.onRangeUpdated(changeType, this.startTime, this.endTime);
        }
        this.beginTimeView.setText("Start " + this.formatTime(this.startTime, false));
        this.endTimeView.setText("End " + this.formatTime(this.endTime, false));
        this.durationView.setText("Duration: " + this.formatTime(this.endTime - this.startTime, true));
    }

    /**
     * Both methods have empty defaults, so a listener overrides only what it needs. From
     * onRangeChanged, changeType is 2 for an end-thumb move and 0 otherwise.
     */
    public interface RangeChangeListener {
        default void onMaxRangeReached() {
        }

        default void onRangeUpdated(final int changeType, final int start, final int end) {
        }
    }
}

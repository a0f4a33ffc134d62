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

/**
 * Compound view around a range seek bar. It mirrors the selected start and end, in milliseconds,
 * into three labels and forwards each change to a RangeChangeListener.
 */
public class VideoCutBar extends LinearLayout implements RangeListener {
    private CrystalRangeSeekbar rangeSeekbar;
    private TextView beginTimeView;
    private TextView durationView;
    private TextView endTimeView;
    private RangeChangeListener changeListener;
    private int previousStart;
    private int previousEnd;
    private int minRange = 0;

    private int startTime = 0;
    private int endTime = 0;

    public VideoCutBar(Context context) {
        this(context, null);
    }

    public VideoCutBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.video_cut_bar, this);

        // In the layout editor preview the view lookups are skipped, so these fields stay null
        // there.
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
        // The previous values are stored only after the change type is computed, so the next call
        // compares against this one.
        this.previousEnd = end;
        this.previousStart = start;
        this.notifyRangeChanged(type, start, end);
    }

    @Override
    public void onRangeReleased(Number min, Number max) {
        // A release is handled as one more change, so the listener also receives the final values
        // through onRangeUpdated.
        this.onRangeChanged(min, max);
    }

    @Override
    public void onMaxGapReached(final boolean reached) {
        // Requires setProgressListener to have been called first, because there is no null check
        // here.
        this.changeListener.onMaxRangeReached();
    }

    /**
     * Registers this view as the seek bar listener, so it must run before any change is reported.
     * The labels are filled at once from the arguments.
     */
    public final void setRange(final int minRange, final int startTime, final int endTime) {
        this.rangeSeekbar.setMinStartValue(startTime).setMaxStartValue(endTime).setMaxValue(minRange).setGap(500.0f).setMaxGap(180000.0f).apply();
        this.rangeSeekbar.setOnRangeSeekbarChangeListener(this);
        this.minRange = minRange;
        this.startTime = startTime;
        this.endTime = endTime;
        this.durationView.setText("Duration: " + this.formatTime(this.endTime - this.startTime, true));
        this.beginTimeView.setText("Start " + this.formatTime(this.startTime, false));
        this.endTimeView.setText("End " + this.formatTime(this.endTime, false));
    }

    public void setProgress(final long n) {
        this.rangeSeekbar.setProgress(n);
    }

    public final void setProgressListener(final RangeChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    // Formats milliseconds; hours are shown only when the range reaches one hour
    private String formatTime(final long n, final boolean b) {
        int totalSeconds = (int) (n / 1000L);
        int totalMinutes = totalSeconds / 60;
        int hour = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        int seconds = totalSeconds % 60;
        // A duration under one second is shown as one second. For example, 400 ms gives "00:01",
        // and 1999 ms also gives "00:01" because the value is truncated.
        if (b && hour == 0 && minutes == 0 && seconds == 0) {
            seconds = 1;
        }
        // The format depends on minRange, not on n. 3725000 ms prints "01:02:05" only when
        // minRange is at least 3600000; otherwise it prints "02:05".
        return (this.minRange < 3600000) ? String.format(Locale.US, "%02d:%02d", minutes, seconds) : String.format(Locale.US, "%02d:%02d:%02d", hour, minutes, seconds);
    }

    /**
     * n is the change type passed to the listener. With -1 the fields and labels are still
     * updated, but no listener call is made. The long values are narrowed to int.
     */
    public final void notifyRangeChanged(final int n, final long l1, final long l2) {
        this.startTime = (int) l1;
        this.endTime = (int) l2;
        Timber.i("min:" + l1 + " max:" + l2);
        if (this.changeListener != null && n != -1) {
            this.changeListener.onRangeUpdated(n, this.startTime, this.endTime);
        }
        this.beginTimeView.setText("Start " + this.formatTime(this.startTime, false));
        this.endTimeView.setText("End " + this.formatTime(this.endTime, false));
        this.durationView.setText("Duration: " + this.formatTime(this.endTime - this.startTime, true));
    }

    public interface RangeChangeListener {
        default void onMaxRangeReached() {
        }

        default void onRangeUpdated(final int p0, final int p1, final int p2) {
        }
    }
}

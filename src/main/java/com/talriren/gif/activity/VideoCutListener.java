/*
 * Links the video cut bar to the activity: range changes seek the player and update the trim
 * window and frame rate, and reaching the maximum range shows a throttled warning.
 */
package com.talriren.gif.activity;

import android.widget.Toast;

import com.talriren.gif.share.DefaultVideoCutBarListener;

import timber.log.Timber;

class VideoCutListener extends DefaultVideoCutBarListener {
    final VideoActivity activity;

    VideoCutListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeUpdated(int which, int start, int end) {
        // Handles 0 and 1 seek to the new start; any other handle seeks to the end.
        if (which == 0 || which == 1) {
            activity.player.seekTo(start);
        } else {
            activity.player.seekTo(end);
        }
        activity.startTime = start;
        activity.endTime = end;
        activity.frameRate = activity.computeFrameRate(start, end);
        Timber.d("time start:" + start + " end:" + end);
    }

    @Override
    public void onMaxRangeReached() {
        // isBusy limits the warning to one toast per second, however often the limit is hit.
        if (!activity.isBusy) {
            activity.isBusy = true;
            activity.handler.postDelayed(() -> activity.isBusy = false, 1000);
            Toast.makeText(activity, "Maximum 3 min video allowed !!", Toast.LENGTH_SHORT).show();
        }
    }
}

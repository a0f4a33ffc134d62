package com.talriren.gif.activity;

import com.google.android.exoplayer2.Player;

class VideoPlayerListener implements Player.Listener {
    final VideoActivity activity;

    VideoPlayerListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Each time playback is ready with play requested outside the range, the player seeks back
        // to startTime (a seek reports READY again, so a position inside the range is left as it
        // is). The timeline is built only on the first such event, because autoPlay is then cleared.
        if ((playWhenReady && playbackState == Player.STATE_READY)) {
            long position = activity.player.getCurrentPosition();
            if (position < activity.startTime || position > activity.endTime)
                activity.player.seekTo(activity.startTime);
            if (activity.autoPlay) {
                activity.initTimeline((int) activity.player.getDuration());
                activity.autoPlay = false;
            }
        }
    }
}

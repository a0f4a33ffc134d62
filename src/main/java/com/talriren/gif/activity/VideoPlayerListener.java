package com.talriren.gif.activity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.b_2;

class VideoPlayerListener extends Player.DefaultEventListener {
    final VideoActivity activity;

    VideoPlayerListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        b_2.a(this, playWhenReady, playbackState);
        // Each time playback is ready with play requested, the player seeks back to startTime. The
        // timeline is built only on the first such event, because autoPlay is then cleared.
        if ((playWhenReady && playbackState == Player.STATE_READY)) {
            activity.player.seekTo(activity.startTime);
            if (activity.autoPlay) {
                activity.initTimeline((int) activity.player.getDuration());
                activity.autoPlay = false;
            }
        }
    }
}

/*
 * Copies the decoded video size into the activity and logs the scale filter it produces, then
 * marks playback as started once the first frame renders. Surface size changes are ignored.
 */
package com.talriren.gif.activity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import timber.log.Timber;

class VideoSizeListener implements Player.Listener {
    final VideoActivity activity;

    VideoSizeListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        int width = videoSize.width, height = videoSize.height;
        float pixelWidthHeightRatio = videoSize.pixelWidthHeightRatio;
        Timber.d("width:: %d and height:: %d, pixel ratio ::%f", width, height, pixelWidthHeightRatio);
        activity.videoWidth = width;
        activity.videoHeight = height;
        // buildScaleFilter is called after videoWidth and videoHeight are set, so it sees the new
        // size.
        Timber.d("%s scale will be used", activity.buildScaleFilter());
    }

    @Override
    public void onRenderedFirstFrame() {
        // Playing only starts once a frame is actually on screen, not when playback is merely
        // requested.
        activity.setPlaying(true);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }
}

package com.talriren.gif.activity;

import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.h_2;

import h.a.b_2;

class VideoSizeListener implements VideoListener {
    final VideoActivity activity;

    VideoSizeListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        b_2.a("width:: %d and height:: %d, pixel ratio ::%f", width, height, pixelWidthHeightRatio);
        // The size is stored before buildScaleFilter runs, so the logged filter uses the new
        // dimensions.
        activity.videoWidth = width;
        activity.videoHeight = height;
        b_2.a("%s scale will be used", activity.buildScaleFilter());
    }

    @Override
    public void onRenderedFirstFrame() {
        // The activity counts as playing only once the first frame has rendered.
        activity.setPlaying(true);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        h_2.a(this, width, height);
    }
}

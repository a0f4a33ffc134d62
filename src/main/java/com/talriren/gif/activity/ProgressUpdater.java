/*
 * Keeps the cut bar's progress in step with the player and stops playback once the position leaves
 * the selected range. While playing is true, each run posts the activity's progressRunnable again.
 */
package com.talriren.gif.activity;

class ProgressUpdater implements Runnable {
    final VideoActivity activity;

    ProgressUpdater(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.player != null) {

            activity.videoCutBar.setProgress(activity.player.getCurrentPosition());

            // With a range of 1000 to 5000 ms, a position of 5020 pauses the player and clears
            // playing, so this run does not post again.
            if (activity.player.getCurrentPosition() > activity.endTime || activity.player.getCurrentPosition() < activity.startTime) {
                activity.player.setPlayWhenReady(false);
                activity.playing = false;
            }

            if (activity.playing) {
                // While playing, this runnable reposts itself every progressInterval ms.
                activity.handler.postDelayed(activity.progressRunnable, activity.progressInterval);
            }
        }
    }
}

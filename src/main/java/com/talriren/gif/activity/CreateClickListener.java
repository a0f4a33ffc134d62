/*
 * Runs the activity's create action on a click, through ButterKnife's debouncing listener, which
 * drops a repeated click arriving before the first is handled.
 */
package com.talriren.gif.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateClickListener extends DebouncingOnClickListener {
    final VideoActivity_ViewBinding binding;
    final VideoActivity activity;

    CreateClickListener(VideoActivity_ViewBinding binding, VideoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.create();
    }
}

/*
 * Calls close on the held ShareFragment whenever doClick runs; the Butter Knife debouncing base
 * class calls doClick only for clicks it does not filter out as repeats.
 */
package com.talriren.gif.frag;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Closes the share fragment on a debounced click.
 */
class ShareCloseClickListener extends DebouncingOnClickListener {
    final ShareFragment_ViewBinding binding;
    final ShareFragment fragment;

    ShareCloseClickListener(ShareFragment_ViewBinding binding, ShareFragment target) {
        this.binding = binding;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.close();
    }
}

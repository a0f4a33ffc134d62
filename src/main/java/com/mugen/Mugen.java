/*
 * Holds one attacher made by the factory method. start() runs its init and returns it, so settings
 * such as setLoadMoreOffset can be chained.
 */
package com.mugen;

import android.support.v7.widget.RecyclerView;

import com.mugen.attachers.BaseAttacher;
import com.mugen.attachers.RecyclerViewAttacher;

/**
 * Entry point: picks the attacher for the given list, and start() wires it up.
 */
public class Mugen {
    private final BaseAttacher<?, ?> attacher;

    private Mugen(BaseAttacher<?, ?> attacher) {
        this.attacher = attacher;
    }

    /**
     * Only RecyclerView is supported; the callbacks go straight to the attacher.
     */
    public static Mugen with(RecyclerView recyclerView, MugenCallbacks mugenCallbacks) {
        return new Mugen(new RecyclerViewAttacher(recyclerView, mugenCallbacks));
    }

    public BaseAttacher<?, ?> start() {
        return attacher.start();
    }
}

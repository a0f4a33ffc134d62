package com.calbedor;

import android.support.v7.widget.RecyclerView;

import com.calbedor.attachers.BaseAttacher;
import com.calbedor.attachers.RecyclerViewAttacher;

/**
 * Entry point: picks the attacher for the given list, and start() wires it up.
 */
public class Calbedor {
    private final BaseAttacher<?, ?> attacher;

    private Calbedor(BaseAttacher<?, ?> attacher) {
        this.attacher = attacher;
    }

    public static Calbedor with(RecyclerView recyclerView, CalbedorCallbacks calbedorCallbacks) {
        return new Calbedor(new RecyclerViewAttacher(recyclerView, calbedorCallbacks));
    }

    public BaseAttacher<?, ?> start() {
        return attacher.start();
    }
}

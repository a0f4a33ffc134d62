package com.calbedor;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

import com.calbedor.attachers.AbsListViewAttacher;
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

    public static Calbedor with(AbsListView absListView, CalbedorCallbacks calbedorCallbacks) {
        return new Calbedor(new AbsListViewAttacher(absListView, calbedorCallbacks));
    }

    public BaseAttacher<?, ?> start() {
        return attacher.start();
    }
}

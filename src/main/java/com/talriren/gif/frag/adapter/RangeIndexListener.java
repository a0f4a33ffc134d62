package com.talriren.gif.frag.adapter;

import com.talriren.gif.listeners.ValueListener;

/**
 * Refreshes the selection of the text adapter when the value of its item changes.
 */
class RangeIndexListener implements ValueListener {
    final TextRangeAdapter outer;
    final int position;

    /**
     * Position is fixed at bind time.
     */
    RangeIndexListener(TextRangeAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onValueChanged(Number minValue, Number maxValue) {
        // The new values are ignored; only the bound position and the current item list are passed
        // on.
        outer.updateSelection(position, outer.items);
    }
}

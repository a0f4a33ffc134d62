package com.talriren.gif.frag.adapter;

import com.talriren.gif.listeners.ValueListener;

/**
 * Refreshes the selection of the text adapter when the value of its item changes.
 */
class RangeIndexListener implements ValueListener {
    final TextRangeAdapter adapter;
    final int position;

    /**
     * Position is fixed at bind time.
     */
    RangeIndexListener(TextRangeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onValueChanged(Number minValue, Number maxValue) {
        // The new values are ignored; only the bound position and the current item list are passed
        // on.
        adapter.updateSelection(position, adapter.items);
    }
}

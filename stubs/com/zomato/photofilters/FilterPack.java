// Stand-in for zomato photofilters' FilterPack (com.zomato.photofilters): 16 filters of our own, in the order the editor indexes them.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

import com.talriren.gif.camera.R;

public class FilterPack {

    /** Index n is the editor's effect n + 1. Arguments: contrast, brightness, saturation, red/green/blue gain. */
    public static List<Filter> getFilterPack(Context context) {
        // Each filter here is a fixed contrast, brightness, saturation and tint, while the library
        // builds its filters from tone curves and other subfilters, so the look differs.
        List<Filter> filters = new ArrayList<>();
        filters.add(new Filter(context.getString(R.string.struck), 1.1f, 0, 1.2f, 1.1f, 1.0f, 0.9f));
        filters.add(new Filter(context.getString(R.string.clarendon), 1.5f, -10, 1.2f, 0.95f, 1.0f, 1.1f));
        filters.add(new Filter(context.getString(R.string.oldman), 0.9f, 20, 0.5f, 1.1f, 1.0f, 0.8f));
        filters.add(new Filter(context.getString(R.string.mars), 1.5f, 10, 1.0f, 1.0f, 1.0f, 1.0f));
        filters.add(new Filter(context.getString(R.string.rise), 0.9f, 15, 0.9f, 1.1f, 1.05f, 0.95f));
        filters.add(new Filter(context.getString(R.string.april), 1.0f, 10, 0.8f, 1.05f, 0.95f, 1.05f));
        filters.add(new Filter(context.getString(R.string.amazon), 1.2f, 0, 1.1f, 0.9f, 1.1f, 1.0f));
        filters.add(new Filter(context.getString(R.string.starlit), 1.1f, -15, 0.9f, 0.9f, 0.95f, 1.15f));
        filters.add(new Filter(context.getString(R.string.whisper), 1.5f, -20, 0.7f, 1.0f, 0.95f, 1.1f));
        filters.add(new Filter(context.getString(R.string.lime), 1.0f, 0, 1.0f, 1.0f, 1.1f, 0.8f));
        filters.add(new Filter(context.getString(R.string.haan), 1.2f, 5, 1.1f, 1.0f, 1.05f, 0.95f));
        filters.add(new Filter(context.getString(R.string.bluemess), 1.0f, 0, 0.9f, 0.85f, 0.95f, 1.2f));
        filters.add(new Filter(context.getString(R.string.adele), 1.0f, 0, 0.0f, 1.0f, 1.0f, 1.0f));
        filters.add(new Filter(context.getString(R.string.cruz), 1.3f, 5, 0.2f, 1.0f, 1.0f, 1.0f));
        filters.add(new Filter(context.getString(R.string.metropolis), 1.6f, -5, 0.1f, 1.0f, 1.0f, 1.05f));
        filters.add(new Filter(context.getString(R.string.audrey), 1.1f, 10, 0.6f, 1.15f, 0.95f, 0.9f));
        return filters;
    }
}

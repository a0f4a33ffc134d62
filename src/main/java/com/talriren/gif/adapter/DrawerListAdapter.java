/*
 * Backs a list view with a caller-supplied list of label and icon pairs, held by reference rather
 * than copied. Each row shows the pair's first value as text and its second as a drawable resource
 * id.
 */
package com.talriren.gif.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talriren.gif.camera.R;

import java.util.List;

public class DrawerListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private final List<Pair<String, Integer>> entries;
    private final Context context;

    public DrawerListAdapter(Context ctx, List<Pair<String, Integer>> list) {
        entries = list;
        context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A recycled row is reused, but its two views are looked up again and overwritten on every
        // call, so no stale text or icon remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_drawer_list, null);
        }

        ImageView icon = convertView.findViewById(R.id.icon);
        TextView text = convertView.findViewById(R.id.txt);

        icon.setImageResource(entries.get(position).second);
        text.setText(entries.get(position).first);
        return convertView;
    }
}

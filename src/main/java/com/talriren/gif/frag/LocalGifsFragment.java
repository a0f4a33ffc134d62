/*
 * Lists GIF files from the app's GIF folder in a two-column grid and opens a tapped one in
 * GifViewerActivity, with its path under the "path" extra. The adapter is created in onCreateView.
 * onResume and the StoragePermissionEvent handler both reload the folder through that adapter, so
 * onCreateView must run before either of them.
 */
package com.talriren.gif.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talriren.gif.MediaPathUtils;
import com.talriren.gif.activity.GifViewerActivity;
import com.talriren.gif.camera.R;
import com.talriren.gif.frag.adapter.LocalGifAdapter;
import com.talriren.gif.model.events.StoragePermissionEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalGifsFragment extends EventBusFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tvNoGifFound)
    TextView tvNoGifFound;
    private LocalGifAdapter adapter;

    public LocalGifsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_show_gif, container, false);
        ButterKnife.bind(this, v);

        // The empty-state label goes to the adapter, which is the only code here that receives it.
        adapter = new LocalGifAdapter(getActivity(), tvNoGifFound);
        adapter.setClickListener(path -> {
            Intent intent = new Intent(getActivity(), GifViewerActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
        });
        // A span count of 2 gives two columns, so six GIFs fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);

        return v;
    }

    /**
     * Called on the main thread when a StoragePermissionEvent is posted, and reloads the same
     * folder that onResume reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoragePermissionEvent event) {
        adapter.openFolder(MediaPathUtils.getGifCamDir(getActivity()));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so files written while the fragment was hidden appear without
        // recreating the view.
        adapter.openFolder(MediaPathUtils.getGifCamDir(getActivity()));
    }
}

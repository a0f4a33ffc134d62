/*
 * Lets the user review, delete, reorder and add frames before a GIF is built. The grid is filled
 * from the injected frame store, with each item holding a frame and its index. The adapter list
 * changes on its own until Apply passes the adapter's indices back to the store. Frames added
 * through the image picker go straight into the store, and the grid is then rebuilt from the
 * store's full frame list.
 */
package com.talriren.gif.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Toast;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talriren.MyApp;
import com.talriren.gif.BitmapUtils;
import com.talriren.gif.ButtonAnimator;
import com.talriren.gif.adapter.FrameEditAdapter;
import com.talriren.gif.camera.R;
import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.model.FrameEditItem;
import com.talriren.gif.views.GridRecyclerView;
import com.zenrerio.multiphotopicker.photopicker.activity.PickImageActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifDrawable;

public class ReArrangeActivity extends BaseActivity {

    @BindView(R.id.recycler)
    GridRecyclerView recycler;

    @Inject
    FrameProcessor frameStore;

    @BindInt(R.integer.image_size)
    int maxFrameSize;

    FrameEditAdapter adapter;
    ItemTouchHelper touchHelper;

    /**
     * The helper is built with this activity's callback at construction; setupRecycler attaches it
     * once the grid view is bound.
     */
    public ReArrangeActivity() {
        touchHelper = new ItemTouchHelper(new ReArrangeTouchCallback(this));
    }

    private void setupRecycler() {
        List<FrameEditItem> frames = new ArrayList<>();
        for (int i = 0; i < frameStore.getFrameCount(); i++) {
            // Each item keeps its frame together with its position in the store.
            frames.add(new FrameEditItem(frameStore.getFrame(i), i));
        }
        adapter = new FrameEditAdapter(this);
        adapter.setItems(frames);
        adapter.setOnDeleteClickListener(data -> {
            // At least two frames are kept. With three items a delete leaves two; with two, the
            // delete is refused and a toast is shown.
            if (adapter.getList().size() > 2) {
                adapter.getList().remove(data);
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "Cannot delete item. Should have 2 items", Toast.LENGTH_SHORT).show();
            }
        });
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setAdapter(adapter);
        touchHelper.attachToRecyclerView(recycler);
        Toast.makeText(this, getString(R.string.presslong_msg), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_apply)
    void accept() {
        frameStore.retainFrames(adapter.getIndices());
        finish();
    }

    @OnClick(R.id.bottom_bar)
    void addFrames(View bottomBar) {
        // Free slots = store maximum minus current items; for example, a maximum of 50 with 48
        // items lets the picker return 1 or 2 images.
        int maxAdd = frameStore.getMaxFrames() - adapter.getList().size();
        if (maxAdd > 0) {
            ButtonAnimator.playPressAnimation(this, bottomBar);
            Intent i = new Intent(this, PickImageActivity.class);
            i.putExtra("KEY_LIMIT_MAX_IMAGE", maxAdd);
            i.putExtra("KEY_LIMIT_MIN_IMAGE", 1);
            // Request code 2 is the value onActivityResult checks for.
            startActivityForResult(i, 2);
        } else {
            Toast.makeText(this, getString(R.string.toast_limit_reached,
                    frameStore.getMaxFrames()), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_close)
    void cancel() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Assumes an OK result always carries extras holding the picked paths.
            Bundle res = data.getExtras();
            List<String> strings = res.getStringArrayList("KEY_DATA_RESULT");
            if (strings != null) {
                if (!strings.isEmpty()) {
                    for (String str : strings) {
                        // Extensions are compared in lowercase with Locale.US, so ".GIF" also
                        // matches. Every frame of a GIF is added; an IOException skips that file
                        // only.
                        if (str.toLowerCase(Locale.US).endsWith(".gif")) {
                            try {
                                GifDrawable gif = new GifDrawable(str);
                                for (int i = 0; i < gif.getNumberOfFrames(); i++) {
                                    frameStore.addFrame(gif.seekToFrameAndGet(i));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Other images are decoded at a reduced sample size bounded by
                            // maxFrameSize, and each is recycled right after adding, so this code
                            // never touches it again.
                            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(str, maxFrameSize, maxFrameSize, true);
                            if (bitmap != null) {
                                frameStore.addFrame(bitmap);
                                bitmap.recycle();
                            }
                        }
                    }
                    List<FrameEditItem> frames = adapter.getList();
                    // The grid is rebuilt from every frame now in the store, so deletions or moves
                    // not yet applied show again in store order.
                    frames.clear();
                    for (int i = 0; i < frameStore.getFrameCount(); i++) {
                        frames.add(new FrameEditItem(frameStore.getFrame(i), i));
                    }
                    adapter.setItems(frames);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.re_arrange_activity);
        // Binding and injection must come before setupRecycler, which reads both recycler and
        // frameStore.
        ButterKnife.bind(this);
        ((MyApp) getApplication()).getComponent().injectReArrangeActivity(this);
        setupRecycler();
    }


}

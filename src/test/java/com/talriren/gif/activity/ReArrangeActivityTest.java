/*
 * Drives the frame rearranging screen through Robolectric against a frame store filled with solid
 * 40×40 frames, one for each leading entry of EditorActivityTest.COLORS. Each test opens the
 * screen with open(), works the grid and its buttons with real touch events or clicks, and reads
 * the store back through stored(). stored() maps every frame's centre colour to its COLORS index.
 * The checks show that reordering and deleting change only the grid until apply, that deletion
 * stops at two frames, and that picked images and GIF frames are added within the store's frame
 * limit.
 */
package com.talriren.gif.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.talriren.MyApp;
import com.talriren.gif.camera.R;
import com.talriren.gif.creator.FrameProcessor;
import com.talriren.gif.host.Host;
import com.zenrerio.multiphotopicker.photopicker.activity.PickImageActivity;
import com.zenrerio.multiphotopicker.photopicker.activity.PickImageActivityTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Re-arranging the frame store's frames, as the editor's arrange tool opens it. */
@RunWith(RobolectricTestRunner.class)
public class ReArrangeActivityTest {
    /**
     * Holds the image and GIF files handed back as the gallery's result.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by open() to the store injected into the screen, so stored() reads the same frames the
     * activity edits.
     */
    private FrameProcessor store;

    @After
    public void tearDown() {
        // Resets shared host state between tests, since injected objects such as the store outlive
        // a single activity.
        Host.tearDown();
    }

    private ReArrangeActivity open(int frames) {
        // This first instance is built but never set up; it serves only as an injection target, so
        // the test can reach the frame store before the real screen is created.
        ReArrangeActivity a = Robolectric.buildActivity(ReArrangeActivity.class).get();
        ((MyApp) RuntimeEnvironment.getApplication()).getComponent().injectReArrangeActivity(a);
        store = a.frameStore;
        // With frames = 4 the store holds frames coloured COLORS[0..3] in order, each 40 by 40 px.
        Host.fill(store, 40, 40, Arrays.copyOf(EditorActivityTest.COLORS, frames));
        // The screen is built again with setup(), so it creates its grid from the already filled
        // store; the later checks on store show that both instances share one store.
        a = Robolectric.buildActivity(ReArrangeActivity.class).setup().get();
        // Runs posted adapter work so the grid has its children before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The frame store's frames as indices into COLORS (-1 for any other colour). */
    private List<Integer> stored() {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < store.getFrameCount(); i++) {
            // Pixel (20,20) is the centre of a 40 by 40 frame, so a solid frame reports its fill
            // colour there.
            int c = store.getFrame(i).getPixel(20, 20);
            int k = -1;
            // If a colour appears twice in COLORS the last index wins; a colour not in COLORS
            // leaves -1.
            for (int j = 0; j < EditorActivityTest.COLORS.length; j++) if (EditorActivityTest.COLORS[j] == c) k = j;
            out.add(k);
        }
        return out;
    }

    private static void touch(View v, int action, View at) {
        // getLeft and getTop are relative to the parent, which is the grid, so x and y give the
        // centre of at in the grid's own coordinates, as dispatchTouchEvent on the grid expects.
        float x = at.getLeft() + at.getWidth() / 2f, y = at.getTop() + at.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        // Idles after each event so that posted long-press and drag work runs before the next
        // event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dragReorderDeleteAndApply() {
        ReArrangeActivity a = open(4);
        RecyclerView grid = a.findViewById(R.id.recycler);
        assertEquals(4, grid.getChildCount());

        // Long-press the first frame and drag it past the second (to the third's centre): they swap.
        View first = grid.getChildAt(0), target = grid.getChildAt(2);
        touch(grid, MotionEvent.ACTION_DOWN, first);
        // Waiting past the system long-press timeout, plus 100 ms of margin, lets the long press
        // fire, so the grid starts a drag instead of a scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 0; i < 3; i++) touch(grid, MotionEvent.ACTION_MOVE, target);
        touch(grid, MotionEvent.ACTION_UP, target);
        // A second of virtual time lets the drop settle before rows are looked up by adapter
        // position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Del on the moved frame, now second, deletes that frame.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The store still holds its original order: the swap and the delete have changed only the
        // screen's list.
        assertEquals(Arrays.asList(0, 1, 2, 3), stored());
        a.findViewById(R.id.btn_apply).performClick();
        assertTrue(a.isFinishing());
        // Apply writes the grid's order back: the swap gives 1,0,2,3, and deleting position 1
        // removes frame 0, which leaves 1,2,3.
        assertEquals(Arrays.asList(1, 2, 3), stored());
    }

    @Test
    public void deletingStopsAtTwoAndCloseLeavesTheStore() {
        ReArrangeActivity a = open(2);
        RecyclerView grid = a.findViewById(R.id.recycler);
        grid.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        assertEquals("Cannot delete item. Should have 2 items", ShadowToast.getTextOfLatestToast());
        assertEquals(2, grid.getAdapter().getItemCount());
        a.findViewById(R.id.btn_close).performClick();
        assertTrue(a.isFinishing());
        // Close finishes without writing anything back, so the store keeps its two frames in
        // order.
        assertEquals(Arrays.asList(0, 1), stored());
    }

    @Test
    public void addsPickedImagesAndGifFramesWithinTheLimit() throws Exception {
        ReArrangeActivity a = open(2);
        a.findViewById(R.id.bottom_bar).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PickImageActivity.class.getName(), pick.getComponent().getClassName());
        // The picker may return at most the store's frame limit minus the two frames it already
        // holds.
        assertEquals(store.getMaxFrames() - 2, pick.getIntExtra(PickImageActivity.KEY_LIMIT_MAX_IMAGE, 0));
        assertEquals(1, pick.getIntExtra(PickImageActivity.KEY_LIMIT_MIN_IMAGE, 0));

        // The gallery's answer: one still image and a 3-frame GIF.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(
                PickImageActivityTest.image(tmp.getRoot(), "still.png", 1),
                PickImageActivityTest.image(tmp.getRoot(), "anim.gif", 3)));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT, paths));
        shadowOf(Looper.getMainLooper()).idle();
        // The two existing frames, one still image and three GIF frames give 2 + 1 + 3 = 6, both
        // in the store and in the grid.
        assertEquals(6, store.getFrameCount());
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertFalse(a.isFinishing());
    }
}

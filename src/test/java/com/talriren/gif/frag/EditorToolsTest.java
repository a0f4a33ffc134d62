package com.talriren.gif.frag;

import static com.talriren.gif.activity.EditorActivityTest.open;
import static com.talriren.gif.activity.EditorActivityTest.watchFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talriren.gif.activity.EditorActivity;
import com.talriren.gif.activity.EditorActivityTest;
import com.talriren.gif.activity.ReArrangeActivity;
import com.talriren.gif.camera.R;
import com.talriren.gif.host.Host;
import com.talriren.gif.model2.AttributeKey;
import com.talriren.gif.views.CenterSeekBar;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The editor's tool panels, opened from the tools bar of EditorActivity as a user does. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {
    private ActivityController<EditorActivity> controller;
    private EditorActivity a;

    @Before
    public void setUp() {
        controller = open(10, 40, 40, EditorActivityTest.COLORS);
        a = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        Host.tearDown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps a tool of the tools bar and returns the panel it opens. */
    private Fragment tool(int id) {
        a.findViewById(id).performClick();
        idle();
        return panel();
    }

    private Fragment panel() {
        return a.getSupportFragmentManager().findFragmentById(R.id.edit_panel_fragment)
                .getChildFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        idle();
    }

    /** Centre pixel of the preview, as drawn with its colour filter. */
    private int previewPixel() throws InterruptedException {
        Host.runFor(300); // let playback show a frame or two
        View v = a.findViewById(R.id.imageView);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void adjustIsALiveFilterAndCloseRestoresTheState() throws Exception {
        Fragment adjust = tool(R.id.adjust);
        assertTrue(adjust instanceof AdjustFragment);
        // Saturation dragged to the bottom: the red frames turn grey while the panel is open.
        CenterSeekBar saturation = adjust.getView().findViewById(R.id.seekBarSaturation);
        Host.drag(saturation, 1, saturation.getHeight(), 1, saturation.getHeight());
        assertEquals(0f, a.getGifState().getGamma(), 0.001f);
        int grey = previewPixel();
        assertTrue(Integer.toHexString(grey), Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));

        click(adjust, R.id.btn_close);
        assertTrue(panel() instanceof ToolsFragment);
        assertEquals(1f, a.getGifState().getGamma(), 0.001f);
        int colour = previewPixel();
        assertTrue(Integer.toHexString(colour), Color.red(colour) != Color.blue(colour) || Color.green(colour) != Color.blue(colour));
    }

    @Test
    public void speedAndDirectionChangePlayback() throws Exception {
        Fragment speed = tool(R.id.speed);
        click(speed, R.id.rlInverse);
        watchFor(a, 3, 2, 1, 0, 3);
        click(speed, R.id.rlLoop);
        watchFor(a, 0, 1, 2, 3, 3, 2, 1, 0, 0, 1);
        ((SeekBar) speed.getView().findViewById(R.id.seekBar)).setProgress(20);
        assertEquals("5 fps", ((TextView) speed.getView().findViewById(R.id.tvSpeedValue)).getText().toString());
        click(speed, R.id.btn_apply);
        assertTrue(panel() instanceof ToolsFragment);
        assertEquals(5, a.getGifState().getFps());
        assertEquals("1.60 sec", ((TextView) a.findViewById(R.id.duration)).getText().toString());
    }

    @Test
    public void filterIsAppliedToEveryFrame() throws Exception {
        Fragment filter = tool(R.id.filter);
        RecyclerView list = filter.getView().findViewById(R.id.filters_recycler);
        assertEquals(9, list.getAdapter().getItemCount());
        View adele = row(list, 8);
        assertEquals("Adele", ((TextView) adele.findViewById(R.id.tv_bottom_title)).getText().toString());
        assertTrue(((ImageView) adele.findViewById(R.id.thumb)).getDrawable() != null);
        adele.findViewById(R.id.container).performClick();
        idle();
        assertEquals(13, a.getGifState().getEffect());
        // Adele takes the colour out of each frame.
        watchFor(a, -1, -1, -1, -1);
        click(filter, R.id.btn_apply);
        assertTrue(panel() instanceof ToolsFragment);
    }

    @Test
    public void frameOverlayIsShownOverThePreview() {
        Fragment frame = tool(R.id.frame);
        RecyclerView list = frame.getView().findViewById(R.id.frame_recycler);
        assertEquals(18, list.getAdapter().getItemCount());
        row(list, 1).findViewById(R.id.container).performClick();
        idle();
        assertEquals(1, a.getGifState().getFrame());
        ImageView overlay = a.findViewById(R.id.frameView);
        assertEquals(R.drawable.border1, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        click(frame, R.id.btn_apply);
        assertTrue(panel() instanceof ToolsFragment);
    }

    @Test
    public void textIsAddedAndColoured() {
        Fragment text = tool(R.id.text);
        click(text, R.id.btn_add);
        Fragment add = a.getSupportFragmentManager().findFragmentById(R.id.share_container);
        assertTrue(add instanceof AddNewTextFragment);
        ((EditText) add.getView().findViewById(R.id.etText)).setText("Hello");
        click(add, R.id.btn_apply);
        assertEquals(1, a.getCompoundView().getTextItems().size());
        assertEquals("Hello", a.getCompoundView().getTextItems().get(0).getAttribute(AttributeKey.TEXT));
        // The attribute editor opens for the new text; a colour from its list is applied to it.
        Fragment editor = text.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(editor instanceof TextAttributeEditorFragment);
        Object before = a.getCompoundView().getTextItems().get(0).getAttribute(AttributeKey.COLOR);
        row(editor.getView().findViewById(R.id.recycler), 3).findViewById(R.id.thumb).performClick();
        idle();
        assertNotEquals(before, a.getCompoundView().getTextItems().get(0).getAttribute(AttributeKey.COLOR));
    }

    @Test
    public void stickerIsAddedFromTheAssets() {
        Fragment sticker = tool(R.id.sticker);
        click(sticker, R.id.btn_add);
        Fragment chooser = sticker.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(chooser instanceof StickerFragment);
        RecyclerView types = chooser.getView().findViewById(R.id.sticker_bottom_recycler);
        assertEquals(3, types.getAdapter().getItemCount());
        RecyclerView images = chooser.getView().findViewById(R.id.sticker_recycler);
        row(images, 0).findViewById(R.id.touch).performClick();
        idle();
        assertEquals(1, a.getCompoundView().getStickerItems().size());
        click(chooser, R.id.btn_apply);
        assertEquals(1, a.getCompoundView().getStickerItems().size());
        RecyclerView ranges = sticker.getView().findViewById(R.id.recycler_range_items);
        assertEquals(1, ranges.getAdapter().getItemCount());
        // A sticker picked and then closed is dropped.
        click(sticker, R.id.btn_add);
        row(chooser.getView().findViewById(R.id.sticker_recycler), 1).findViewById(R.id.touch).performClick();
        idle();
        assertEquals(2, a.getCompoundView().getStickerItems().size());
        click(chooser, R.id.btn_close);
        assertEquals(1, a.getCompoundView().getStickerItems().size());
    }

    @Test
    public void drawingIsClearedSavedListedAndTheToolsReopen() {
        Fragment draw = tool(R.id.draw);
        View canvas = a.findViewById(R.id.paint_view);
        RecyclerView list = draw.getView().findViewById(R.id.recycler_draw);
        // A cleared stroke is not saved; the second "+" opens the tools again and its stroke is.
        for (int round = 0; round < 2; round++) {
            click(draw, R.id.btn_add);
            Fragment tools = draw.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            assertTrue(tools instanceof ToolsFragment2);
            Host.drag(canvas, 10, 10, 60, 60);
            if (round == 0) click(tools, R.id.btn_clear_drawing);
            click(tools, R.id.btn_apply);
            assertEquals(round, a.getDrawView().getDrawData().size());
            assertEquals(round, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void arrangeOpensReArrange() {
        a.findViewById(R.id.arrange).performClick();
        idle();
        assertEquals(ReArrangeActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}

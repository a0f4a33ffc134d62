/*
 * Drives the editor's tool panels as a user would. A test taps a tool in the tools bar, works the
 * panel that opens in the edit panel's frameLayout, and checks the editor's state or the preview
 * as drawn. The editor is opened on 40×40 frames of EditorActivityTest.COLORS, which play back as
 * four frames; previewAt() waits until the wanted frame shows and then draws the preview into a
 * bitmap. Helpers turn taps and range settings into Host.drag calls at measured coordinates, force
 * RecyclerView rows to lay out so they can be clicked, and count exact pixel colours.
 */
package com.talriren.gif.frag;

import static com.talriren.gif.activity.EditorActivityTest.open;
import static com.talriren.gif.activity.EditorActivityTest.watchFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talriren.gif.AppSettings;
import com.talriren.gif.activity.EditorActivity;
import com.talriren.gif.activity.EditorActivityTest;
import com.talriren.gif.activity.ReArrangeActivity;
import com.talriren.gif.camera.R;
import com.talriren.gif.host.Host;
import com.talriren.gif.model2.AttributeKey;
import com.talriren.gif.views.BitmapItem;
import com.talriren.gif.views.CenterSeekBar;
import com.talriren.gif.views.RangeSeekbar;
import com.talriren.gif.views.TextItem;

import java.io.File;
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
    /**
     * Kept so that tearDown and recreatedEditorShowsOnePanel can drive the editor's lifecycle; a
     * is fetched again after a recreate.
     */
    private ActivityController<EditorActivity> controller;
    private EditorActivity a;

    @Before
    public void setUp() {
        controller = open(10, 40, 40, EditorActivityTest.COLORS);
        a = controller.get();
    }

    @After
    public void tearDown() {
        // The editor goes through pause, stop and destroy before Host is reset, so its playback
        // has stopped first.
        controller.pause().stop().destroy();
        Host.tearDown();
    }

    private static void idle() {
        // Half a second of virtual time covers panel transitions and the work a click posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps a tool of the tools bar and returns the panel it opens. */
    private Fragment tool(int id) {
        a.findViewById(id).performClick();
        idle();
        return panel();
    }

    private Fragment panel() {
        // Tool panels are child fragments of the edit panel, placed in its frameLayout; the tools
        // bar itself is the ToolsFragment in that slot.
        return a.getSupportFragmentManager().findFragmentById(R.id.edit_panel_fragment)
                .getChildFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        idle();
    }

    /** Centre pixel of the preview, as drawn with its colour filter. */
    private int previewPixel() throws InterruptedException {
        // Playback must have put a frame into the image view before it is sampled.
        Host.runFor(300); // let playback show a frame or two
        View v = a.findViewById(R.id.imageView);
        // Drawing the view itself, rather than its bitmap, includes the colour filter the frame is
        // shown with.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /** The preview (frame, drawing and items) as drawn when playback next comes to the given frame. */
    private Bitmap previewAt(int frame) {
        // Waits for the frame before the wanted one and then for that frame, so drawing happens as
        // playback reaches it: for frame 0 it waits for 3 then 0, for frame 2 for 1 then 2.
        watchFor(a, (frame + 3) % 4, frame);
        // The image view's parent is drawn so that drawings, text and stickers layered over the
        // frame are in the bitmap as well.
        View v = (View) a.findViewById(R.id.imageView).getParent();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static int count(Bitmap b, int colour) {
        int n = 0;
        // Counts only exact ARGB matches, so antialiased edges in a nearby shade are not counted.
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) == colour) n++;
        return n;
    }

    /** A finger put down on a bar at x and lifted there. */
    private static void tap(View bar, float x) {
        // A drag whose start and end are the same point acts as a tap at x, half-way up the bar.
        Host.drag(bar, x, bar.getHeight() / 2f, x, bar.getHeight() / 2f);
        idle();
    }

    /** Drags the thumbs of a range bar over 0..max to start and end. */
    private static void range(RangeSeekbar bar, int max, int start, int end) {
        // r is the inset of each thumb, a quarter of the bar's height, and w is the track between
        // them; value v lies at x = r + w·v/max, so with max 4 and start 1 the start thumb goes to
        // r + w/4.
        float r = bar.getHeight() / 4f, w = bar.getWidth() - 2 * r, y = bar.getHeight() / 2f;
        // The start thumb is picked up at the left end and the end thumb at the right end, where
        // each sits before the drag.
        Host.drag(bar, r, y, r + w * start / max, y);
        Host.drag(bar, r + w, y, r + w * end / max, y);
        idle();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling only requests a layout. Measuring and laying out here at the list's current
        // size creates the row's view holder; without this the lookup below would return null.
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
        // A drag to x = 1 at the bottom edge puts the vertical saturation bar at its minimum.
        Host.drag(saturation, 1, saturation.getHeight(), 1, saturation.getHeight());
        // At the bar's minimum, getGamma reads 0 and the label shows -50%; closing the panel
        // restores 1.
        assertEquals(0f, a.getGifState().getGamma(), 0.001f);
        assertEquals("-50%", ((TextView) adjust.getView().findViewById(R.id.tvSaturation)).getText().toString());
        int grey = previewPixel();
        // Equal red, green and blue at the centre means the preview is grey while the panel is
        // open.
        assertTrue(Integer.toHexString(grey), Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));

        click(adjust, R.id.btn_close);
        assertTrue(panel() instanceof ToolsFragment);
        assertEquals(1f, a.getGifState().getGamma(), 0.001f);
        int colour = previewPixel();
        // After close the same pixel has colour again: at least one channel differs from blue.
        assertTrue(Integer.toHexString(colour), Color.red(colour) != Color.blue(colour) || Color.green(colour) != Color.blue(colour));
    }

    @Test
    public void speedAndDirectionChangePlayback() throws Exception {
        Fragment speed = tool(R.id.speed);
        click(speed, R.id.rlInverse);
        watchFor(a, 3, 2, 1, 0, 3);
        click(speed, R.id.rlLoop);
        // Loop mode plays forwards and then backwards, showing each end frame twice:
        // 0,1,2,3,3,2,1,0, then 0 again.
        watchFor(a, 0, 1, 2, 3, 3, 2, 1, 0, 0, 1);
        ((SeekBar) speed.getView().findViewById(R.id.seekBar)).setProgress(20);
        assertEquals("5 fps", ((TextView) speed.getView().findViewById(R.id.tvSpeedValue)).getText().toString());
        click(speed, R.id.btn_apply);
        assertTrue(panel() instanceof ToolsFragment);
        assertEquals(5, a.getGifState().getFps());
        // One loop cycle shows 8 frames, and 8 frames at 5 fps last 1.60 s.
        assertEquals("1.60 sec", ((TextView) a.findViewById(R.id.duration)).getText().toString());
    }

    @Test
    public void filterIsAppliedToEveryFrame() throws Exception {
        Fragment filter = tool(R.id.filter);
        RecyclerView list = filter.getView().findViewById(R.id.filters_recycler);
        // Nine filters; row 8, the last, must already have its thumbnail built.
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
        // Eighteen frame overlays; row 1 sets frame 1, which is drawn from border1 over the
        // preview.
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
    public void textIsAddedColouredFontedEditedAndRanged() {
        Fragment text = tool(R.id.text);
        click(text, R.id.btn_add);
        // The new-text screen opens in the activity's share_container, not inside the text panel.
        Fragment add = a.getSupportFragmentManager().findFragmentById(R.id.share_container);
        assertTrue(add instanceof AddNewTextFragment);
        ((EditText) add.getView().findViewById(R.id.etText)).setText("Hello");
        click(add, R.id.btn_apply);
        assertEquals("Hello", a.getCompoundView().getTextItems().get(0).getAttribute(AttributeKey.TEXT));
        // The attribute editor opens for the new text: colour 3 of its list (0xFFF8565A), then under
        // the font tab the font Archivo Black from the assets, each shown on the preview.
        Fragment editor = text.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(editor instanceof TextAttributeEditorFragment);
        // A colour thumb takes effect on click, before apply.
        row(editor.getView().findViewById(R.id.recycler), 3).findViewById(R.id.thumb).performClick();
        idle();
        int colour = 0xFFF8565A;
        Bitmap plain = previewAt(0);
        // The text is found in the preview by counting pixels of this exact colour.
        assertTrue(count(plain, colour) > 0);
        // Row 1 of the bottom tabs is the font tab, and row 5 of its list then picks the font.
        row(editor.getView().findViewById(R.id.bottom_recycler), 1).findViewById(R.id.touch).performClick();
        idle();
        row(editor.getView().findViewById(R.id.recycler), 5).findViewById(R.id.touch).performClick();
        idle();
        Bitmap archivo = previewAt(0);
        // The font change alone must alter the drawn preview.
        assertFalse(archivo.sameAs(plain));
        // Scrolled to the last font and back, the Default row shows the system font again.
        RecyclerView fonts = editor.getView().findViewById(R.id.recycler);
        // Scrolling to the last font recycles the earlier rows, so row 0 is bound again on the way
        // back and must get the system default typeface, not one left in a recycled view.
        row(fonts, 23);
        assertEquals(Typeface.DEFAULT, ((TextView) row(fonts, 0).findViewById(R.id.text)).getTypeface());
        click(editor, R.id.btn_apply);
        RecyclerView ranges = text.getView().findViewById(R.id.recycler_range_items);
        assertEquals(1, ranges.getChildCount());

        // Tapping the row's text twice edits it again; the default font, tried and closed, is dropped.
        row(ranges, 0).findViewById(R.id.tvMainText).performClick();
        row(ranges, 0).findViewById(R.id.tvMainText).performClick();
        idle();
        editor = text.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        row(editor.getView().findViewById(R.id.bottom_recycler), 1).findViewById(R.id.touch).performClick();
        idle();
        // Choosing the default font brings the preview back to the plain look.
        row(editor.getView().findViewById(R.id.recycler), 0).findViewById(R.id.touch).performClick();
        idle();
        assertTrue(previewAt(0).sameAs(plain));
        click(editor, R.id.btn_close);
        // Closing without apply discards the default font, so the font applied earlier shows
        // again.
        assertTrue(previewAt(0).sameAs(archivo));

        // Its range bar set to 1..2: shown on those frames only.
        range(row(ranges, 0).findViewById(R.id.seekBar), 4, 1, 2);
        // On a bar over 0..4 set to 1..2, frames 0 and 3 show none of the text colour, while
        // frames 1 and 2 show some.
        assertEquals(0, count(previewAt(0), colour));
        assertTrue(count(previewAt(1), colour) > 0);
        assertTrue(count(previewAt(2), colour) > 0);
        assertEquals(0, count(previewAt(3), colour));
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
        // Picking a sticker adds it at once, before apply, and apply keeps it.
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
        // Close removes only the sticker picked in this round and keeps the one applied before.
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
            assertTrue(tools instanceof DrawToolsFragment);
            Host.drag(canvas, 10, 10, 60, 60);
            if (round == 0) click(tools, R.id.btn_clear_drawing);
            click(tools, R.id.btn_apply);
            assertEquals(round, a.getDrawView().getDrawData().size());
            assertEquals(round, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void drawingTakesATapAndRepeatedTapsOnAddAndDelete() {
        Fragment draw = tool(R.id.draw);
        click(draw, R.id.btn_add);
        // A tap in the middle of the tools' header falls through to "+" beneath: the tools stay open.
        View root = draw.getView(), add = root.findViewById(R.id.btn_add);
        // r and b are the window positions of the panel root and of its add button; their
        // difference puts the button's centre in the root's coordinates, where the drag is
        // dispatched.
        int[] r = new int[2], b = new int[2];
        root.getLocationInWindow(r);
        add.getLocationInWindow(b);
        float x = b[0] - r[0] + add.getWidth() / 2f, y = b[1] - r[1] + add.getHeight() / 2f;
        Host.drag(root, x, y, x, y);
        idle();
        Fragment tools = draw.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(tools instanceof DrawToolsFragment);
        // A tap on the canvas leaves a dot at once.
        View canvas = a.findViewById(R.id.paint_view);
        Host.drag(canvas, 50, 50, 50, 50);
        Bitmap shown = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shown));
        // A single down and up at (50,50) must already have painted white there.
        assertEquals(Color.WHITE, shown.getPixel(50, 50));
        click(tools, R.id.btn_apply);
        // Delete tapped twice before the list is laid out again.
        View delete = row(draw.getView().findViewById(R.id.recycler_draw), 0).findViewById(R.id.btn_delete);
        // Both clicks run before any idle, so the second lands on a row already being removed, and
        // the drawing list must still end up empty.
        delete.performClick();
        delete.performClick();
        idle();
        assertTrue(a.getDrawView().getDrawData().isEmpty());
    }

    @Test
    public void aLineDrawnWithTheToolsOpenStaysOnItsFramePlaceAfterwardsAndInTheGif() throws Exception {
        Fragment draw = tool(R.id.draw);
        click(draw, R.id.btn_add);
        // A white line a fifth of the way down the preview, and the frame pixel under its middle now.
        View canvas = a.findViewById(R.id.paint_view);
        float[] at = {canvas.getWidth() / 2f, canvas.getHeight() / 5f};
        Host.drag(canvas, 0, at[1], canvas.getWidth(), at[1]);
        Matrix toFrame = new Matrix();
        ((ImageView) a.findViewById(R.id.imageView)).getImageMatrix().invert(toFrame);
        toFrame.mapPoints(at);
        // Applies the draw tools first and then the draw panel, which returns to the tools bar.
        click(draw.getChildFragmentManager().findFragmentById(R.id.fragment_container), R.id.btn_apply);
        click(draw, R.id.btn_apply);
        assertTrue(panel() instanceof ToolsFragment);

        Host.storage();
        a.findViewById(R.id.share_button).performClick();
        idle();
        a.findViewById(R.id.save_btn).performClick();
        File out = new File(AppSettings.getOutputDirectory(a));
        // The snackbar appears once saving has finished, so its text view is the signal to read
        // the file.
        Host.waitFor(() -> a.findViewById(android.support.design.R.id.snackbar_text) != null);
        // Takes the first file in the output directory and decodes its first frame.
        Bitmap first = ShareFragmentTest.framesOf(out.listFiles()[0]).get(0);
        int line = first.getPixel((int) at[0], (int) at[1]);
        // Near-white under the line's middle shows that the drawing was burnt into the saved
        // frame.
        assertTrue(Integer.toHexString(line), Color.red(line) > 200 && Color.green(line) > 200 && Color.blue(line) > 200);
    }

    @Test
    public void arrangeOpensReArrange() {
        a.findViewById(R.id.arrange).performClick();
        idle();
        assertEquals(ReArrangeActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void textIsDraggedRotatedScaledAndDeletedOnThePreview() {
        Fragment text = tool(R.id.text);
        click(text, R.id.btn_add);
        Fragment add = a.getSupportFragmentManager().findFragmentById(R.id.share_container);
        ((EditText) add.getView().findViewById(R.id.etText)).setText("Hi");
        click(add, R.id.btn_apply);
        View panel = a.getCompoundView();
        // The text is the only item on the panel, so the first value is it.
        TextItem item = (TextItem) a.getCompoundView().getItems().values().iterator().next();
        assertTrue(count(previewAt(0), Color.WHITE) > 0);
        // Dragged by its body.
        RectF body = item.getBounds();
        int x = item.getCenterX(), y = item.getCenterY();
        Host.drag(panel, body.centerX(), body.centerY(), body.centerX() + 40, body.centerY() + 10);
        assertEquals(x + 40, item.getCenterX());
        assertEquals(y + 10, item.getCenterY());
        // Dragged slowly, half a pixel an event: it still follows the finger.
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, body.centerX(), body.centerY(), 0));
        // Twenty moves of half a pixel each add up to 10 px; the item must follow even though no
        // single move reaches a whole pixel.
        for (int i = 1; i <= 20; i++)
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, body.centerX() + i / 2f, body.centerY(), 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, body.centerX() + 10, body.centerY(), 0));
        // 40 px from the first drag plus 10 px from the slow one gives x + 50.
        assertEquals(x + 50, item.getCenterX());
        // The rotate handle, pulled outwards and up, scales it up and turns it anticlockwise.
        previewAt(1);
        RectF rotate = item.getRotateHandleBounds();
        // Pulling the handle 30 px right and 20 px up must raise the scale above 1.1 and the
        // rotation below -10.
        Host.drag(panel, rotate.centerX(), rotate.centerY(), rotate.centerX() + 30, rotate.centerY() - 20);
        assertTrue(String.valueOf(item.scale), item.scale > 1.1f);
        assertTrue(String.valueOf(item.rotation), item.rotation < -10f);
        // A tap on the delete handle removes it from the preview.
        previewAt(2);
        RectF delete = item.getDeleteHandleBounds();
        Host.drag(panel, delete.centerX(), delete.centerY(), delete.centerX(), delete.centerY());
        assertTrue(a.getCompoundView().getTextItems().isEmpty());
        assertEquals(0, count(previewAt(3), Color.WHITE));
    }

    @Test
    public void drawingBrushColourSizeEraserAndRangeOnThePreview() {
        Fragment draw = tool(R.id.draw);
        View canvas = a.findViewById(R.id.paint_view);
        click(draw, R.id.btn_add);
        Fragment tools = draw.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        // Colour bar at 4/7 (cyan), brush size bar at 28 (38 px); a line along y = 100.
        SeekBar colours = tools.getView().findViewById(R.id.brush_color_seekbar);
        // Tapping 4/7 of the way along the colour bar picks cyan: red low, green and blue high.
        tap(colours, colours.getWidth() * 4 / 7f);
        SeekBar brush = tools.getView().findViewById(R.id.seekbar_brush_size);
        // Setting the brush to 38 px makes the line reach 19 px either side of y = 100.
        tap(brush, brush.getWidth() * 0.3f);
        assertEquals("38", ((TextView) tools.getView().findViewById(R.id.tv_brush_size)).getText().toString());
        Host.drag(canvas, 40, 100, 280, 100);
        // Eraser tab, size bar at 5 (15 px); a cut across the line at x = 160.
        tools.getView().findViewById(R.id.draw_eraser).performClick();
        idle();
        SeekBar eraser = tools.getView().findViewById(R.id.seekbar_eraser_size);
        tap(eraser, eraser.getWidth() * 0.1f);
        Host.drag(canvas, 160, 60, 160, 140);
        click(tools, R.id.btn_apply);

        Bitmap shown = previewAt(0);
        // (100,180) lies well below the line, so it gives the plain frame colour.
        int frame = shown.getPixel(100, 180);
        int line = shown.getPixel(100, 100);
        assertTrue(Integer.toHexString(line), Color.red(line) < 30 && Color.green(line) > 200 && Color.blue(line) > 200);
        // y = 116 is 16 px from the line's middle, inside its 19 px half width; y = 125 is 25 px
        // away and shows the frame.
        assertEquals(line, shown.getPixel(100, 116));
        assertEquals(frame, shown.getPixel(100, 125));
        // The eraser crossed x = 160, so the frame shows there; x = 150 is 10 px away, outside the
        // 15 px eraser's 7.5 px half width, and keeps the line.
        assertEquals(frame, shown.getPixel(160, 100));
        assertEquals(line, shown.getPixel(150, 100));
        // The drawing's range bar set to 1..2: shown on those frames only.
        RecyclerView list = draw.getView().findViewById(R.id.recycler_draw);
        range(row(list, 0).findViewById(R.id.seekBar), 4, 1, 2);
        for (int f = 0; f < 4; f++) {
            shown = previewAt(f);
            assertEquals("frame " + f, f == 1 || f == 2, shown.getPixel(100, 100) == line);
        }
    }

    @Test
    public void aTurnedStickerPulledStraightOutKeepsItsHandlesTurned() {
        Fragment sticker = tool(R.id.sticker);
        click(sticker, R.id.btn_add);
        Fragment chooser = sticker.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        row(chooser.getView().findViewById(R.id.sticker_recycler), 0).findViewById(R.id.touch).performClick();
        idle();
        click(chooser, R.id.btn_apply);
        BitmapItem item = (BitmapItem) a.getCompoundView().getItems().values().iterator().next();
        RectF handle = item.getRotateHandleBounds();
        Host.drag(a.getCompoundView(), handle.centerX(), handle.centerY(), handle.centerX() + 30, handle.centerY() - 20);
        // The angle of the handle seen from the item's centre after the turn, in radians.
        double turned = Math.atan2(handle.centerY() - item.getBounds().centerY(), handle.centerX() - item.getBounds().centerX());
        // Pulled outward along the handle's direction, step by step: the handle keeps that direction.
        for (int i = 0; i < 25; i++) {
            // Each step moves the handle straight outward by a fiftieth of its offset from the
            // centre.
            float dx = (handle.centerX() - item.getBounds().centerX()) / 50, dy = (handle.centerY() - item.getBounds().centerY()) / 50;
            Host.drag(a.getCompoundView(), handle.centerX(), handle.centerY(), handle.centerX() + dx, handle.centerY() + dy);
            // After every step the direction must stay within 0.01 rad of the turned angle.
            assertEquals(turned, Math.atan2(handle.centerY() - item.getBounds().centerY(), handle.centerX() - item.getBounds().centerX()), 0.01);
        }
    }

    @Test
    public void recreatedEditorShowsOnePanel() {
        // The activity is recreated with its fragments restored; the panel slot must then hold
        // exactly one fragment.
        controller.recreate();
        a = controller.get();
        idle();
        Fragment editPanel = a.getSupportFragmentManager().findFragmentById(R.id.edit_panel_fragment);
        assertEquals(1, editPanel.getChildFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.frameLayout).count());
    }

    @Test
    public void stickerFromACategoryShowsInItsRange() {
        Fragment sticker = tool(R.id.sticker);
        click(sticker, R.id.btn_add);
        Fragment chooser = sticker.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        // Row 2 of the category tabs; its first sticker is stickers/arrows/left.png.
        row(chooser.getView().findViewById(R.id.sticker_bottom_recycler), 2).findViewById(R.id.touch).performClick();
        idle();
        row(chooser.getView().findViewById(R.id.sticker_recycler), 0).findViewById(R.id.touch).performClick();
        idle();
        assertEquals("stickers/arrows/left.png", a.getCompoundView().getStickerItems().get(0).getAttribute(AttributeKey.PATH));
        click(chooser, R.id.btn_apply);
        RectF box = ((BitmapItem) a.getCompoundView().getItems().values().iterator().next()).getBounds();
        range(row(sticker.getView().findViewById(R.id.recycler_range_items), 0).findViewById(R.id.seekBar), 4, 1, 2);
        for (int f = 0; f < 4; f++) {
            Bitmap shown = previewAt(f);
            // Where the sticker shows, the pixel at its centre differs from the plain frame pixel
            // at (100,180); this must hold only on frames 1 and 2.
            assertEquals("frame " + f, f == 1 || f == 2, shown.getPixel((int) box.centerX(), (int) box.centerY()) != shown.getPixel(100, 180));
        }
    }
}

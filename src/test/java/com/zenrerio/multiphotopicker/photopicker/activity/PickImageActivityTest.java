/*
 * Drives PickImageActivity under Robolectric against MediaStoreProvider, a content provider
 * registered under the media store authority. The provider lists the image paths that image()
 * writes into a temporary folder. Each test creates its files first; open() then starts the picker
 * with limit extras and waits for the album list, while openAlbum and tap act through the views
 * and GridAdapter. Host.waitFor idles the main looper while the picker loads in the background, so
 * the assertions see finished state.
 */
package com.zenrerio.multiphotopicker.photopicker.activity;

import static com.talriren.gif.host.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.IdRes;
import app.resources.StringRes;

import com.zenrerio.multiphotopicker.photopicker.adapter.GridAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The gallery picker over a media store the test serves (the device's part) and files it makes. */
@RunWith(RobolectricTestRunner.class)
public class PickImageActivityTest {

    /** The device's media store: one row (DATA, BUCKET_DISPLAY_NAME) per path in ROWS. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the provider instance that Robolectric creates sees the rows the test adds;
         * setUp clears it because it outlives each test.
         */
        public static final List<String> ROWS = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Projection, selection, arguments and order are all ignored, so every query gets every
         * row in insertion order.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            // The bucket name is the parent folder's name, so the files of one folder form one
            // album.
            for (String path : ROWS) cursor.addRow(new Object[] {path, new File(path).getParentFile().getName()});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        MediaStoreProvider.ROWS.clear();
        // Registered under the media store authority, so the picker's queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Granted up front so the picker reads storage without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A PNG (or, for a .gif name, a GIF of {@code frames} frames made by ffmpeg) listed in the media store. */
    public static String image(File dir, String name, int frames) throws Exception {
        File f = new File(dir, name);
        dir.mkdirs();
        if (name.endsWith(".gif")) {
            // ffmpeg's testsrc source writes a 32x32 GIF at 10 frames per second with exactly
            // `frames` frames; -y overwrites, and a non-zero exit fails the test.
            Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                    "testsrc=size=32x32:rate=10", "-frames:v", "" + frames, f.getPath()).inheritIO().start();
            assertEquals(0, p.waitFor());
        } else {
            Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff00ff00);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Rows are added only after the file exists and in call order, and the tests' album-order
        // assertions follow that order.
        MediaStoreProvider.ROWS.add(f.getPath());
        return f.getPath();
    }

    private PickImageActivity open(int max, int min, Integer mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickImageActivity.class)
                .putExtra(PickImageActivity.KEY_LIMIT_MAX_IMAGE, max)
                .putExtra(PickImageActivity.KEY_LIMIT_MIN_IMAGE, min);
        if (mode != null) intent.putExtra(PickImageActivity.KEY_MODE, mode);
        PickImageActivity a = Robolectric.buildActivity(PickImageActivity.class, intent).setup().get();
        // Waiting for the adapter lets the loading finish and reach the main thread before the
        // test looks at rows.
        waitFor(() -> list(a, IdRes.recycler_album_list).getAdapter() != null);
        return a;
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Taps the album row named {@code name} and waits for its grid of {@code count} items. */
    private static RecyclerView openAlbum(PickImageActivity a, String name, int count) {
        RecyclerView albums = list(a, IdRes.recycler_album_list);
        // Every laid-out row whose name matches is clicked; only rows attached as children are
        // seen.
        for (int i = 0; i < albums.getChildCount(); i++) {
            View row = albums.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(IdRes.name_album)).getText().toString())) row.performClick();
        }
        RecyclerView grid = list(a, IdRes.recycler_grid_view);
        // Both counts are awaited, the adapter's items and the laid-out children, so tap finds a
        // view holder for every position.
        waitFor(() -> grid.getAdapter().getItemCount() == count && grid.getChildCount() == count);
        return grid;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> albumNames(PickImageActivity a) {
        RecyclerView albums = list(a, IdRes.recycler_album_list);
        List<String> names = new ArrayList<>();
        // Reads only rows laid out as children, in screen order.
        for (int i = 0; i < albums.getChildCount(); i++) {
            names.add(((TextView) albums.getChildAt(i).findViewById(IdRes.name_album)).getText().toString());
        }
        return names;
    }

    @Test
    public void albumsGridTrayLimitsAndDone() throws Exception {
        // Camera gets a 3-frame GIF and two PNGs; Downloads gets one PNG.
        File dirA = new File(tmp.getRoot(), "Camera"), dirB = new File(tmp.getRoot(), "Downloads");
        String gif = image(dirA, "anim.gif", 3);
        String a1 = image(dirA, "a1.png", 1);
        String a2 = image(dirA, "a2.png", 1);
        image(dirB, "b1.png", 1);
        // A media row in the Downloads folder for a file that is never written.
        MediaStoreProvider.ROWS.add(new File(dirB, "gone.png").getPath());
        PickImageActivity a = open(5, 2, null);
        assertEquals(Arrays.asList("Camera", "Downloads"), albumNames(a));

        RecyclerView grid = openAlbum(a, "Camera", 3);
        LinearLayout tray = a.findViewById(IdRes.layoutListItemSelect);
        for (String path : new String[] {gif, a1, a2, a2}) tap(grid, path);
        // The GIF counts as its 3 frames: anim.gif, a1 and a2 fill the limit of 5, and the fourth tap is refused.
        assertEquals(3, tray.getChildCount());
        // 3 GIF frames + a1 + a2 = 5 of 5.
        assertEquals("5 / 5 images", text(a, IdRes.txtTotalImage));
        assertEquals("Limit 5 images", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tray.getChildAt(0).findViewById(IdRes.iv_is_gif).getVisibility());

        // The first tray item is the GIF, so removing it leaves 5 - 3 = 2.
        tray.getChildAt(0).findViewById(IdRes.btnDelete).performClick();
        assertEquals("2 / 5 images", text(a, IdRes.txtTotalImage));
        // Removing a1 leaves a2 alone, one under the minimum of 2, so done is refused with a
        // toast.
        tray.getChildAt(0).findViewById(IdRes.btnDelete).performClick();
        a.findViewById(IdRes.btnDone).performClick();
        assertEquals("Please select at lease 2 images", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Tapping a1 again appends it after a2, and the result lists the paths in that tray order.
        tap(grid, a1);
        a.findViewById(IdRes.btnDone).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(Arrays.asList(a2, a1),
                shadowOf(a).getResultIntent().getStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT));
    }

    /**
     * Clicks the view holder of each adapter item with this path; openAlbum's wait for laid-out
     * children keeps findViewHolderForAdapterPosition from giving null.
     */
    private static void tap(RecyclerView grid, String path) {
        GridAdapter adapter = (GridAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getPathFile().equals(path)) grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
    }

    @Test
    public void longPressDragSelectsAndAddMovesIntoTrayWithinLimit() throws Exception {
        File dir = new File(tmp.getRoot(), "Pics");
        for (int i = 0; i < 4; i++) image(dir, "p" + i + ".png", 1);
        PickImageActivity a = open(3, 1, null);
        RecyclerView grid = openAlbum(a, "Pics", 4);

        // A long press on the first cell and a move to the centre of the fourth select all four;
        // the coordinates are in the grid's own space, since getLeft and getTop are relative to
        // it.
        View first = grid.getChildAt(0), last = grid.getChildAt(3);
        first.performLongClick();
        long t = SystemClock.uptimeMillis();
        float x = last.getLeft() + last.getWidth() / 2f, y = last.getTop() + last.getHeight() / 2f;
        // All events share time t, and the two MOVEs and the UP land on the same point.
        for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        // Runs what the drag posted before the labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ADD", text(a, IdRes.btnDone));
        assertEquals("4 selected", text(a, IdRes.center_text));

        a.findViewById(IdRes.btnDone).performClick();
        // Only 3 fit the limit; the button returns to done and the grid is unselected.
        assertEquals(3, ((LinearLayout) a.findViewById(IdRes.layoutListItemSelect)).getChildCount());
        assertEquals("DONE", text(a, IdRes.btnDone));
        // The grid shows as unselected only after posted work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(grid.getChildAt(0).isSelected());
    }

    @Test
    public void photosReachTheGridOnlyOnTheMainThread() throws Exception {
        File dir = new File(tmp.getRoot(), "Pics");
        for (int i = 0; i < 3; i++) image(dir, "p" + i + ".png", 1);
        PickImageActivity a = open(30, 2, null);
        list(a, IdRes.recycler_album_list).getChildAt(0).performClick();
        RecyclerView grid = list(a, IdRes.recycler_grid_view);
        // the album is read in the background meanwhile; the grid's list waits for the main thread
        Thread.sleep(1000);
        assertEquals(0, grid.getAdapter().getItemCount());
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
    }

    @Test
    public void sortDialogsSortWhatIsShown() throws Exception {
        // zoo is written first, so before any sort its album row comes first.
        image(new File(tmp.getRoot(), "zoo"), "z.png", 1);
        File dir = new File(tmp.getRoot(), "Album");
        image(dir, "b.png", 1);
        image(dir, "a.png", 1);
        image(dir, "c.png", 1);
        // Gives a.png an older modification time than b and c, whose rows were added in the order
        // b, a, c.
        new File(dir, "a.png").setLastModified(1000000L);
        PickImageActivity a = open(30, 2, null);
        assertEquals(Arrays.asList("zoo", "Album"), albumNames(a));

        shadowOf(a).clickMenuItem(IdRes.btnSort);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(StringRes.text_title_dialog_sort_by_album), shadowOf(dialog).getTitle());
        // Picks the first option of the album sort; the order Album, zoo is checked after idling.
        shadowOf(dialog).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Album", "zoo"), albumNames(a));

        RecyclerView grid = openAlbum(a, "Album", 3);
        shadowOf(a).clickMenuItem(IdRes.btnSort);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(StringRes.text_title_dialog_sort_by_photo), shadowOf(dialog).getTitle());
        shadowOf(dialog).clickOnItem(0);
        // waitFor keeps idling and sleeping until the grid reads a, b, c or 60 s pass.
        waitFor(() -> gridNames(grid).equals(Arrays.asList("a.png", "b.png", "c.png")));
    }

    /**
     * Reads the names from the adapter's items, not from views, so rows that are not laid out
     * count too.
     */
    private static List<String> gridNames(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(((GridAdapter) grid.getAdapter()).getItem(i).getName());
        }
        return names;
    }

    @Test
    public void singleGifModeListsGifsAndReturnsOnFirstTap() throws Exception {
        File dir = new File(tmp.getRoot(), "Gifs");
        String gif = image(dir, "one.gif", 2);
        image(dir, "still.png", 1);
        image(new File(tmp.getRoot(), "NoGifs"), "x.png", 1);
        // With mode 2 the picker lists only the Gifs folder and hides the bottom bar; NoGifs,
        // which holds no GIF, gets no row.
        PickImageActivity a = open(30, 2, 2);
        assertEquals(Arrays.asList("Gifs"), albumNames(a));
        assertEquals(View.GONE, a.findViewById(IdRes.layoutBottom).getVisibility());

        // One item although the folder holds two files: still.png is left out of the grid.
        RecyclerView grid = openAlbum(a, "Gifs", 1);
        // A single tap finishes the picker with that one path; no done press is needed.
        grid.getChildAt(0).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Arrays.asList(gif),
                shadowOf(a).getResultIntent().getStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT));
    }
}

/*
 * Robolectric tests for the home pager's second page, which lists the GIF files in the folder the
 * editor saves to. devicePage builds the home activity and switches the pager to that page; each
 * test then reads the grid and the "no GIF" text.
 */
package com.talriren.gif.frag;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talriren.gif.AppSettings;
import com.talriren.gif.activity.HomeActivity;
import com.talriren.gif.camera.R;
import com.talriren.gif.host.Host;
import com.talriren.gif.host.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LocalGifsFragmentTest extends ServerTest {

    private static HomeActivity devicePage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.home_pager)).setCurrentItem(1);
        Host.waitFor(() -> true);
        return home;
    }

    @Test
    public void showsTheGifsOfTheFolderTheEditorSavesTo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String folder = AppSettings.getOutputDirectory(app);
        // Two GIFs and a text file are put in the folder first, so the page must count only the
        // .gif files and show 2.
        Files.copy(new File("stubs/giphy/cat.gif").toPath(), new File(folder, "one.gif").toPath());
        Files.copy(new File("stubs/giphy/wink.gif").toPath(), new File(folder, "two.gif").toPath());
        Files.write(new File(folder, "notes.txt").toPath(), new byte[] {1});

        HomeActivity home = devicePage();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Both rows must also be laid out, not only counted by the adapter.
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.tvNoGifFound).getVisibility());
    }

    @Test
    public void showsTheNoGifTextWhenThereAreNone() {
        HomeActivity home = devicePage();
        // Nothing is copied into the folder here, so the adapter is empty and the no-GIF text has
        // to show.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvNoGifFound).getVisibility());
    }
}

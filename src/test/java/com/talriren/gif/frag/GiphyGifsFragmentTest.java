package com.talriren.gif.frag;

import static com.talriren.gif.host.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.talriren.gif.activity.HomeActivity;
import com.talriren.gif.camera.R;
import com.talriren.gif.host.Host;
import com.talriren.gif.host.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiphyGifsFragmentTest extends ServerTest {

    /** Home's online page, once its first page of trending GIFs is shown. */
    private static GiphyGifsFragment onlinePage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GiphyGifsFragment page = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiphyGifsFragment) {
                page = (GiphyGifsFragment) f;
            }
        }
        GiphyGifsFragment online = page;
        waitFor(() -> online.recyclerView.getAdapter().getItemCount() > 0 && !online.isLoading());
        return online;
    }

    private static int count(GiphyGifsFragment page) {
        return page.recyclerView.getAdapter().getItemCount();
    }

    private static void waitForResults(GiphyGifsFragment page) {
        waitFor(() -> !page.isLoading());
    }

    @Test
    public void showsTrendingPreviewsSizedByTheirWidthAndHeight() {
        GiphyGifsFragment page = onlinePage();
        assertEquals(20, count(page));
        assertEquals(page.getString(R.string.home_giphy_showing_trending_message), page.textView.getText().toString());
        // First item is cat.gif, 120x90: its preview is 90/120 of half the screen width tall.
        page.recyclerView.scrollToPosition(0);
        waitFor(() -> page.recyclerView.getChildCount() > 0);
        ImageView preview = page.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.imageView_gif);
        int halfWidth = page.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals((int) (90f / 120f * halfWidth), preview.getLayoutParams().height);
    }

    @Test
    public void scrollingDownLoadsTheNextPage() {
        GiphyGifsFragment page = onlinePage();
        for (int i = 0; i < 20 && count(page) == 20; i++) {
            page.recyclerView.scrollBy(0, 300);
            waitForResults(page);
        }
        assertEquals(24, count(page));
    }

    @Test
    public void searchesFromTheFieldActionAndFromTheSearchButton() {
        GiphyGifsFragment page = onlinePage();
        page.searchView.setText("cat");
        page.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForResults(page);
        assertEquals(3, count(page));
        // Only three match, so the next page (empty) follows and its toast says not found.
        assertTrue(ShadowToast.showedToast("Showing results for 'cat'"));

        page.searchView.setText("thumbs up");
        page.getView().findViewById(R.id.ic_search_search).performClick();
        waitForResults(page);
        assertEquals(3, count(page));
        assertTrue(ShadowToast.showedToast("Showing results for 'thumbs up'"));
    }

    @Test
    public void keywordChipSearchesAndClearGoesBackToTrending() {
        GiphyGifsFragment page = onlinePage();
        RecyclerView chips = page.trendingKeywordsRecycler;
        View happy = chips.getLayoutManager().findViewByPosition(1).findViewById(R.id.llTouch);
        happy.performClick();
        waitForResults(page);
        assertEquals("Happy", page.searchView.getText().toString());
        assertEquals(3, count(page));
        waitFor(() -> chips.getLayoutManager().findViewByPosition(1).findViewById(R.id.llTouch).isSelected());

        page.getView().findViewById(R.id.ic_search_close).performClick();
        waitForResults(page);
        assertEquals("", page.searchView.getText().toString());
        assertEquals(20, count(page));
        waitFor(() -> chips.getLayoutManager().findViewByPosition(0).findViewById(R.id.llTouch).isSelected());
    }

    @Test
    public void searchWithNoResultShowsNotFound() {
        GiphyGifsFragment page = onlinePage();
        page.searchView.setText("zebra");
        page.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForResults(page);
        assertEquals(0, count(page));
        assertEquals("No GIFs found for 'zebra'", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutConnectionShowsNoConnection() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(app.getString(R.string.noConnection), ShadowToast.getTextOfLatestToast());
    }
}

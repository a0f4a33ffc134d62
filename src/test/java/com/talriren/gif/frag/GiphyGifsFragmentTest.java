/*
 * Robolectric tests that build the home activity, find its GiphyGifsFragment and check what its
 * grid, search field, keyword chips and toasts do against the data the ServerTest base serves.
 * Every fragment test enters through onlinePage, so the first trending page is on screen and no
 * request is running before the test acts. The count and waitForResults helpers read the adapter
 * size and the fragment's loading flag, and the expected counts (20 trending, 24 after a second
 * page, 3 per matched search, 0 for none) come from that served data. The last two tests use a
 * bare RecyclerView with Mugen and a device with no network.
 */
package com.talriren.gif.frag;

import static com.talriren.gif.host.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.talriren.gif.activity.HomeActivity;
import com.talriren.gif.camera.R;
import com.talriren.gif.host.Host;
import com.talriren.gif.host.ServerTest;
import com.mugen.Mugen;
import com.mugen.MugenCallbacks;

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
        // The loop keeps the last GiphyGifsFragment found; if there is none, page stays null and
        // the wait below fails with a NullPointerException.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiphyGifsFragment) {
                page = (GiphyGifsFragment) f;
            }
        }
        // page is reassigned in the loop, so it is not effectively final and the lambda cannot
        // capture it; this copy can be captured.
        GiphyGifsFragment online = page;
        // Both conditions are needed: items alone could be present while a further request is
        // still running, and tests that count items would then race it.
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
        // scrollToPosition only asks for a layout, so the rows are not there until this condition
        // holds.
        waitFor(() -> page.recyclerView.getChildCount() > 0);
        ImageView preview = page.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.imageView_gif);
        // Worked example: on a 480-pixel-wide screen half is 240, and a 120x90 GIF gets (int)
        // (0.75 * 240) = 180 pixels; the cast truncates, as the fragment's own sizing must for the
        // values to match.
        int halfWidth = page.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals((int) (90f / 120f * halfWidth), preview.getLayoutParams().height);
    }

    @Test
    public void scrollingDownLoadsTheNextPage() {
        GiphyGifsFragment page = onlinePage();
        // The loop stops as soon as the count leaves 20 and gives up after 20 scrolls of 300
        // pixels, so a page that never loads fails the assertion below instead of hanging.
        for (int i = 0; i < 20 && count(page) == 20; i++) {
            page.recyclerView.scrollBy(0, 300);
            waitForResults(page);
        }
        // 24 means the second page added 4 items to the first 20.
        assertEquals(24, count(page));
    }

    @Test
    public void loadMoreStartsWhenTheLastItemShows() {
        // A plain activity and list keep Mugen apart from the fragment, so the test pins only the
        // library's trigger rule.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(activity);
                // 30 rows of 100 pixels each: the 30 scrolls of 100 pixels below reach the end and
                // then keep asking to move past it.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() {
                return 30;
            }
        });
        activity.setContentView(list);
        waitFor(() -> list.getChildCount() > 0);
        // A one-element array lets the anonymous callback increment a count the test can read.
        int[] loads = {0};
        // Offset 0: a page is asked for once the last item is on screen.
        Mugen.with(list, new MugenCallbacks() {
            @Override public void onLoadMore() {
                loads[0]++;
            }
            @Override public boolean isLoading() {
                return false;
            }
            @Override public boolean hasLoadedAllItems() {
                return false;
            }
        }).start();
        for (int i = 0; i < 30; i++) {
            list.scrollBy(0, 100);
        }
        // Exactly one call is expected, although isLoading stays false, so the scroll events that
        // follow after the last item shows must not ask again.
        assertEquals(1, loads[0]);
    }

    @Test
    public void aRecycledRowWaitsForItsNewPreviewBeforeOpening() {
        GiphyGifsFragment page = onlinePage();
        waitFor(() -> page.recyclerView.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = page.recyclerView.findViewHolderForAdapterPosition(0);
        View progress = row.itemView.findViewById(R.id.progress);
        // A GONE progress view marks row 0's preview as loaded before the holder is reused.
        waitFor(() -> progress.getVisibility() == View.GONE);
        // The grid hands the loaded row's holder to row 19, as when scrolling, whose preview is not loaded yet.
        ((RecyclerView.Adapter) page.recyclerView.getAdapter()).bindViewHolder(row, 19);
        // Rebinding must show the progress view again, or the row would look ready with the old
        // preview.
        assertEquals(View.VISIBLE, progress.getVisibility());
        row.itemView.performClick();
        assertEquals(page.getString(R.string.gif_loading_error_msg), ShadowToast.getTextOfLatestToast());
        // No activity may be started from a row whose preview is still loading; the error toast is
        // shown instead.
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());
    }

    @Test
    public void searchesFromTheFieldActionAndFromTheSearchButton() {
        GiphyGifsFragment page = onlinePage();
        page.searchView.setText("cat");
        // IME_ACTION_SEARCH stands for the keyboard's search action on the field.
        page.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForResults(page);
        assertEquals(3, count(page));
        // Only three match, so the next page (empty) follows and its toast says not found.
        assertTrue(ShadowToast.showedToast("Showing results for 'cat'"));

        page.searchView.setText("thumbs up");
        // The second search goes through the search button rather than the field action, so both
        // paths are covered.
        page.getView().findViewById(R.id.ic_search_search).performClick();
        waitForResults(page);
        assertEquals(3, count(page));
        assertTrue(ShadowToast.showedToast("Showing results for 'thumbs up'"));
    }

    @Test
    public void aNewSearchDropsTheReplyStillComingForTheOldOne() {
        GiphyGifsFragment page = onlinePage();
        page.searchView.setText("cat");
        page.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        page.searchView.setText("thumbs up");
        page.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForResults(page);
        // The extra runFor gives the reply for 'cat' time to arrive; had it been appended to the
        // 'thumbs up' results the count would be 6.
        Host.runFor(300);
        assertEquals(3, count(page));
    }

    @Test
    public void keywordChipSearchesAndClearGoesBackToTrending() {
        GiphyGifsFragment page = onlinePage();
        RecyclerView chips = page.trendingKeywordsRecycler;
        // Position 1 is used because chip 0 is the one selected while trending is shown, as the
        // end of this test checks.
        View happy = chips.getLayoutManager().findViewByPosition(1).findViewById(R.id.llTouch);
        happy.performClick();
        waitForResults(page);
        assertEquals("Happy", page.searchView.getText().toString());
        assertEquals(3, count(page));
        // The chip's selected state is asserted through waitFor, so it is allowed to appear after
        // the results.
        waitFor(() -> chips.getLayoutManager().findViewByPosition(1).findViewById(R.id.llTouch).isSelected());

        // The close button must clear the text, reload the 20 trending items and move the
        // selection back to chip 0.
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
        // A null active network stands for no connection at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // No online page is fetched here: the toast has to be there as soon as setup returns.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(app.getString(R.string.noConnection), ShadowToast.getTextOfLatestToast());
    }
}

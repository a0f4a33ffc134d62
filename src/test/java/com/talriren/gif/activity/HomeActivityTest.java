/*
 * Exercises HomeActivity by starting it under Robolectric and driving its views, dialogs, drawer
 * and options menu as a user would. Each test then reads what Robolectric recorded: started
 * intents, toasts, dialogs and permission requests. Main-thread work moves forward only through
 * idle, which advances the main looper's clock, so delayed actions run only when a test idles long
 * enough. Some tests rely on state kept across several starts within one test, such as the session
 * count behind the feedback dialog and the tour shown only once. Helpers also find views outside
 * the activity's layout, in its decor view or in separate windows.
 */
package com.talriren.gif.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talriren.gif.ViewIds;
import com.talriren.gif.camera.R;
import com.talriren.gif.host.Host;
import com.talriren.gif.host.ServerTest;
import com.talriren.gif.views.BottomNavigationViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home screen's jobs, each from where the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends ServerTest {

    private static HomeActivity startHome() {
        // setup() runs create, start and resume, so start-up work such as the tour, cache clearing
        // and start capture is done when this returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs everything due in that span; idle(0)
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The bubble title shown over the activity, or null. */
    private static String bubbleTitle(HomeActivity home) {
        // Looked up from the decor view, because the bubble is laid over the activity rather than
        // in its content. A null result means no bubble is showing.
        TextView title = home.getWindow().getDecorView().findViewById(ViewIds.textViewShowCaseTitle);
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void bottomBarAndPagerStayInStep() {
        HomeActivity home = startHome();
        BottomNavigationView bar = home.findViewById(R.id.bottom_navigation);
        ViewPager pager = home.findViewById(R.id.home_pager);
        // The app starts on the online page, item 0.
        assertEquals(R.id.ic_online_gif, bar.getSelectedItemId());
        assertEquals(0, pager.getCurrentItem());

        // The link works both ways: a bar click moves the pager, and setCurrentItem below moves
        // the bar.
        bar.findViewById(R.id.ic_device_gif).performClick();
        idle(500);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.ic_device_gif, bar.getSelectedItemId());

        pager.setCurrentItem(0);
        idle(500);
        assertEquals(R.id.ic_online_gif, bar.getSelectedItemId());
    }

    @Test
    public void bottomBarShowsNoLabels() {
        HomeActivity home = startHome();
        assertFalse(home.findViewById(android.support.design.R.id.largeLabel).isShown());
        assertFalse(home.findViewById(android.support.design.R.id.smallLabel).isShown());
    }

    /** A pager of three empty pages, not shown. */
    private static ViewPager pager(HomeActivity home) {
        // Never attached to a window; the test reads only getCurrentItem.
        ViewPager pager = new ViewPager(home);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() {
                return 3;
            }
            @Override public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        return pager;
    }

    @Test
    public void relinkedBarMovesOnlyTheNewPagerAndUnlinkedBarCallsItsNewListener() {
        HomeActivity home = startHome();
        BottomNavigationViewEx bar = home.bottomBar;
        ViewPager first = pager(home);
        ViewPager second = pager(home);
        // Linking a second pager replaces the first, so selecting position 2 moves only second.
        bar.linkViewPager(first, false);
        bar.linkViewPager(second, false);
        bar.setSelectedPosition(2);
        assertEquals(0, first.getCurrentItem());
        assertEquals(2, second.getCurrentItem());

        // Passing null unlinks the pager. The listener set afterwards gets the selection at
        // position 0 as ic_online_gif, and its lambda returns add's result, true.
        bar.linkViewPager(null, false);
        List<Integer> selected = new ArrayList<>();
        bar.setOnNavigationItemSelectedListener(item -> selected.add(item.getItemId()));
        bar.setSelectedPosition(0);
        assertEquals(List.of(R.id.ic_online_gif), selected);
    }

    @Test
    public void createItemTogglesMenuAndBackOrScrimHidesIt() {
        HomeActivity home = startHome();
        View create = home.findViewById(R.id.ic_create_gif);
        View menu = home.findViewById(R.id.menu_fragment_container);

        // Each tap on the create item toggles the menu between visible and gone.
        create.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        create.performClick();
        assertEquals(View.GONE, menu.getVisibility());

        // With the menu open, Back closes it instead of leaving the activity.
        create.performClick();
        home.onBackPressed();
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(home.isFinishing());

        create.performClick();
        // Tapping normalView hides the menu once posted work runs at idle(0).
        home.findViewById(R.id.normalView).performClick();
        idle(0);
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void newButtonChecksCameraPermissionThenOpensCamera() {
        HomeActivity home = startHome();
        // With the rationale flag true, a denial leads to the explanation dialog.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        home.findViewById(R.id.ic_create_gif).performClick();
        home.findViewById(R.id.new_button).performClick();
        // Idles so the request started by the new button has been made before it is answered.
        idle(1000);

        // Denied: a dialog whose Retry asks again; allowed: the camera opens.
        assertEquals(Manifest.permission.CAMERA, Host.answerPermissionRequest(home, false)[0]);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button asks again, and the second answer grants the permission, which opens
        // the camera.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Host.answerPermissionRequest(home, true);
        assertEquals(CameraActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tourShowsABubbleOnEachBottomItemOnce() {
        HomeActivity home = startHome();
        // The bubbles come in this order, each one after the one before it is closed.
        String[] titles = {"Online GIFs", "Create a GIF", "Your GIFs"};
        for (String title : titles) {
            assertEquals(title, bubbleTitle(home));
            home.getWindow().getDecorView().findViewById(ViewIds.imageViewShowCaseClose).performClick();
            idle(100);
        }
        // A fresh HomeActivity shows no bubble either, so the finished tour is remembered beyond
        // the activity instance.
        assertNull(bubbleTitle(home));
        assertNull(bubbleTitle(startHome()));
    }

    /** Opens the drawer, taps a row and waits for its delayed action. */
    private static void tapDrawerRow(HomeActivity home, int position) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        // Waits for the drawer to open before tapping, then 1000 ms for the row's delayed action.
        idle(500);
        ListView rows = home.findViewById(R.id.left_drawer);
        // Passes position as the row, the position and the id.
        rows.performItemClick(rows.getChildAt(position), position, position);
        idle(1000);
    }

    private static void installApp(HomeActivity home, String name, IntentFilter filter) {
        // A fake package named "other." plus name, with one activity. CATEGORY_DEFAULT is added
        // because implicit activity intents only match filters with that category.
        ComponentName app = new ComponentName("other." + name, "other." + name + ".Main");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(app);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void drawerRowsOpenMailShareAndStore() throws Exception {
        HomeActivity home = startHome();
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        installApp(home, "mail", mail);
        installApp(home, "share", new IntentFilter(Intent.ACTION_SEND, "text/plain"));

        // Row 0 sends mail and closes the drawer; row 1 mails a second address; row 2 shares the
        // app link through a chooser.
        tapDrawerRow(home, 0);
        assertEquals("mailto:issues@example.com", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        tapDrawerRow(home, 1);
        assertEquals("mailto:features@example.com", shadowOf(home).getNextStartedActivity().getDataString());
        tapDrawerRow(home, 2);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.talriren.gif.camera",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // No store app: rating falls back to the web page.
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addDataScheme("https");
        installApp(home, "browser", browser);
        // checkActivities(true) makes startActivity throw when nothing resolves. The rate row's
        // store intent therefore fails, and the https page is opened by the browser installed
        // above.
        shadowOf(home.getApplication()).checkActivities(true);
        tapDrawerRow(home, 3);
        assertEquals("https://play.google.com/store/apps/details?id=com.talriren.gif.camera",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerRowWithoutAnAppShowsToast() {
        HomeActivity home = startHome();
        // Robolectric's activity checking is off in this test, yet nothing is started and a toast
        // appears, so the app itself checks for a handler before starting.
        tapDrawerRow(home, 0);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("No Application to handle this!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackDialogOnThirdSessionPostsText() throws Exception {
        // Each start counts as a session. The dialog stays away for the first two starts and shows
        // on the third, so the count persists across activity instances.
        startHome();
        startHome();
        assertNull(ShadowDialog.getLatestDialog());
        startHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((RatingBar) dialog.findViewById(ViewIds.dialog_rating_rating_bar)).setRating(2);
        ((EditText) dialog.findViewById(ViewIds.dialog_rating_feedback)).setText("More stickers");
        // Submit shows the thanks toast at once, but the text reaches Host.feedback
        // asynchronously, hence waitFor.
        dialog.findViewById(ViewIds.dialog_rating_button_feedback_submit).performClick();
        assertEquals("Thanks for feedback.", ShadowToast.getTextOfLatestToast());
        Host.waitFor(() -> Host.feedback.getReceived().contains("More stickers"));
    }

    @Test
    public void menuKeyOpensSettingsWithStartCaptureAndFolder() {
        HomeActivity home = startHome();
        View window = home.getWindow().getDecorView();
        // A menu key down and up opens the options panel, which lives in its own window.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        idle(500);
        ListView panel = findListWithText(home.getString(R.string.settings));
        // The settings row is at index 0 of the panel.
        panel.performItemClick(panel.getChildAt(0), 0, 0);
        idle(500);

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        // PreferenceFragment comes from android.preference, so it is looked up in the framework
        // FragmentManager, not the support one.
        PreferenceFragment prefs = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.home_pref_fragment);
        assertEquals(home.getString(R.string.pref_start_capture_title), prefs.findPreference("start_capture").getTitle());
        assertEquals(home.getString(R.string.pref_folder_title), prefs.findPreference("folder").getTitle());
    }

    /** The options panel is a window of its own: finds its list by the item's text. */
    private static ListView findListWithText(String text) {
        // Reads WindowManagerGlobal's private mViews list by reflection to reach every window's
        // root view, including the panel, which is not under the activity's decor view.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View window : windows) {
            ListView list = findList(window, text);
            if (list != null) {
                return list;
            }
        }
        throw new AssertionError("no menu shows " + text);
    }

    private static ListView findList(View view, String text) {
        // Depth-first search that returns the first ListView whose subtree has a view carrying the
        // text. A ListView without the text stops the search down that branch.
        if (view instanceof ListView) {
            ArrayList<View> found = new ArrayList<>();
            view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return found.isEmpty() ? null : (ListView) view;
        }
        // Other groups are searched child by child; a leaf view that is not a ListView yields
        // null.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i), text);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void startCaptureOpensCameraAtStart() {
        // commit() writes synchronously, so the preference is stored before HomeActivity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("start_capture", true).commit();
        HomeActivity home = startHome();
        // With start capture set, the camera starts during setup with no tap needed.
        assertEquals(CameraActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cacheIsClearedAtStart() throws Exception {
        // A stale file is made in a cache subfolder before start; the start must delete it.
        File old = new File(RuntimeEnvironment.getApplication().getCacheDir(), "giphy_downloaded/old.gif");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());
        startHome();
        assertFalse(old.exists());
    }
}

/*
 * Hosts the home screen: a two-page media pager driven by a bottom navigation bar, a side drawer
 * of feedback, feature-request, share and rate actions, and a fading menu panel toggled by the
 * create tab. onCreate clears the cache directory, binds views and injects services, then wires
 * the feedback dialog, drawer, bottom bar and pager in that order, and may show a first-run tour.
 * The menu panel's visibility is the shared state that the create tab, back button, view model,
 * page taps and onPause all read or reset. One main-thread handler delays drawer actions and the
 * menu hide after pausing.
 */
package com.talriren.gif.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.showcase.BubbleShowCaseBuilder;
import app.showcase.ShowCaseSequence;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.talriren.MyApp;
import com.talriren.gif.AppSettings;
import com.talriren.gif.adapter.DrawerListAdapter;
import com.talriren.gif.dialog.FeedbackDialog;
import com.talriren.gif.camera.R;
import com.talriren.gif.creator.ShowOnceStore;
import com.talriren.gif.frag.adapter.MediaPagerAdapter;
import com.talriren.gif.giphy.FeedbackApi;
import com.talriren.gif.share.AnalyticsHelper;
import com.talriren.gif.share.AppUtils;
import com.talriren.gif.model.FeedBackRequest;
import com.talriren.gif.model.view_model.GenericVm;
import com.talriren.gif.views.BottomNavigationViewEx;
import com.crashlytics.android.Crashlytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeActivity extends BaseActivity {

    /**
     * Created during construction on the main thread, so delayed drawer actions and the delayed
     * menu hide both run on the UI thread.
     */
    private final Handler handler = new Handler();

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.left_drawer)
    ListView mDrawerList;

    @BindView(R.id.home_pager)
    ViewPager mViewPager;

    /**
     * Drawer actions run delay + 150 ms after the tap, so the list ripple finishes before the
     * drawer closes or another screen opens.
     */
    @BindInt(R.integer.ripple_delay)
    int delay;

    @Inject
    FeedbackApi feedbackService;

    @BindView(R.id.bottom_navigation)
    BottomNavigationViewEx bottomBar;

    @Inject
    ShowOnceStore firstRunChecker;

    @BindView(R.id.menu_fragment_container)
    LinearLayout menuContainer;


    private ActionBarDrawerToggle drawerToggle;
    /**
     * Pager page last chosen from the bottom bar: 0 for online media, 1 for device media. Within
     * this class only the bottom-bar listener writes it.
     */
    private int selectedTab = 0;
    /**
     * Any value this view model publishes hides the menu panel, as wired in onCreate.
     */
    private GenericVm<String> viewModel;

    private void setupDrawer() {
        List<Pair<String, Integer>> items = new ArrayList<>();
        items.add(new Pair<>(getString(R.string.drawer_feedback), R.drawable.ic_email1));
        items.add(new Pair<>(getString(R.string.drawer_request_feature), R.drawable.ic_request_feature));
        items.add(new Pair<>(getString(R.string.drawer_share_app), R.drawable.ic_share_new));
        items.add(new Pair<>(getString(R.string.drawer_rate_us), R.drawable.ic_rate_us));

        mDrawerList.setAdapter(new DrawerListAdapter(this, items));
        // The click position is passed on unchanged, so it must follow the order in which items
        // were added above.
        mDrawerList.setOnItemClickListener((adapterView, view, position, l) ->
                handler.postDelayed(() -> onDrawerItemSelected(position), delay + 150)
        );
        // Registering the toggle as a drawer listener lets it follow open and close events;
        // onPostCreate and onConfigurationChanged keep its indicator in step.
        drawerToggle = new HomeDrawerToggle(this, this, mDrawerLayout, R.string.open_drawer, R.string.close_drawer);
        mDrawerLayout.addDrawerListener(drawerToggle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }


    private void setupFeedbackDialog() {
        final FeedbackDialog.Builder builder = new FeedbackDialog.Builder(this);
        builder.setSessionCount(3);
        builder.setThreshold(5.0f);
        builder.setTitleTextColor(R.color.text_color);
        builder.setPositiveButtonTextColor(R.color.text_color);
        builder.setNegativeButtonTextColor(R.color.text_color);
        builder.setRatingBarColor(R.color.primaryColor);
        builder.setRatingBarBackgroundColor(R.color.backgroundDarkColor);

        // The request runs on the IO scheduler and reports back on the main thread; the
        // subscription goes into lifecycle. Success and failure only log analytics, and failures
        // also go to Crashlytics.
        builder.setOnFeedbackSubmitListener(userInput -> {
            lifecycle.add(feedbackService.submitFeedback(new FeedBackRequest(userInput))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        Timber.d("data submitted to service");
                        AnalyticsHelper.logCustomEvent("feedback", "submitted");
                    }, e -> {
                        AnalyticsHelper.logCustomEvent("feedback", "error");
                        Crashlytics.logException(e);
                    }));

            // Shown straight away, before the request completes and whatever its outcome.
            Toast.makeText(HomeActivity.this, "Thanks for feedback.",
                    Toast.LENGTH_SHORT).show();
        });

        FeedbackDialog dialogFragment = builder.build();
        // Skipped when the activity is already finishing, because a dialog cannot be shown over a
        // closing activity.
        if (!isFinishing()) {
            dialogFragment.show();
        }
    }


    private void showMenu() {
        // Starting from alpha 0 makes the panel fade in over 300 ms rather than pop in; a panel
        // that is already visible is left alone.
        if (!isMenuVisible()) {
            menuContainer.setAlpha(0.0f);
            menuContainer.setVisibility(View.VISIBLE);
            ViewPropertyAnimatorCompat anim = ViewCompat.animate(menuContainer);
            anim.alpha(1.0f);
            anim.setDuration(300);
            anim.start();
        }
    }

    private void showTour() {
        // Each bubble points at one bottom-bar item, 0 to 2, and the sequence shows them in the
        // order they are added.
        BubbleShowCaseBuilder gif = AppUtils.buildInfoDialog(this, getString(R.string.tour_home_online_gif_title),
                getString(R.string.tour_home_online_gif_description), bottomBar.getItemView(0));
        BubbleShowCaseBuilder create = AppUtils.buildInfoDialog(this, getString(R.string.tour_home_create_gif_title),
                getString(R.string.tour_home_create_gif_description), bottomBar.getItemView(1));
        BubbleShowCaseBuilder device = AppUtils.buildInfoDialog(this, getString(R.string.tour_home_device_gif_title),
                getString(R.string.tour_home_device_gif_description), bottomBar.getItemView(2));
        ShowCaseSequence showCaseSequence = new ShowCaseSequence();
        showCaseSequence.addBuilder(gif);
        showCaseSequence.addBuilder(create);
        showCaseSequence.addBuilder(device);

        showCaseSequence.start();
    }


    private boolean isMenuVisible() {
        // Only VISIBLE counts as shown, so an INVISIBLE panel is treated as hidden.
        return menuContainer.getVisibility() == View.VISIBLE;
    }

    void setupBottomBar(BottomNavigationViewEx bottomBar) {
        bottomBar.setItemShiftingEnabled(false);
        bottomBar.enableItemHorizontalTranslation(false);
        bottomBar.setLabelsVisible(false);
        bottomBar.setOnNavigationItemSelectedListener(item -> {
            // Starts from the current tab, so an item ID not matched below leaves the page where
            // it is.
            int currentPos = selectedTab;

            switch (item.getItemId()) {
                case R.id.ic_create_gif:
                    if (!isMenuVisible()) {
                        showMenu();
                    } else {
                        hideMenu();
                    }
                    // Returning false keeps the create item from becoming the selected tab; it
                    // only toggles the menu panel and never changes the page.
                    return false;
                case R.id.ic_device_gif:
                    hideMenu();
                    currentPos = 1;
                    break;
                case R.id.ic_online_gif:
                    hideMenu();
                    currentPos = 0;
                    break;
            }

            // The pager moves only when the tab really changes. For example, tapping the device
            // item while on page 0 scrolls smoothly to page 1 and records 1; tapping it again does
            // nothing.
            if (selectedTab != currentPos) {
                mViewPager.setCurrentItem(currentPos, true);
                selectedTab = currentPos;
            }

            return true;
        });
    }

    /**
     * Sends to the address in requestFeatureUrl. Checking resolveActivity first avoids an
     * ActivityNotFoundException and shows a toast instead; the analytics event is logged either
     * way.
     */
    void requestFeature() {
        Intent sendTo = new Intent();
        sendTo.setAction(Intent.ACTION_SENDTO);
        Uri uri = Uri.parse(getString(R.string.requestFeatureUrl));
        sendTo.setData(uri);
        if (sendTo.resolveActivity(getPackageManager()) != null) {
            startActivity(sendTo);
        } else {
            Toast.makeText(this, "No Application to handle this!!",
                    Toast.LENGTH_SHORT).show();
        }
        AnalyticsHelper.logCustomEvent("drawer", "request_feature");
    }

    void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String packageName = getPackageName();
        // The shared text is the store listing link built from this app's own package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
        sendIntent.setType("text/plain");
        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(sendIntent, "Share " + getString(R.string.app_name)));
        } else {
            Toast.makeText(this, "No Application to handle this!!",
                    Toast.LENGTH_SHORT).show();
        }
        AnalyticsHelper.logCustomEvent("drawer", "share");
    }

    /**
     * Same flow as requestFeature, but with the reportIssueUrl address and the "feedback" event
     * name.
     */
    void reportIssue() {
        Intent sendTo = new Intent();
        sendTo.setAction(Intent.ACTION_SENDTO);
        Uri uri = Uri.parse(getString(R.string.reportIssueUrl));
        sendTo.setData(uri);
        if (sendTo.resolveActivity(getPackageManager()) != null) {
            startActivity(sendTo);
        } else {
            Toast.makeText(this, "No Application to handle this!!",
                    Toast.LENGTH_SHORT).show();
        }
        AnalyticsHelper.logCustomEvent("drawer", "feedback");
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu panel first; only a second press leaves the activity.
        if (isMenuVisible()) {
            hideMenu();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // clean up the cache directory
        org.apache.commons.io.FileUtils.deleteQuietly(this.getCacheDir());
        // Must come before setContentView, because Android rejects window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home);
        // Views are bound and the fields injected before any setup below reads mDrawerList,
        // bottomBar, feedbackService or firstRunChecker.
        ButterKnife.bind(this);
        ((MyApp) getApplication()).getComponent().injectHomeActivity(this);
        setupFeedbackDialog();
        // When this setting is on, the camera screen opens on top of home right away; home still
        // finishes its setup underneath.
        if (AppSettings.isStartCapture(this)) {
            startActivity(new Intent(this, CameraActivity.class));
        }
        viewModel = ViewModelProviders.of(this).get(GenericVm.class);
        viewModel.getSelected().observe(this, s -> hideMenu());
        setupDrawer();
        setupBottomBar(bottomBar);
        mViewPager.setAdapter(new MediaPagerAdapter(this));
        mViewPager.addOnPageChangeListener(new HomeTabListener(this));
        // Keyed by the class's simple name; the tour shows only when showOnce returns true for
        // that key.
        if (firstRunChecker.showOnce(HomeActivity.class.getSimpleName())) {
            showTour();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Holds the settings item that onOptionsItemSelected opens.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle handles the home button first, so the settings check below never sees
        // that item.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the menu one second after pausing, so the panel is closed when the user comes
        // back.
        handler.postDelayed(this::hideMenu, 1000);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after any saved state has been restored, so the toggle indicator matches whether
        // the drawer reopened.
        drawerToggle.syncState();
    }

    public void hideMenu() {
        if (isMenuVisible()) {
            menuContainer.setVisibility(View.GONE);
        }
    }

    private void onDrawerItemSelected(int position) {
        // Positions follow setupDrawer's order: 0 feedback, 1 feature request, 2 share, 3 rate.
        // Any other position does nothing, but the drawer still closes.
        switch (position) {
            case 0:
                reportIssue();
                break;
            case 1:
                requestFeature();
                break;
            case 2:
                shareApp();
                break;
            case 3:
                rateApp();
                break;
            default:
                break;
        }
        mDrawerLayout.closeDrawers();
    }

    void rateApp() {
        String packageName = getPackageName();
        try {
            // Tries the store app's market URI first. If no app handles it,
            // ActivityNotFoundException switches to the web listing with the same package ID.
            Intent marketRate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            startActivity(marketRate);
        } catch (ActivityNotFoundException anfe) {
            //not found on the play store
            Intent webRate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(webRate);
        }
        AnalyticsHelper.logCustomEvent("drawer", "rate_us");
    }
}

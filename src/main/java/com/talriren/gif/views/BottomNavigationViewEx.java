/*
 * Extends the support-library bottom navigation bar by reading and writing its private fields
 * through reflection, to switch item shifting and scaling off or back on and to read item views,
 * item height and the installed item listener. linkViewPager ties the bar to a ViewPager in both
 * directions: a PagerSyncListener installed on the bar moves the pager when an item is picked,
 * after asking any user listener first, and a PageChangeListener on the pager selects the matching
 * item when a page is selected. While linked, setOnNavigationItemSelectedListener hands a new
 * listener to the sync listener as its delegate instead of replacing it. The menu view and item
 * views are read once and cached.
 */
package com.talriren.gif.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

@SuppressLint("RestrictedApi")
public class BottomNavigationViewEx extends BottomNavigationView {

    private boolean itemTranslationEnabled    = true;

    /**
     * The pager currently linked, or null; kept so that relinking can detach pageChangeListener
     * from it.
     */
    private ViewPager                                                viewPager;

    /**
     * Created on the first link and reused for every later pager.
     */
    private PageChangeListener                                       pageChangeListener;

    /**
     * Non-null only while a pager is linked; whether it is set decides where
     * setOnNavigationItemSelectedListener sends a listener.
     */
    private PagerSyncListener                                        pagerSyncListener;

    private BottomNavigationMenuView                                 menuView;

    /**
     * Cached after the first successful reflective read; nothing in this class resets it.
     */
    private BottomNavigationItemView[]                               itemViews;

    /**
     * Set on the first disable, so the saved values below always come from that first call and are
     * not overwritten by later ones.
     */
    private boolean                                                  originalsSaved;
    /**
     * Saved from the first item view only and written back to every item on enable.
     */
    private float                                                    savedShiftAmount;
    private float                                                    savedScaleUpFactor;

    private float                                                    savedScaleDownFactor;

    private float                                                    savedLargeTextSize;

    private float                                                    savedSmallTextSize;

    // Set while the pager is moved from a menu selection, so the page callback does not select back.
    private static boolean                                           syncingPager;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null result is not cached, so a failed reflective read is tried again on the next call.
     */
    private BottomNavigationMenuView getBottomNavigationMenuView() {
        if (menuView == null) {
            menuView = getHiddenField(BottomNavigationView.class, this, "menuView");
        }

        return menuView;
    }

    // Reads a private field through reflection; returns null when it cannot be read.
    @SuppressWarnings("unchecked")
    private <T> T getHiddenField(Class<?> cls, Object instance, String fieldName) {
        try {
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            return (T) field.get(instance);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Writes a private field through reflection.
    private void setHiddenField(Class<?> cls, Object instance, String fieldName, Object newVal) {
        try {
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            // For a primitive field, Field.set unwraps and widens the boxed value, so Integer 0
            // and 1 passed below become float 0.0f and 1.0f.
            field.set(instance, newVal);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Disabling saves the first item's shiftAmount, scale factors and label sizes once, then sets
	 * shift to 0 and both scale factors to 1 on every item and draws the large label at the saved
	 * small size. Enabling writes the saved values back to every item; it ends with updateMenuView
	 * so the menu redraws with the new fields.
	 */
	public BottomNavigationViewEx setItemShiftingEnabled(boolean enabled) {
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();

        for (BottomNavigationItemView itemView : getBottomNavigationItemViews()) {
            TextView largeLabel = getHiddenField(itemView.getClass(), itemView, "largeLabel");
            TextView smallLabel = getHiddenField(itemView.getClass(), itemView, "smallLabel");
            if (!enabled) {
                if (!originalsSaved) {
                    originalsSaved = true;
                    // The saved floats come from unboxing the reflected values; a null read here
                    // would throw when unboxed.
                    savedShiftAmount = getHiddenField(itemView.getClass(), itemView, "shiftAmount");
                    savedScaleUpFactor = getHiddenField(itemView.getClass(),
                            itemView,
                            "scaleUpFactor");
                    savedScaleDownFactor = getHiddenField(itemView.getClass(),
                            itemView,
                            "scaleDownFactor");
                    savedLargeTextSize = largeLabel.getTextSize();
                    savedSmallTextSize = smallLabel.getTextSize();
                }

                setHiddenField(itemView.getClass(), itemView, "shiftAmount", 0);
                setHiddenField(itemView.getClass(), itemView, "scaleUpFactor", 1);
                setHiddenField(itemView.getClass(), itemView, "scaleDownFactor", 1);
                largeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, savedSmallTextSize);
            } else {
                // Enabling before any disable returns at the first item, so nothing is changed and
                // updateMenuView is not called.
                if (!originalsSaved) {
                    return this;
                }
                setHiddenField(itemView.getClass(),
                        itemView,
                        "shiftAmount",
                        Float.valueOf(savedShiftAmount));
                setHiddenField(itemView.getClass(),
                        itemView,
                        "scaleUpFactor",
                        Float.valueOf(savedScaleUpFactor));
                setHiddenField(itemView.getClass(),
                        itemView,
                        "scaleDownFactor",
                        Float.valueOf(savedScaleDownFactor));
                largeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, savedLargeTextSize);
            }
        }

        menuView.updateMenuView();

        return this;
    }

    /**
     * Chainable wrapper kept for callers of the older name.
     */
    @Deprecated
    public BottomNavigationViewEx enableItemHorizontalTranslation(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    @Deprecated
    public BottomNavigationViewEx setLabelsVisible(boolean labelVisibility) {
        setLabelVisibilityMode(labelVisibility ? LabelVisibilityMode.LABEL_VISIBILITY_LABELED : LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
        return this;
    }

    /**
     * Reads the private buttons array of the menu view once; a null result is not cached, so the
     * next call reads again.
     */
    public BottomNavigationItemView[] getBottomNavigationItemViews() {
        if (itemViews != null) {
            return itemViews;
        }

        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        itemViews = getHiddenField(menuView.getClass(), menuView, "buttons");

        return itemViews;
    }

    /**
     * The index is not range-checked; outside the array it throws ArrayIndexOutOfBoundsException.
     */
    public BottomNavigationItemView getItemView(int index) {
        return getBottomNavigationItemViews()[index];
    }

    /**
     * Walks as many menu items as there are item views and returns the first checked index, or 0
     * when none is checked; with three items and the third checked it returns 2.
     */
    public int getCurrentItem() {
        BottomNavigationItemView[] itemViews = getBottomNavigationItemViews();
        Menu menu = getMenu();
        for (int i = 0; i < itemViews.length; i++) {
            if (menu.getItem(i).isChecked()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Get the count of the menu items.
     *
     * @return the counts of the menu items.
     */
    public int getItemCount() {
        BottomNavigationItemView[] itemViews = getBottomNavigationItemViews();
        return itemViews == null ? 0 : itemViews.length;
    }

    /**
     * The reflected Integer is unboxed to the int return value.
     */
    public int getItemHeight() {
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        return getHiddenField(menuView.getClass(), menuView, "itemHeight");
    }

    /**
     * While a pager is linked this returns the PagerSyncListener itself, not the caller's
     * listener, which sits inside it as the delegate.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener getOnNavigationItemSelectedListener() {
        return getHiddenField(BottomNavigationView.class, this, "selectedListener");
    }

    /**
     * While linked, the new listener becomes the delegate so item picks keep driving the pager;
     * otherwise it replaces the base class listener.
     */
    @Override
    public void setOnNavigationItemSelectedListener(BottomNavigationView.OnNavigationItemSelectedListener listener) {
        if (pagerSyncListener == null) {
            super.setOnNavigationItemSelectedListener(listener);
        } else {
            pagerSyncListener.setDelegate(listener);
        }
    }

    /**
     * Links without smooth scrolling.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        linkViewPager(viewPager, false);
    }


    /**
     * The old pager gets pageChangeListener through removeOnPageChangeListener first; a new pager
     * gets the same object through addOnPageChangeListener.
     */
    public BottomNavigationViewEx linkViewPager(ViewPager viewPager, boolean smoothScroll) {
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }

        // A null pager unlinks the bar after the old pager has been detached above.
        if (viewPager == null) {
            this.viewPager = null;
            // Unlinking clears the item listener entirely; a listener that was the delegate is not
            // put back, and a listener set later is set directly.
            pagerSyncListener = null;
            super.setOnNavigationItemSelectedListener(null);
            return this;
        }

        this.viewPager = viewPager;
        if (pageChangeListener == null) {
            pageChangeListener = new PageChangeListener(this);
        }
        viewPager.addOnPageChangeListener(pageChangeListener);

        // When relinking, the base class listener is the old sync listener, so its delegate is
        // taken instead; reading the base listener would nest one sync listener inside another.
        BottomNavigationView.OnNavigationItemSelectedListener delegateListener = pagerSyncListener != null
                ? pagerSyncListener.delegate : getOnNavigationItemSelectedListener();
        // Built after reading the current listener (when relinking, the old sync listener's
        // delegate), which becomes the delegate; the id map reflects the menu as it is now.
        pagerSyncListener = new PagerSyncListener(viewPager, this, smoothScroll, delegateListener);
        // Calls the superclass directly, because the override would see pagerSyncListener set and
        // make the sync listener its own delegate.
        super.setOnNavigationItemSelectedListener(pagerSyncListener);
        return this;
    }

    /**
     * Converts a menu position to its item id; getItem throws for a position outside the menu.
     * Selecting by id runs the item-selected listener, so when linked this re-enters
     * PagerSyncListener.
     */
    public BottomNavigationViewEx setSelectedPosition(int position) {
        MenuItem menuItem = getMenu().getItem(position);
        setSelectedItemId(menuItem.getItemId());
        return this;
    }

    /**
     * Item-selected listener installed while linked: it consults the delegate, then moves the
     * pager to the picked item's menu position.
     */
    private static class PagerSyncListener implements BottomNavigationView.OnNavigationItemSelectedListener {
        /**
         * Starts at -1 so the first pick always reaches the delegate and the pager.
         */
        private int                      lastPosition;
        private boolean                  smoothScroll;
        private BottomNavigationView.OnNavigationItemSelectedListener delegate;
        /**
         * Held weakly so this listener does not keep the pager alive.
         */
        private final WeakReference<ViewPager> pagerRef;
        /**
         * Maps item id to menu index, built once in the constructor; for ids a, b and c it holds a
         * to 0, b to 1 and c to 2.
         */
        private SparseIntArray                 positionMap;

        PagerSyncListener(ViewPager viewPager, BottomNavigationViewEx navigationView, boolean smoothScroll,
                BottomNavigationView.OnNavigationItemSelectedListener listener) {
            lastPosition = -1;
            pagerRef = new WeakReference<>(viewPager);
            delegate = listener;
            this.smoothScroll = smoothScroll;

            Menu menu = navigationView.getMenu();
            int size = menu.size();
            positionMap = new SparseIntArray(size);
            for (int i = 0; i < size; i++) {
                positionMap.put(menu.getItem(i).getItemId(), i);
            }
        }

        public void setDelegate(BottomNavigationView.OnNavigationItemSelectedListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // An id not in the map reads as 0, the SparseIntArray default.
            int position = positionMap.get(item.getItemId());
            // Re-picking the position last moved to returns true without calling the delegate or
            // touching the pager.
            if (lastPosition == position) {
                return true;
            }
            BottomNavigationView.OnNavigationItemSelectedListener listener = this.delegate;
            // A delegate returning false vetoes the pick: the item is not selected, the pager
            // stays put and lastPosition is unchanged.
            if (listener != null && !listener.onNavigationItemSelected(item)) {
                return false;
            }
            ViewPager viewPager = pagerRef.get();
            // If the pager has been collected the pick is refused.
            if (viewPager == null) {
                return false;
            }

            // Static, so shared by all instances and visible to the static PageChangeListener; set
            // only around the pager call so onPageSelected does not select back.
            syncingPager = true;
            viewPager.setCurrentItem(positionMap.get(item.getItemId()), smoothScroll);
            syncingPager = false;
            // Updated only after the pager has moved, so a vetoed or refused pick is tried again
            // next time.
            lastPosition = position;
            return true;
        }
    }

    /**
     * Page listener held by the pager; it keeps the bar only weakly, so the pager does not keep
     * the view alive, and it mirrors each selected page into the bar unless the bar itself is
     * moving the pager.
     */
    private static class PageChangeListener implements ViewPager.OnPageChangeListener {
        private final WeakReference<BottomNavigationViewEx> viewRef;

        public PageChangeListener(BottomNavigationViewEx view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
           BottomNavigationViewEx view = viewRef.get();
            if (view != null && !syncingPager) {
                view.setSelectedPosition(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}

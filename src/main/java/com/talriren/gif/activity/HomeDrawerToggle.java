/*
 * Ties the home screen's navigation drawer to the action bar toggle. Whenever the drawer finishes
 * opening or closing, it asks the home activity to rebuild its options menu, so menu items can
 * follow the drawer state.
 */
package com.talriren.gif.activity;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class HomeDrawerToggle extends ActionBarDrawerToggle {
    final HomeActivity homeActivity;

    HomeDrawerToggle(HomeActivity homeActivity, Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.homeActivity = homeActivity;
    }

    @Override
    public void onDrawerClosed(View view) {
        // The base class updates the toggle state first, and the menu rebuild comes after it.
        super.onDrawerClosed(view);
        this.homeActivity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        this.homeActivity.invalidateOptionsMenu();
    }
}

/*
 * Binds HomeActivity's ButterKnife fields. The constructor looks up five required views by ID,
 * checks each one's type, writes them into the activity, and reads the ripple delay from an
 * integer resource. unbind clears those view fields once and forgets the target.
 */
package com.talriren.gif.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talriren.gif.camera.R;
import com.talriren.gif.views.BottomNavigationViewEx;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the ID is absent from the layout or the view is of
        // another type; the quoted field name is used in that error.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mDrawerList'", ListView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'mViewPager'", ViewPager.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomBar'", BottomNavigationViewEx.class);
        target.menuContainer = Utils.findRequiredViewAsType(source, R.id.menu_fragment_container, "field 'menuContainer'", LinearLayout.class);

        Context context = source.getContext();
        // Only the resource value is copied here, so unbind leaves delay as it is.
        target.delay = context.getResources().getInteger(R.integer.ripple_delay);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawerLayout = null;
        target.mDrawerList = null;
        target.mViewPager = null;
        target.bottomBar = null;
        target.menuContainer = null;
    }
}

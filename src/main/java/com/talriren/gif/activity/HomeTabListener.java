/*
 * Keeps HomeActivity's bottom bar in step with the pager by selecting the matching bar position
 * whenever a page is selected.
 */
package com.talriren.gif.activity;

import com.talriren.gif.share.PageChangeListenerAdapter;

class HomeTabListener extends PageChangeListenerAdapter {
  final HomeActivity homeActivity;

  HomeTabListener(HomeActivity homeActivity) {
    this.homeActivity = homeActivity;
  }

  @Override
  public void onPageSelected(int position) {
    // Bar position 1 is never reached from a page: page 0 maps to 0, page 1 to 2, and page 2 to 3.
    int barPosition = position > 0 ? position+1 :position;
    homeActivity.bottomBar.setSelectedPosition(barPosition);


  }
}
